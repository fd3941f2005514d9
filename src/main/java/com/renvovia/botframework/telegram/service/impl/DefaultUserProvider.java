package com.renvovia.botframework.telegram.service.impl;

import com.renvovia.botframework.telegram.model.DefaultTelegramUser;
import com.renvovia.botframework.telegram.model.TelegramUser;
import com.renvovia.botframework.telegram.model.incoming.CallbackQuery;
import com.renvovia.botframework.telegram.model.incoming.Message;
import com.renvovia.botframework.telegram.model.incoming.Update;
import com.renvovia.botframework.telegram.service.UserProvider;

public class DefaultUserProvider implements UserProvider {

    /**
     * The user is who sent the message or pressed the button; the chat is where that message is.
     * An update with neither has no user.
     */
    @Override
    public TelegramUser getUser(Update update, String accessToken) {
        CallbackQuery callbackQuery = update.getCallbackQuery();
        // For a button press, the chat comes from the message that holds the button, not from
        // update.message.
        Message message = callbackQuery != null ? callbackQuery.getMessage() : update.getMessage();
        if (message == null) {
            return null;
        }
        // Takes the presser, not the message author, because a callback's message was sent by the
        // bot.
        Long userId = (callbackQuery != null ? callbackQuery.getFrom() : message.getFrom()).getId();
        return new DefaultTelegramUser(userId, message.getChat().getId(), accessToken);
    }
}
