package com.renvovia.botframework.telegram.model.outgoing.enums;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The lower-cased name serves as both the JSON value and toString, so renaming a constant changes
 * what is sent.
 */
public enum ChatAction {
    TYPING, UPLOAD_PHOTO, UPLOAD_AUDIO, UPLOAD_VIDEO, UPLOAD_DOCUMENT, FIND_LOCATION;

    /**
     * Lower-cases the name, as the Bot API spells the action: UPLOAD_PHOTO is "upload_photo".
     */
    @JsonValue
    @Override
    public String toString() {
        return name().toLowerCase();
    }
}
