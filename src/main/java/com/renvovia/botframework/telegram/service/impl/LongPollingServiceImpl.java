/*
 * Runs one long-polling round. It posts getUpdates with the stored offset and a 30-second timeout,
 * then hands each returned update, with the configured token, to the UpdateHandler in the order
 * received. The offset is kept between calls, so each poll picks up after the last update it saw.
 */
package com.renvovia.botframework.telegram.service.impl;

import com.renvovia.botframework.telegram.config.property.TelegramProperties;
import com.renvovia.botframework.telegram.constant.ApiMethod;
import com.renvovia.botframework.telegram.model.incoming.Response;
import com.renvovia.botframework.telegram.model.incoming.Update;
import com.renvovia.botframework.telegram.service.LongPollingService;
import com.renvovia.botframework.telegram.service.UpdateHandler;
import lombok.RequiredArgsConstructor;

import java.util.List;
import java.util.Map;

import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.web.client.RestTemplate;

@RequiredArgsConstructor
public class LongPollingServiceImpl implements LongPollingService {

    /**
     * The server holds the request open for up to this many seconds while no update is waiting, so
     * an idle loop makes about two calls a minute.
     */
    private static final int TIMEOUT_SECONDS = 30;

    private final RestTemplate restTemplate;
    private final TelegramProperties properties;
    private final UpdateHandler updateHandler;
    /**
     * Starts at 0, which asks for the oldest unconfirmed updates. Sending an offset confirms every
     * update with a lower id.
     */
    private long offset;

    @Override
    public void poll() {
        String token = properties.getAccessToken();
        HttpEntity<Map<String, Object>> parameters = new HttpEntity<>(Map.of("offset", offset, "timeout", TIMEOUT_SECONDS));
        Response<List<Update>> response = restTemplate.exchange(properties.makeRequestUrl(token, ApiMethod.GET_UPDATES), HttpMethod.POST,
                                                                parameters, new ParameterizedTypeReference<Response<List<Update>>>() {}).getBody();
        for (Update update : response.getResult()) {
            // The offset is advanced before handling. If update 7 throws, offset is already 8:
            // update 7 is not fetched again, while an unhandled update 8 later in the batch
            // returns in the next poll.
            offset = update.getUpdateId() + 1;
            updateHandler.handle(update, token);
        }
    }
}
