/*
 * Attachment request for SEND_DOCUMENT, whose URL or file goes out under the name document.
 */
package com.renvovia.botframework.telegram.model.outgoing.request.message;

import com.renvovia.botframework.telegram.constant.ApiMethod;

public class DocumentMessageRequest extends AttachmentRequest {

    public DocumentMessageRequest() {
        super(ApiMethod.SEND_DOCUMENT, "document");
    }
}
