/*
 * Fluent builder for document messages. Callers get a Builder from builder(), chain setters that
 * each return the same Builder in any order, then call build(), which copies every field into a
 * new DocumentMessageRequest. The outer class has a private constructor and serves only as the
 * entry point. User is the one field that build() needs, because it reads the chat id from it.
 */
package com.renvovia.botframework.telegram.model.outgoing.builder;

import com.renvovia.botframework.telegram.model.TelegramUser;
import com.renvovia.botframework.telegram.model.outgoing.element.replymarkup.ReplyMarkup;
import com.renvovia.botframework.telegram.model.outgoing.request.message.DocumentMessageRequest;

import java.io.File;

public class DocumentMessage {

    private DocumentMessage() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * Must be set before build(); a null user makes build() throw NullPointerException at the
         * chat id lookup.
         */
        private TelegramUser user;
        /**
         * The URL and the file go into the request unchanged, so whichever is left unset reaches
         * it as null.
         */
        private String documentUrl;
        private File documentFile;
        private String caption;
        /**
         * Unset, these stay false and 0, and those defaults are written to the request.
         */
        private boolean disableNotification;
        private int replyToMessageId;
        private ReplyMarkup replyMarkup;

        public Builder user(TelegramUser user) {
            this.user = user;
            return this;
        }

        public Builder documentUrl(String documentUrl) {
            this.documentUrl = documentUrl;
            return this;
        }

        public Builder documentFile(File documentFile) {
            this.documentFile = documentFile;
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
         * Builds a fresh request on every call from the values held at that moment; later setter
         * calls do not change requests built earlier.
         */
        public DocumentMessageRequest build() {
            DocumentMessageRequest request = new DocumentMessageRequest();

            request.setChatId(user.getChatId());
            request.setAttachmentUrl(documentUrl);
            request.setAttachment(documentFile);
            request.setCaption(caption);
            request.setDisableNotification(disableNotification);
            request.setReplyToMessageId(replyToMessageId);
            request.setReplyMarkup(replyMarkup);

            return request;
        }
    }
}
