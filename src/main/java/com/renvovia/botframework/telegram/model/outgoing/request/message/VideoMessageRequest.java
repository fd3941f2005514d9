/*
 * Attachment request for SEND_VIDEO, sent under the name video. Duration, width and height are
 * primitives, so an unset one goes out as 0.
 */
package com.renvovia.botframework.telegram.model.outgoing.request.message;

import com.renvovia.botframework.telegram.constant.ApiMethod;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class VideoMessageRequest extends AttachmentRequest {

    private int duration;
    private int width;
    private int height;

    public VideoMessageRequest() {
        super(ApiMethod.SEND_VIDEO, "video");
    }
}
