/*
 * Jackson binding of one photo size. A Message carries an array of these.
 */
package com.renvovia.botframework.telegram.model.incoming;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class PhotoSize {

    @JsonProperty("file_id")
    private String fileId;

    private int width;
    private int height;
}
