/*
 * Derives an update's user and chat for a bot token. DefaultUserProvider returns null when the
 * update has neither.
 */
package com.renvovia.botframework.telegram.service;

import com.renvovia.botframework.telegram.model.TelegramUser;
import com.renvovia.botframework.telegram.model.incoming.Update;

public interface UserProvider {

    TelegramUser getUser(Update update, String accessToken);
}
