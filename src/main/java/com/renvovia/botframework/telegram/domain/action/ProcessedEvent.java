/*
 * Carries the same four final values as GetEvent: update, event-type string, user and bot. It is a
 * separate TelegramAction type, so a TelegramInterceptor typed on ProcessedEvent can take only
 * this action.
 */
package com.renvovia.botframework.telegram.domain.action;

import com.renvovia.botframework.telegram.model.TelegramBot;
import com.renvovia.botframework.telegram.model.TelegramUser;
import com.renvovia.botframework.telegram.model.incoming.Update;
import lombok.Getter;
import lombok.ToString;

@ToString
public class ProcessedEvent implements TelegramAction {

    @Getter
    private final Update update;

    @Getter
    private final String eventType;

    @Getter
    private final TelegramUser telegramUser;

    @Getter
    private final TelegramBot telegramBot;

    public ProcessedEvent(Update update, String eventType, TelegramUser telegramUser, TelegramBot telegramBot) {
        this.update = update;
        this.eventType = eventType;
        this.telegramUser = telegramUser;
        this.telegramBot = telegramBot;
    }

}
