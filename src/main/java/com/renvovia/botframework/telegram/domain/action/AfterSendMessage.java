/*
 * Action that records one sent message: the bot token, the outgoing Request, and the Response
 * wrapping the Message that came back. There are getters but no setters, so the values stay as
 * given to the constructor.
 */
package com.renvovia.botframework.telegram.domain.action;

import com.renvovia.botframework.telegram.model.incoming.Message;
import com.renvovia.botframework.telegram.model.incoming.Response;
import com.renvovia.botframework.telegram.model.outgoing.request.message.Request;
import lombok.Getter;
import lombok.ToString;

/**
 * The generated string includes all three fields, including the token.
 */
@ToString
public class AfterSendMessage implements TelegramAction {

    @Getter
    private String token;

    @Getter
    private Request request;

    @Getter
    private Response<Message> response;

    public AfterSendMessage(String token, Request request, Response<Message> response) {
        this.token = token;
        this.request = request;
        this.response = response;
    }

}
