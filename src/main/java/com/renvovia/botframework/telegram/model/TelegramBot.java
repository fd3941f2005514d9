/*
 * Bot whose platform is fixed to TELEGRAM by a default method; it adds getAccessToken for each
 * implementation to supply.
 */
package com.renvovia.botframework.telegram.model;

import com.renvovia.botframework.domain.user.Bot;
import com.renvovia.botframework.domain.user.Platform;

public interface TelegramBot extends Bot {

    default Platform getPlatform() {
        return Platform.TELEGRAM;
    }

    String getAccessToken();
}
