/*
 * Sends with the single configured bot token. Each request goes on to TokenizedSender with the
 * access token read from the properties at call time. When that sender is TokenizedSenderImpl, its
 * send interceptors run as well.
 */
package com.renvovia.botframework.telegram.service.impl;

import com.renvovia.botframework.telegram.config.property.TelegramProperties;
import com.renvovia.botframework.telegram.model.incoming.Message;
import com.renvovia.botframework.telegram.model.incoming.Response;
import com.renvovia.botframework.telegram.model.outgoing.request.message.Request;
import com.renvovia.botframework.telegram.service.Sender;
import com.renvovia.botframework.telegram.service.TokenizedSender;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class DefaultSender implements Sender {

    private final TokenizedSender tokenizedSender;
    private final TelegramProperties properties;

    @Override
    public Response<Message> send(Request request) {
        return tokenizedSender.send(properties.getAccessToken(), request);
    }
}
