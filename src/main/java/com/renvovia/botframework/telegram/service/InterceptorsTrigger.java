package com.renvovia.botframework.telegram.service;

import com.renvovia.botframework.telegram.domain.action.TelegramAction;

/**
 * The default implementation has lists only for GetEvent, ProcessedEvent, BeforeSendMessage and
 * AfterSendMessage.
 */
public interface InterceptorsTrigger {

    /**
     * Runs the interceptors of the action's type in order.
     *
     * @throws com.renvovia.botframework.telegram.exception.InterceptorInterruptedException when one says stop
     */
    void trigger(TelegramAction action);
}
