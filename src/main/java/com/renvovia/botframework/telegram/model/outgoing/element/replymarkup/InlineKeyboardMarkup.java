package com.renvovia.botframework.telegram.model.outgoing.element.replymarkup;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Data;

import java.util.List;

/**
 * Buttons under a message, in rows. Pressing one with callback data sends a POSTBACK update.
 */
@Data
@AllArgsConstructor
public class InlineKeyboardMarkup implements ReplyMarkup {

    /**
     * The outer list holds rows and each inner list the buttons of one row. For example, [[a, b],
     * [c]] puts two buttons above one.
     */
    @JsonProperty("inline_keyboard")
    private List<List<InlineKeyboardButton>> inlineKeyboard;
}
