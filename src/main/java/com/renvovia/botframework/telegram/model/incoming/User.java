/*
 * Jackson binding of a Telegram user. DefaultUserProvider copies its id into DefaultTelegramUser.
 */
package com.renvovia.botframework.telegram.model.incoming;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class User {

    private Long id;

    @JsonProperty("first_name")
    private String firstName;

    private String username;
}
