/*
 * Request for SEND_CHAT_ACTION that takes its chat id from the given user. The action is written
 * lower-cased, as upload_photo. Because TokenizedSenderImpl drops a non-object result, the
 * returned Response has a null result.
 */
package com.renvovia.botframework.telegram.model.outgoing.request.message;

import com.renvovia.botframework.telegram.constant.ApiMethod;
import com.renvovia.botframework.telegram.model.TelegramUser;
import com.renvovia.botframework.telegram.model.outgoing.enums.ChatAction;
import lombok.Getter;

@Getter
public class ChatActionRequest extends Request {

    private final ChatAction action;

    public ChatActionRequest(TelegramUser user, ChatAction action) {
        super(ApiMethod.SEND_CHAT_ACTION);
        setChatId(user.getChatId());
        this.action = action;
    }
}
