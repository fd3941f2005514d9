/*
 * Mutable Jackson binding of a chat member: the user and a status string.
 */
package com.renvovia.botframework.telegram.model.incoming;

import lombok.Data;

@Data
public class ChatMember {

    private User user;
    private String status;
}
