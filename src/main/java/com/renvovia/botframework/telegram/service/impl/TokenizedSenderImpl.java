/*
 * Sends one outgoing request as the bot with the given token, wrapped in interceptors.
 * BeforeSendMessage runs first and can stop the send by throwing. The request is then posted as
 * JSON or as a multipart form, and the reply is read as a JSON tree and adjusted. Finally it is
 * converted to Response<Message> and passed to the AfterSendMessage interceptors before being
 * returned.
 */
package com.renvovia.botframework.telegram.service.impl;

import com.renvovia.botframework.telegram.config.property.TelegramProperties;
import com.renvovia.botframework.telegram.domain.action.AfterSendMessage;
import com.renvovia.botframework.telegram.domain.action.BeforeSendMessage;
import com.renvovia.botframework.telegram.model.incoming.Message;
import com.renvovia.botframework.telegram.model.incoming.Response;
import com.renvovia.botframework.telegram.model.outgoing.request.message.AttachmentRequest;
import com.renvovia.botframework.telegram.model.outgoing.request.message.Request;
import com.renvovia.botframework.telegram.service.InterceptorsTrigger;
import com.renvovia.botframework.telegram.service.TokenizedSender;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import lombok.RequiredArgsConstructor;

import java.util.Map;

import org.springframework.core.io.FileSystemResource;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

@RequiredArgsConstructor
public class TokenizedSenderImpl implements TokenizedSender {

    private final RestTemplate restTemplate;
    private final TelegramProperties properties;
    private final ObjectMapper mapper;
    private final InterceptorsTrigger interceptorsTrigger;

    @Override
    public Response<Message> send(String token, Request request) {
        // An interruption throws here, before anything is posted.
        interceptorsTrigger.trigger(new BeforeSendMessage(token, request));
        // The reply is read as a loose ObjectNode so it can be adjusted before typed binding.
        // RestTemplate chooses the JSON or the multipart writer from the body's type.
        ObjectNode body = restTemplate.postForObject(properties.makeRequestUrl(token, request.getMethod()), toBody(request), ObjectNode.class);
        // sendChatAction answers true where the other methods answer the sent Message
        if (!body.path("result").isObject()) {
            // Once the field is removed, result binds as null rather than making the Message
            // conversion fail on a boolean.
            body.remove("result");
        }
        // The empty TypeReference infers Response<Message> from the assignment, so result binds to
        // Message's fields.
        Response<Message> response = mapper.convertValue(body, new TypeReference<>() {});
        // These interceptors get the same object that is returned. An interruption here throws
        // after the message has already been sent.
        interceptorsTrigger.trigger(new AfterSendMessage(token, request, response));
        return response;
    }

    /**
     * The request itself goes as JSON; with a file attached, as multipart/form-data whose nested
     * values, such as reply_markup, are JSON text.
     */
    private Object toBody(Request request) {
        // A plain request, or an attachment request with only a URL, is returned as it is for
        // Jackson to write. The any-getter of AttachmentRequest adds the URL under the attachment
        // name.
        if (!(request instanceof AttachmentRequest attachmentRequest) || attachmentRequest.getAttachment() == null) {
            return request;
        }
        MultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        // The request is flattened to its JSON properties, and nulls are dropped by NON_NULL.
        // Strings go in unchanged and every other value becomes its JSON text: a chat_id of 42
        // becomes "42", and a reply_markup object becomes a JSON string.
        mapper.convertValue(request, new TypeReference<Map<String, Object>>() {})
              .forEach((name, value) -> form.add(name, value instanceof String ? value : mapper.valueToTree(value).toString()));
        // The file goes last, under the attachment name such as photo, as a resource part whose
        // contents are read from disk when the form is written.
        form.add(attachmentRequest.getAttachmentName(), new FileSystemResource(attachmentRequest.getAttachment()));
        return form;
    }
}
