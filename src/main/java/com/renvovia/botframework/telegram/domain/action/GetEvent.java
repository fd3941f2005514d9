/*
 * Action that pairs an incoming Update with its event-type string and the TelegramUser and
 * TelegramBot it concerns. All four fields are final and have getters, and @ToString prints every
 * one of them.
 */
package com.renvovia.botframework.telegram.domain.action;

import com.renvovia.botframework.telegram.model.TelegramBot;
import com.renvovia.botframework.telegram.model.TelegramUser;
import com.renvovia.botframework.telegram.model.incoming.Update;
import lombok.Getter;
import lombok.ToString;

@ToString
public class GetEvent implements TelegramAction {

    @Getter
    private final Update update;

    @Getter
    private final String eventType;

    @Getter
    private final TelegramUser telegramUser;

    @Getter
    private final TelegramBot telegramBot;

    public GetEvent(Update update, String eventType, TelegramUser telegramUser, TelegramBot telegramBot) {
        this.update = update;
        this.eventType = eventType;
        this.telegramUser = telegramUser;
        this.telegramBot = telegramBot;
    }

}
