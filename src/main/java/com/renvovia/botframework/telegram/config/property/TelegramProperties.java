/*
 * Binds the telegram.bot properties. makeRequestUrl joins the API base, a token and a method name,
 * so token abc with method getMe gives the base followed by abc/getMe.
 */
package com.renvovia.botframework.telegram.config.property;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

@Data
@ConfigurationProperties(prefix = "telegram.bot")
public class TelegramProperties {

    private String accessToken;
    private String baseUrl;
    private String baseApiRequestUrl = "https://api.telegram.org/bot";
    private String eventsPath = "telegram/events";

    public String makeRequestUrl(String token, String methodName) {
        return baseApiRequestUrl + token + "/" + methodName;
    }
}
