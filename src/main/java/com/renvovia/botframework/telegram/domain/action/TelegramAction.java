/*
 * Marker interface with no methods; it bounds the type parameter of TelegramInterceptor.
 */
package com.renvovia.botframework.telegram.domain.action;

public interface TelegramAction {
}
