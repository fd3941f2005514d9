/*
 * Mutable Jackson binding of a chat: its numeric id and its type string.
 */
package com.renvovia.botframework.telegram.model.incoming;

import lombok.Data;

@Data
public class Chat {

    private Long id;
    private String type;
}
