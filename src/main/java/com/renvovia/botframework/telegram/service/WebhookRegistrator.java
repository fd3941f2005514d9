/*
 * Registers the bot's webhook URL with the Bot API.
 */
package com.renvovia.botframework.telegram.service;

public interface WebhookRegistrator {

    void register();
}
