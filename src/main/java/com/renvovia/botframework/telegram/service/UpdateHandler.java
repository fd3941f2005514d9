/*
 * Handles one update that was received for the bot with the given token.
 */
package com.renvovia.botframework.telegram.service;

import com.renvovia.botframework.telegram.model.incoming.Update;

public interface UpdateHandler {

    void handle(Update update, String accessToken);
}
