/*
 * Hands the bot token and the outgoing request to the interceptors that TokenizedSenderImpl runs
 * before posting.
 */
package com.renvovia.botframework.telegram.domain.action;

import com.renvovia.botframework.telegram.model.outgoing.request.message.Request;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@AllArgsConstructor
public class BeforeSendMessage implements TelegramAction {

    private final String token;
    private final Request request;
}
