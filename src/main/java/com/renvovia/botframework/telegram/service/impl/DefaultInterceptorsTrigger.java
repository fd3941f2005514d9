/*
 * Runs interceptors by action type. The constructor files four lists under the class of the action
 * each list serves. trigger looks up the list for the action's exact runtime class and calls each
 * interceptor in list order. The first interceptor that returns an interrupted Interruption stops
 * the rest, and its reason becomes the message of an InterceptorInterruptedException.
 */
package com.renvovia.botframework.telegram.service.impl;

import com.renvovia.botframework.telegram.domain.Interruption;
import com.renvovia.botframework.telegram.domain.TelegramInterceptor;
import com.renvovia.botframework.telegram.domain.action.AfterSendMessage;
import com.renvovia.botframework.telegram.domain.action.BeforeSendMessage;
import com.renvovia.botframework.telegram.domain.action.GetEvent;
import com.renvovia.botframework.telegram.domain.action.ProcessedEvent;
import com.renvovia.botframework.telegram.domain.action.TelegramAction;
import com.renvovia.botframework.telegram.exception.InterceptorInterruptedException;
import com.renvovia.botframework.telegram.service.InterceptorsTrigger;

import java.util.List;
import java.util.Map;

public class DefaultInterceptorsTrigger implements InterceptorsTrigger {

    private final Map<Class<?>, List<? extends TelegramInterceptor<?>>> interceptors;

    public DefaultInterceptorsTrigger(List<TelegramInterceptor<GetEvent>> getEventInterceptors,
                                      List<TelegramInterceptor<ProcessedEvent>> processedEventInterceptors,
                                      List<TelegramInterceptor<BeforeSendMessage>> beforeSendMessageInterceptors,
                                      List<TelegramInterceptor<AfterSendMessage>> afterSendMessageInterceptors) {
        // Map.of rejects null keys and values, so each of the four lists must be non-null, though
        // an empty list is allowed. The resulting map cannot be changed.
        interceptors = Map.of(GetEvent.class, getEventInterceptors,
                              ProcessedEvent.class, processedEventInterceptors,
                              BeforeSendMessage.class, beforeSendMessageInterceptors,
                              AfterSendMessage.class, afterSendMessageInterceptors);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void trigger(TelegramAction action) {
        // The lookup uses the exact class, so only these four action classes may be passed; a
        // subclass does not match its parent's list. An empty list runs nothing and returns.
        for (TelegramInterceptor<?> interceptor : interceptors.get(action.getClass())) {
            // The unchecked cast holds because each list contains only interceptors of the very
            // class used as its key.
            Interruption interruption = ((TelegramInterceptor<TelegramAction>) interceptor).onAction(action);
            if (interruption.isInterrupted()) {
                throw new InterceptorInterruptedException(interruption.getReason());
            }
        }
    }
}
