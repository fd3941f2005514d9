/*
 * Fluent builder that collects audio-message settings and copies them into a new
 * AudioMessageRequest. The outer class cannot be instantiated; callers get a Builder from
 * builder(), chain setters that each return the same Builder, then call build(). Setters may be
 * called in any order or repeated, and the last value wins. Only user must be set, because build()
 * reads its chat id.
 */
package com.renvovia.botframework.telegram.model.outgoing.builder;

import com.renvovia.botframework.telegram.model.TelegramUser;
import com.renvovia.botframework.telegram.model.outgoing.element.replymarkup.ReplyMarkup;
import com.renvovia.botframework.telegram.model.outgoing.request.message.AudioMessageRequest;

import java.io.File;

public class AudioMessage {

    private AudioMessage() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * build() dereferences this field, so calling build() without setting it throws
         * NullPointerException.
         */
        private TelegramUser user;
        /**
         * The URL and the file are each copied into the request as set, including null when they
         * were left unset.
         */
        private String audioUrl;
        private File audioFile;
        private String caption;
        /**
         * Primitive fields left unset keep Java defaults (0 for the ints, false for
         * disableNotification), and build() copies those defaults into the request.
         */
        private int duration;
        private String performer;
        private String title;
        private boolean disableNotification;
        private int replyToMessageId;
        private ReplyMarkup replyMarkup;

        public Builder user(TelegramUser user) {
            this.user = user;
            return this;
        }

        public Builder audioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
            return this;
        }

        public Builder audioFile(File audioFile) {
            this.audioFile = audioFile;
            return this;
        }

        public Builder caption(String caption) {
            this.caption = caption;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder performer(String performer) {
            this.performer = performer;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder disableNotification(boolean disableNotification) {
            this.disableNotification = disableNotification;
            return this;
        }

        public Builder replyToMessageId(int replyToMessageId) {
            this.replyToMessageId = replyToMessageId;
            return this;
        }

        public Builder replyMarkUp(ReplyMarkup replyMarkup) {
            this.replyMarkup = replyMarkup;
            return this;
        }

        /**
         * Each call creates a new request from the current field values, so one Builder can be
         * changed and used again to build another request.
         */
        public AudioMessageRequest build() {
            AudioMessageRequest request = new AudioMessageRequest();

            request.setChatId(user.getChatId());
            request.setAttachmentUrl(audioUrl);
            request.setAttachment(audioFile);
            request.setCaption(caption);
            request.setDuration(duration);
            request.setPerformer(performer);
            request.setTitle(title);
            request.setDisableNotification(disableNotification);
            request.setReplyToMessageId(replyToMessageId);
            request.setReplyMarkup(replyMarkup);

            return request;
        }
    }
}
