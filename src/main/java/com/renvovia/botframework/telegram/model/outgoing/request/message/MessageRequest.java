/*
 * Base of the requests that post a message to a chat, adding notification, reply and markup
 * parameters to the chat_id that Request holds.
 */
package com.renvovia.botframework.telegram.model.outgoing.request.message;

import com.renvovia.botframework.telegram.model.outgoing.element.replymarkup.ReplyMarkup;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public abstract class MessageRequest extends Request {

    @JsonProperty("disable_notification")
    private boolean disableNotification;

    /**
     * Primitives escape the NON_NULL rule, so disable_notification and reply_to_message_id are
     * always sent, as false and 0 when unset. A null reply_markup is omitted.
     */
    @JsonProperty("reply_to_message_id")
    private int replyToMessageId;

    @JsonProperty("reply_markup")
    private ReplyMarkup replyMarkup;

    protected MessageRequest(String method) {
        super(method);
    }
}
