/*
 * Jackson binding of an incoming message. An absent key leaves its field null, and
 * DefaultEventTypeResolver tests text, photo, location and document for null.
 */
package com.renvovia.botframework.telegram.model.incoming;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class Message {

    @JsonProperty("message_id")
    private Integer messageId;

    private User from;
    private Chat chat;
    private Long date;
    private String text;
    private String caption;
    private PhotoSize[] photo;
    private Location location;
    private Document document;
}
