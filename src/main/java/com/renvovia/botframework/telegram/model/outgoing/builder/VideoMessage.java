/*
 * Fluent builder for video messages. Callers get a Builder from builder(), chain setters that each
 * return the same Builder, then call build(). build() copies the chat id of the set user and every
 * other field into a new VideoMessageRequest. Setters may be repeated, and the last value wins.
 * The outer class cannot be instantiated.
 */
package com.renvovia.botframework.telegram.model.outgoing.builder;

import com.renvovia.botframework.telegram.model.TelegramUser;
import com.renvovia.botframework.telegram.model.outgoing.element.replymarkup.ReplyMarkup;
import com.renvovia.botframework.telegram.model.outgoing.request.message.VideoMessageRequest;

import java.io.File;

public class VideoMessage {

    private VideoMessage() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * build() dereferences this field to get the chat id, so it must be set; otherwise build()
         * throws NullPointerException.
         */
        private TelegramUser user;
        /**
         * The URL and the file are copied to the request as set; the builder itself requires
         * neither, so an unset one arrives as null.
         */
        private String videoUrl;
        private File videoFile;
        private String caption;
        /**
         * Unset, duration, width and height stay 0, and build() writes those zeros into the
         * request.
         */
        private int duration;
        private int width;
        private int height;
        private boolean disableNotification;
        private int replyToMessageId;
        private ReplyMarkup replyMarkup;

        public Builder user(TelegramUser user) {
            this.user = user;
            return this;
        }

        public Builder videoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
            return this;
        }

        public Builder videoFile(File videoFile) {
            this.videoFile = videoFile;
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

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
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
         * Each call builds a new request from the current values, so changing a field and calling
         * build() again leaves earlier requests untouched.
         */
        public VideoMessageRequest build() {
            VideoMessageRequest request = new VideoMessageRequest();

            request.setChatId(user.getChatId());
            request.setAttachmentUrl(videoUrl);
            request.setAttachment(videoFile);
            request.setCaption(caption);
            request.setDuration(duration);
            request.setWidth(width);
            request.setHeight(height);
            request.setDisableNotification(disableNotification);
            request.setReplyToMessageId(replyToMessageId);
            request.setReplyMarkup(replyMarkup);

            return request;
        }
    }
}
