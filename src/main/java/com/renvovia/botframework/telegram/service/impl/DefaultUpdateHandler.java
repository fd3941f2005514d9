/*
 * Dispatches one update in a fixed order. It resolves the event type, the user and the bot, then
 * runs the GetEvent interceptors. Next it calls every event handler whose type equals the resolved
 * one, and finally it runs the ProcessedEvent interceptors. A runtime exception from any step goes
 * to the exception handler, or to the caller when there is none.
 */
package com.renvovia.botframework.telegram.service.impl;

import com.renvovia.botframework.telegram.domain.action.GetEvent;
import com.renvovia.botframework.telegram.domain.action.ProcessedEvent;
import com.renvovia.botframework.telegram.model.TelegramBot;
import com.renvovia.botframework.telegram.model.TelegramUser;
import com.renvovia.botframework.telegram.model.incoming.Update;
import com.renvovia.botframework.telegram.service.BotProvider;
import com.renvovia.botframework.telegram.service.EventHandler;
import com.renvovia.botframework.telegram.service.EventTypeResolver;
import com.renvovia.botframework.telegram.service.ExceptionHandler;
import com.renvovia.botframework.telegram.service.InterceptorsTrigger;
import com.renvovia.botframework.telegram.service.UpdateHandler;
import com.renvovia.botframework.telegram.service.UserProvider;
import lombok.RequiredArgsConstructor;

import java.util.List;

@RequiredArgsConstructor
public class DefaultUpdateHandler implements UpdateHandler {

    private final EventTypeResolver eventTypeResolver;
    private final UserProvider userProvider;
    private final List<EventHandler> eventHandlers;
    private final BotProvider botProvider;
    private final InterceptorsTrigger interceptorsTrigger;
    /**
     * May be null: then an exception reaches the caller.
     */
    private final ExceptionHandler exceptionHandler;

    @Override
    public void handle(Update update, String accessToken) {
        try {
            String eventType = eventTypeResolver.resolve(update);
            // With DefaultUserProvider this is null for an update that has neither a message nor a
            // callback query, and the handlers then receive null.
            TelegramUser user = userProvider.getUser(update, accessToken);
            TelegramBot bot = botProvider.getBot(accessToken);
            // An interruption throws here, so no handler runs and the ProcessedEvent interceptors
            // are skipped.
            interceptorsTrigger.trigger(new GetEvent(update, eventType, user, bot));
            // Handlers that share a type all run, in list order. When none matches, the update is
            // passed over and ProcessedEvent still fires.
            eventHandlers.stream()
                         .filter(eventHandler -> eventType.equals(eventHandler.getEventType()))
                         .forEach(eventHandler -> eventHandler.handle(update, user, bot));
            // This runs only after every matching handler has returned normally.
            interceptorsTrigger.trigger(new ProcessedEvent(update, eventType, user, bot));
        } catch (RuntimeException e) {
            if (exceptionHandler == null) {
                throw e;
            }
            // The exception is consumed here, so a caller such as the polling loop carries on with
            // the next update.
            exceptionHandler.handle(e);
        }
    }
}
