/*
 * Once the application is ready, tells the Bot API to deliver the configured bot's updates to a
 * URL on this application.
 */
package com.renvovia.botframework.telegram.service.impl;

import com.renvovia.botframework.telegram.config.property.TelegramProperties;
import com.renvovia.botframework.telegram.service.Telegram;
import com.renvovia.botframework.telegram.service.WebhookRegistrator;
import lombok.RequiredArgsConstructor;

import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.event.EventListener;

@RequiredArgsConstructor
public class DefaultWebhookRegistrator implements WebhookRegistrator {

    private final TelegramProperties properties;
    private final Telegram telegram;

    @Override
    @EventListener(ApplicationReadyEvent.class)
    public void register() {
        String token = properties.getAccessToken();
        telegram.setWebhook(token, properties.getBaseUrl() + "/" + properties.getEventsPath() + "/" + token);
    }
}
