/*
 * Builds a new DefaultTelegramBot from the token on every call and keeps no cache. Two calls with
 * the same token therefore return distinct objects.
 */
package com.renvovia.botframework.telegram.service.impl;

import com.renvovia.botframework.telegram.model.DefaultTelegramBot;
import com.renvovia.botframework.telegram.model.TelegramBot;
import com.renvovia.botframework.telegram.service.BotProvider;

public class DefaultBotProvider implements BotProvider {

    @Override
    public TelegramBot getBot(String accessToken) {
        return new DefaultTelegramBot(accessToken);
    }
}
