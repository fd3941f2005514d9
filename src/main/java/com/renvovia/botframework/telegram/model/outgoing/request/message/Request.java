package com.renvovia.botframework.telegram.model.outgoing.request.message;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Getter;
import lombok.Setter;

/**
 * A Bot API call: its method name and the parameters it is serialized to.
 */
@Getter
@Setter
@JsonInclude(JsonInclude.Include.NON_NULL)
public abstract class Request {

    /**
     * Not serialized. It picks the URL the request is posted to, through makeRequestUrl(token,
     * method).
     */
    @JsonIgnore
    private final String method;

    /**
     * Null values are omitted, so a request without a chat id sends no chat_id at all.
     */
    @JsonProperty("chat_id")
    private Long chatId;

    protected Request(String method) {
        this.method = method;
    }
}
