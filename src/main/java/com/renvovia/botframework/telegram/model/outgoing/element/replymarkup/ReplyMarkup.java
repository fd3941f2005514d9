package com.renvovia.botframework.telegram.model.outgoing.element.replymarkup;

/**
 * What goes out as a message's reply_markup.
 */
public interface ReplyMarkup {
}
