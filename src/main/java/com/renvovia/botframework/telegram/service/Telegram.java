/*
 * Bot API calls other than sending messages. Each one takes the bot token explicitly and returns
 * the Response envelope. TelegramImpl posts each call's parameter map to that method's URL, and
 * DefaultWebhookRegistrator uses setWebhook once the application is ready.
 */
package com.renvovia.botframework.telegram.service;

import com.renvovia.botframework.telegram.model.incoming.Chat;
import com.renvovia.botframework.telegram.model.incoming.ChatMember;
import com.renvovia.botframework.telegram.model.incoming.Response;
import com.renvovia.botframework.telegram.model.incoming.UserProfilePhotos;

public interface Telegram {

    Response<UserProfilePhotos> getUserProfilePhotos(String token, Long userId);

    Response<Chat> getChat(String token, Long chatId);

    Response<ChatMember> getChatMember(String token, Long chatId, Long userId);

    Response<Boolean> answerCallbackQuery(String token, String callbackQueryId, String text);

    Response<Boolean> setWebhook(String token, String url);
}
