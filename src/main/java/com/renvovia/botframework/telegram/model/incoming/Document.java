/*
 * Jackson binding of a sent file. The snake_case JSON keys file_id and file_name map onto the
 * camelCase fields.
 */
package com.renvovia.botframework.telegram.model.incoming;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class Document {

    @JsonProperty("file_id")
    private String fileId;

    @JsonProperty("file_name")
    private String fileName;
}
