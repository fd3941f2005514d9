package com.renvovia.botframework.telegram.service.impl;

import com.renvovia.botframework.telegram.config.property.TelegramProperties;
import com.renvovia.botframework.telegram.constant.ApiMethod;
import com.renvovia.botframework.telegram.model.incoming.Response;
import com.renvovia.botframework.telegram.service.LongPollingRunner;
import com.renvovia.botframework.telegram.service.LongPollingService;
import lombok.RequiredArgsConstructor;

import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextClosedEvent;
import org.springframework.context.event.EventListener;
import org.springframework.scheduling.annotation.Async;
import org.springframework.web.client.RestTemplate;

@RequiredArgsConstructor
public class LongPollingRunnerImpl implements LongPollingRunner, ApplicationListener<ContextClosedEvent> {

    private final LongPollingService longPollingService;
    private final TelegramProperties properties;
    private final RestTemplate restTemplate;
    /**
     * volatile, because the closing thread writes it and the polling thread reads it.
     */
    private volatile boolean running = true;

    /**
     * Polls off the main thread until the application stops. The Bot API refuses getUpdates while
     * a webhook is set, so that goes first.
     */
    @Async
    @Override
    @EventListener(ApplicationReadyEvent.class)
    public void run() {
        restTemplate.postForObject(properties.makeRequestUrl(properties.getAccessToken(), ApiMethod.DELETE_WEBHOOK), null, Response.class);
        // Checked only between polls, so stopping can wait up to one long-poll timeout of 30
        // seconds.
        while (running) {
            // An exception thrown by poll leaves the loop and ends polling.
            longPollingService.poll();
        }
    }

    /**
     * Ends the loop after the current poll, before the executor running it is stopped.
     */
    @Override
    public void onApplicationEvent(ContextClosedEvent event) {
        running = false;
    }
}
