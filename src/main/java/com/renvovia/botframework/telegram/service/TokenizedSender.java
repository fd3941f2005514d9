/*
 * Sends a request as the bot with the given token and returns the envelope holding the sent
 * Message. TokenizedSenderImpl runs interceptors around the send.
 */
package com.renvovia.botframework.telegram.service;

import com.renvovia.botframework.telegram.model.incoming.Message;
import com.renvovia.botframework.telegram.model.incoming.Response;
import com.renvovia.botframework.telegram.model.outgoing.request.message.Request;

public interface TokenizedSender {

    Response<Message> send(String token, Request request);
}
