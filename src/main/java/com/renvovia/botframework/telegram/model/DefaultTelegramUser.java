/*
 * An immutable value holding a user's Telegram id, a chat id and a bot token.
 */
package com.renvovia.botframework.telegram.model;

import lombok.Value;

@Value
public class DefaultTelegramUser implements TelegramUser {

    Long userTelegramId;
    Long chatId;
    String botAccessToken;
}
