package com.renvovia.botframework.telegram.model.outgoing.builder;

import com.renvovia.botframework.telegram.model.TelegramUser;
import com.renvovia.botframework.telegram.model.outgoing.request.message.ChatActionRequest;

/**
 * Static factories for chat action requests. Each call creates a new request for the given user.
 */
public class ChatAction {

    private ChatAction() {
    }

    public static ChatActionRequest typing(TelegramUser user) {
        // The enum is fully qualified because its simple name clashes with this class.
        return new ChatActionRequest(user, com.renvovia.botframework.telegram.model.outgoing.enums.ChatAction.TYPING);
    }

    public static ChatActionRequest uploadPhoto(TelegramUser user) {
        return new ChatActionRequest(user, com.renvovia.botframework.telegram.model.outgoing.enums.ChatAction.UPLOAD_PHOTO);
    }

    public static ChatActionRequest uploadAudio(TelegramUser user) {
        return new ChatActionRequest(user, com.renvovia.botframework.telegram.model.outgoing.enums.ChatAction.UPLOAD_AUDIO);
    }

    public static ChatActionRequest uploadVideo(TelegramUser user) {
        return new ChatActionRequest(user, com.renvovia.botframework.telegram.model.outgoing.enums.ChatAction.UPLOAD_VIDEO);
    }

    public static ChatActionRequest uploadDocument(TelegramUser user) {
        return new ChatActionRequest(user, com.renvovia.botframework.telegram.model.outgoing.enums.ChatAction.UPLOAD_DOCUMENT);
    }

    public static ChatActionRequest findLocation(TelegramUser user) {
        return new ChatActionRequest(user, com.renvovia.botframework.telegram.model.outgoing.enums.ChatAction.FIND_LOCATION);
    }
}
