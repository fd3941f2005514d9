/*
 * Attachment request for SEND_PHOTO, whose URL or file goes out under the name photo.
 */
package com.renvovia.botframework.telegram.model.outgoing.request.message;

import com.renvovia.botframework.telegram.constant.ApiMethod;

public class PhotoMessageRequest extends AttachmentRequest {

    public PhotoMessageRequest() {
        super(ApiMethod.SEND_PHOTO, "photo");
    }
}
