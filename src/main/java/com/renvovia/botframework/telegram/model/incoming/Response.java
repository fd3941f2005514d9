/*
 * The Bot API reply envelope: the ok flag, a typed result, and on failure a description and
 * error_code.
 */
package com.renvovia.botframework.telegram.model.incoming;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class Response<T> {

    private boolean ok;
    private T result;
    private String description;

    @JsonProperty("error_code")
    private Integer errorCode;
}
