/*
 * Fluent builder for location messages. Callers chain setters on the Builder from builder(), each
 * returning the same Builder, and build() copies the chat id of the set user, both coordinates,
 * and the notification, reply and markup options into a new LocationMessageRequest. The outer
 * class cannot be instantiated.
 */
package com.renvovia.botframework.telegram.model.outgoing.builder;

import com.renvovia.botframework.telegram.model.TelegramUser;
import com.renvovia.botframework.telegram.model.outgoing.element.replymarkup.ReplyMarkup;
import com.renvovia.botframework.telegram.model.outgoing.request.message.LocationMessageRequest;

public class LocationMessage {

    private LocationMessage() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * Required: build() calls getChatId on it, so an unset user throws NullPointerException.
         */
        private TelegramUser user;
        /**
         * Unset coordinates default to 0.0, which is still a valid point, so forgetting one builds
         * a request without any error. Values are not range-checked here.
         */
        private float latitude;
        private float longitude;
        private boolean disableNotification;
        private int replyToMessageId;
        private ReplyMarkup replyMarkup;

        public Builder user(TelegramUser user) {
            this.user = user;
            return this;
        }

        public Builder latitude(float latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(float longitude) {
            this.longitude = longitude;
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
         * Each call produces a new request, so the same Builder may be reused.
         */
        public LocationMessageRequest build() {
            LocationMessageRequest request = new LocationMessageRequest();

            request.setChatId(user.getChatId());
            request.setLatitude(latitude);
            request.setLongitude(longitude);
            request.setDisableNotification(disableNotification);
            request.setReplyToMessageId(replyToMessageId);
            request.setReplyMarkup(replyMarkup);

            return request;
        }
    }
}
