/*
 * Receives a runtime exception that was raised while an update was being handled.
 */
package com.renvovia.botframework.telegram.service;

public interface ExceptionHandler {

    void handle(Exception exception);
}
