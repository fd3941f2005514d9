/*
 * Callback for one kind of TelegramAction that returns an Interruption for its caller to act on.
 */
package com.renvovia.botframework.telegram.domain;

import com.renvovia.botframework.telegram.domain.action.TelegramAction;

public interface  TelegramInterceptor <E extends TelegramAction>{

    Interruption onAction(E action);

}
