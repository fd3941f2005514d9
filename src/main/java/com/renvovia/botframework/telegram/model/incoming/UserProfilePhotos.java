/*
 * Jackson model of a user's profile photos. total_count maps to totalCount, and photos is a
 * two-level array of PhotoSize.
 */
package com.renvovia.botframework.telegram.model.incoming;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class UserProfilePhotos {

    @JsonProperty("total_count")
    private int totalCount;

    private PhotoSize[][] photos;
}
