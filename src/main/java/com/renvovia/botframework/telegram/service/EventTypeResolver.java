/*
 * Names an update's event type, which is then compared with each handler's type.
 */
package com.renvovia.botframework.telegram.service;

import com.renvovia.botframework.telegram.model.incoming.Update;

public interface EventTypeResolver {

    String resolve(Update update);
}
