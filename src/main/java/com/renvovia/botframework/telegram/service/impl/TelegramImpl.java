/*
 * Implements the non-sending Bot API calls on RestTemplate. Each public method packs its arguments
 * into a parameter map under the Bot API names. It hands that map to call, along with a type token
 * for its result. call posts the map as the request body to the URL built from the token and
 * method, and returns the decoded envelope without checking ok.
 */
package com.renvovia.botframework.telegram.service.impl;

import com.renvovia.botframework.telegram.config.property.TelegramProperties;
import com.renvovia.botframework.telegram.constant.ApiMethod;
import com.renvovia.botframework.telegram.model.incoming.Chat;
import com.renvovia.botframework.telegram.model.incoming.ChatMember;
import com.renvovia.botframework.telegram.model.incoming.Response;
import com.renvovia.botframework.telegram.model.incoming.UserProfilePhotos;
import com.renvovia.botframework.telegram.service.Telegram;
import lombok.RequiredArgsConstructor;

import java.util.HashMap;
import java.util.Map;

import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.web.client.RestTemplate;

@RequiredArgsConstructor
public class TelegramImpl implements Telegram {

    private final RestTemplate restTemplate;
    private final TelegramProperties properties;

    @Override
    public Response<UserProfilePhotos> getUserProfilePhotos(String token, Long userId) {
        return call(token, ApiMethod.GET_USER_PROFILE_PHOTOS, Map.of("user_id", userId), new ParameterizedTypeReference<>() {});
    }

    @Override
    public Response<Chat> getChat(String token, Long chatId) {
        return call(token, ApiMethod.GET_CHAT, Map.of("chat_id", chatId), new ParameterizedTypeReference<>() {});
    }

    @Override
    public Response<ChatMember> getChatMember(String token, Long chatId, Long userId) {
        // Map.of throws NullPointerException on a null value, so the ids passed to this method and
        // the other Map.of calls must be set.
        return call(token, ApiMethod.GET_CHAT_MEMBER, Map.of("chat_id", chatId, "user_id", userId), new ParameterizedTypeReference<>() {});
    }

    @Override
    public Response<Boolean> answerCallbackQuery(String token, String callbackQueryId, String text) {
        // text is added through a HashMap because Map.of rejects null values, so a null text is
        // accepted. callback_query_id still goes through Map.of and must not be null.
        Map<String, Object> parameters = new HashMap<>(Map.of("callback_query_id", callbackQueryId));
        parameters.put("text", text);
        return call(token, ApiMethod.ANSWER_CALLBACK_QUERY, parameters, new ParameterizedTypeReference<>() {});
    }

    @Override
    public Response<Boolean> setWebhook(String token, String url) {
        return call(token, ApiMethod.SET_WEBHOOK, Map.of("url", url), new ParameterizedTypeReference<>() {});
    }

    /**
     * The ParameterizedTypeReference carries the generic result type to run time, so Jackson
     * decodes result as T rather than as a map. Each call site's empty diamond infers T from its
     * return type.
     */
    private <T> Response<T> call(String token, String method, Map<String, ?> parameters, ParameterizedTypeReference<Response<T>> type) {
        // With RestTemplate's default error handler, an error status throws before getBody is
        // reached.
        return restTemplate.exchange(properties.makeRequestUrl(token, method), HttpMethod.POST, new HttpEntity<>(parameters), type).getBody();
    }
}
