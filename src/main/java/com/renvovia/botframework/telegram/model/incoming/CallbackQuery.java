/*
 * Mutable Jackson binding of a button press: its id, sender, message and data.
 */
package com.renvovia.botframework.telegram.model.incoming;

import lombok.Data;

@Data
public class CallbackQuery {

    private String id;
    private User from;
    private Message message;
    private String data;
}
