package com.renvovia.botframework.telegram.model.outgoing.request.message;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import lombok.Getter;
import lombok.Setter;

import java.io.File;
import java.util.Map;

/**
 * The attachment goes out under the name of its kind (photo, audio, document, video): a URL as a
 * JSON parameter, a file as an uploaded part.
 */
@Getter
@Setter
public abstract class AttachmentRequest extends MessageRequest {

    /**
     * Not serialized itself. It only names the parameter that the URL or the file goes under.
     */
    @JsonIgnore
    private final String attachmentName;

    @JsonIgnore
    private String attachmentUrl;

    @JsonIgnore
    private File attachment;

    private String caption;

    protected AttachmentRequest(String method, String attachmentName) {
        super(method);
        this.attachmentName = attachmentName;
    }

    /**
     * A photo URL goes out as "photo": url. With no URL set, nothing is added.
     */
    @JsonAnyGetter
    Map<String, String> attachmentUrlParameter() {
        return attachmentUrl == null ? Map.of() : Map.of(attachmentName, attachmentUrl);
    }
}
