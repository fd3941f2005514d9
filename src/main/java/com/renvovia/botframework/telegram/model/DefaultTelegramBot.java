/*
 * Minimal TelegramBot that stores the access token given at construction and returns it; the
 * platform comes from the interface default.
 */
package com.renvovia.botframework.telegram.model;

public class DefaultTelegramBot implements TelegramBot {

    private String accessToken;

    public DefaultTelegramBot(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String getAccessToken() {
        return accessToken;
    }

}
