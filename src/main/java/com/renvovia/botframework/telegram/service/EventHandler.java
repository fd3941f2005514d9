package com.renvovia.botframework.telegram.service;

import com.renvovia.botframework.telegram.model.TelegramBot;
import com.renvovia.botframework.telegram.model.TelegramUser;
import com.renvovia.botframework.telegram.model.incoming.Update;

public interface EventHandler {

    /**
     * One of the EventType values: the handler gets only the updates of that type.
     */
    String getEventType();

    /**
     * The user is null for updates that have neither a message nor a callback query.
     */
    void handle(Update update, TelegramUser user, TelegramBot bot);
}
