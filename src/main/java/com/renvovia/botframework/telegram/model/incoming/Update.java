/*
 * Jackson binding of one update. When callback_query is set, both the event type resolver and the
 * user provider go by it rather than by message.
 */
package com.renvovia.botframework.telegram.model.incoming;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class Update {

    @JsonProperty("update_id")
    private Long updateId;

    private Message message;

    @JsonProperty("callback_query")
    private CallbackQuery callbackQuery;
}
