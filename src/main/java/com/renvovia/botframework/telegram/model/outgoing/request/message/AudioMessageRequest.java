/*
 * Attachment request for SEND_AUDIO, sent under the name audio. The primitive duration is always
 * written, as 0 when it was never set.
 */
package com.renvovia.botframework.telegram.model.outgoing.request.message;

import com.renvovia.botframework.telegram.constant.ApiMethod;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class AudioMessageRequest extends AttachmentRequest {

    private int duration;
    private String performer;
    private String title;

    public AudioMessageRequest() {
        super(ApiMethod.SEND_AUDIO, "audio");
    }
}
