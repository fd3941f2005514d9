/*
 * Platform user exposing Telegram ids and a bot token. The default getBot returns a new
 * DefaultTelegramBot with a null access token on every call.
 */
package com.renvovia.botframework.telegram.model;

import com.renvovia.botframework.domain.user.Bot;
import com.renvovia.botframework.domain.user.PlatformUser;

public interface TelegramUser extends PlatformUser {

    Long getUserTelegramId();

    Long getChatId();

    String getBotAccessToken();

    default Bot getBot() {
        return new DefaultTelegramBot(null);
    }
}
