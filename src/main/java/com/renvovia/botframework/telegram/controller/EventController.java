/*
 * Spring REST endpoint for incoming updates. A POST to the events path plus an access-token
 * segment has its JSON body bound to an Update, and the update goes with that token to the
 * UpdateHandler.
 */
package com.renvovia.botframework.telegram.controller;

import com.renvovia.botframework.telegram.model.incoming.Update;
import com.renvovia.botframework.telegram.service.UpdateHandler;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("${telegram.bot.events-path:/telegram/events}")
public class EventController {

    private final UpdateHandler updateHandler;

    public EventController(UpdateHandler updateHandler) {
        this.updateHandler = updateHandler;
    }

    /**
     * The token from the path reaches the handler unchanged. The method returns nothing, so Spring
     * sends an empty success response unless the handler throws.
     */
    @PostMapping("/{access-token}")
    public void getEvent(@RequestBody Update update, @PathVariable("access-token") String accessToken) {
        updateHandler.handle(update, accessToken);
    }
}
