/*
 * Maps a bot access token to the TelegramBot object that event handlers receive.
 */
package com.renvovia.botframework.telegram.service;

import com.renvovia.botframework.telegram.model.TelegramBot;

public interface BotProvider {

    TelegramBot getBot(String accessToken);
}
