/*
 * One inline keyboard button. Null fields are left out of the JSON, so a button given only
 * callback_data is written without any url key.
 */
package com.renvovia.botframework.telegram.model.outgoing.element.replymarkup;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class InlineKeyboardButton {

    private String text;

    @JsonProperty("callback_data")
    private String callbackData;

    private String url;
}
