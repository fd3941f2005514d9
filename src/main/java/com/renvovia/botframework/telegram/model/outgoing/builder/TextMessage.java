/*
 * Fluent builder for plain text messages. Setters on the Builder from builder() each return the
 * same instance. build() copies the text, notification flag, reply id and markup into a new
 * TextMessageRequest, with the chat id taken from the user. The outer class has a private
 * constructor and only offers builder().
 */
package com.renvovia.botframework.telegram.model.outgoing.builder;

import com.renvovia.botframework.telegram.model.TelegramUser;
import com.renvovia.botframework.telegram.model.outgoing.element.replymarkup.ReplyMarkup;
import com.renvovia.botframework.telegram.model.outgoing.request.message.TextMessageRequest;

public class TextMessage {

    private TextMessage() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * Required: build() reads getChatId from it and throws NullPointerException if it was
         * never set.
         */
        private TelegramUser user;
        /**
         * Passed on as given, so an unset text reaches the request as null.
         */
        private String text;
        private boolean disableNotification;
        private int replyToMessageId;
        private ReplyMarkup replyMarkup;

        public Builder user(TelegramUser user) {
            this.user = user;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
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
         * A new request is made on each call, so the Builder can be reused.
         */
        public TextMessageRequest build() {
            TextMessageRequest request = new TextMessageRequest();

            request.setChatId(user.getChatId());
            request.setText(text);
            request.setDisableNotification(disableNotification);
            request.setReplyToMessageId(replyToMessageId);
            request.setReplyMarkup(replyMarkup);

            return request;
        }
    }
}
