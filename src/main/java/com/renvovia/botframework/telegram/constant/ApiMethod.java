/*
 * Holds Bot API method names as string constants, so the code that builds requests uses one
 * spelling for each method.
 */
package com.renvovia.botframework.telegram.constant;

/**
 * Final and holding only static fields, it is not meant to be instantiated. Each value is sent as
 * a method name, so it must match a method the Bot API defines.
 */
public final class ApiMethod {

    public static final String SEND_MESSAGE = "sendMessage";
    public static final String SEND_AUDIO = "sendAudio";
    public static final String SEND_CHAT_ACTION = "sendChatAction";
    public static final String SEND_DOCUMENT = "sendDocument";
    public static final String SEND_LOCATION = "sendLocation";
    public static final String SEND_PHOTO = "sendPhoto";
    public static final String SEND_VIDEO = "sendVideo";
    public static final String GET_USER_PROFILE_PHOTOS = "getUserProfilePhotos";
    public static final String GET_CHAT = "getChat";
    public static final String GET_CHAT_MEMBER = "getChatMember";
    public static final String SET_WEBHOOK = "setWebhook";
    public static final String GET_UPDATES = "getUpdates";
    public static final String DELETE_WEBHOOK = "deleteWebhook";
    public static final String ANSWER_CALLBACK_QUERY = "answerCallbackQuery";
}
