/*
 * Message request for SEND_MESSAGE that carries the text. A null text is dropped from the JSON by
 * the NON_NULL rule that Request declares.
 */
package com.renvovia.botframework.telegram.model.outgoing.request.message;

import com.renvovia.botframework.telegram.constant.ApiMethod;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class TextMessageRequest extends MessageRequest {

    private String text;

    public TextMessageRequest() {
        super(ApiMethod.SEND_MESSAGE);
    }
}
