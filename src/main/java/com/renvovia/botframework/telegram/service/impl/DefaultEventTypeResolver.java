/*
 * Classifies an update by testing its fields in a fixed order and returning the first match:
 * callback query, then message text, photo, location and document. Anything else, including an
 * update with no message at all, is UNDEFINED.
 */
package com.renvovia.botframework.telegram.service.impl;

import com.renvovia.botframework.telegram.constant.EventType;
import com.renvovia.botframework.telegram.model.incoming.Message;
import com.renvovia.botframework.telegram.model.incoming.Update;
import com.renvovia.botframework.telegram.service.EventTypeResolver;

public class DefaultEventTypeResolver implements EventTypeResolver {

    @Override
    public String resolve(Update update) {
        Message message = update.getMessage();
        // This is checked before the message, so a button press is POSTBACK even when the update
        // also has a message.
        if (update.getCallbackQuery() != null) {
            return EventType.POSTBACK;
        }
        if (message == null) {
            return EventType.UNDEFINED;
        }
        // Order decides ties: a message carrying both text and a photo is TEXT, and its photo is
        // ignored.
        if (message.getText() != null) {
            return EventType.TEXT;
        }
        if (message.getPhoto() != null) {
            return EventType.PHOTO;
        }
        if (message.getLocation() != null) {
            return EventType.LOCATION;
        }
        if (message.getDocument() != null) {
            return EventType.DOCUMENT;
        }
        return EventType.UNDEFINED;
    }
}
