/*
 * Fluent builder for photo messages. builder() returns a Builder whose setters each return the
 * same instance and can be chained in any order. build() then copies every field into a new
 * PhotoMessageRequest, taking the chat id from the user. The outer class has a private constructor
 * and cannot be instantiated.
 */
package com.renvovia.botframework.telegram.model.outgoing.builder;

import com.renvovia.botframework.telegram.model.TelegramUser;
import com.renvovia.botframework.telegram.model.outgoing.element.replymarkup.ReplyMarkup;
import com.renvovia.botframework.telegram.model.outgoing.request.message.PhotoMessageRequest;

import java.io.File;

public class PhotoMessage {

    private PhotoMessage() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * Needed by build(), which reads the chat id from it; if it is left null, build() throws
         * NullPointerException.
         */
        private TelegramUser user;
        /**
         * The URL and the file are both passed to the request as set; neither is required by the
         * builder, so either can arrive as null.
         */
        private String photoUrl;
        private File photoFile;
        private String caption;
        /**
         * Left unset, disableNotification is false and replyToMessageId is 0, and build() sends
         * those values on.
         */
        private boolean disableNotification;
        private int replyToMessageId;
        private ReplyMarkup replyMarkup;

        public Builder user(TelegramUser user) {
            this.user = user;
            return this;
        }

        public Builder photoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
            return this;
        }

        public Builder photoFile(File photoFile) {
            this.photoFile = photoFile;
            return this;
        }

        public Builder caption(String caption) {
            this.caption = caption;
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
         * Creates a new request on every call using the values held at that moment.
         */
        public PhotoMessageRequest build() {
            PhotoMessageRequest request = new PhotoMessageRequest();

            request.setChatId(user.getChatId());
            request.setAttachmentUrl(photoUrl);
            request.setAttachment(photoFile);
            request.setCaption(caption);
            request.setDisableNotification(disableNotification);
            request.setReplyToMessageId(replyToMessageId);
            request.setReplyMarkup(replyMarkup);

            return request;
        }
    }
}
