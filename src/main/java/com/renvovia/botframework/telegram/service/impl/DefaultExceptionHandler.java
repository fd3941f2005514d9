/*
 * Logs every runtime exception from update handling at error level, with its stack trace, and does
 * nothing else.
 */
package com.renvovia.botframework.telegram.service.impl;

import com.renvovia.botframework.telegram.service.ExceptionHandler;
import lombok.extern.slf4j.Slf4j;

@Slf4j
public class DefaultExceptionHandler implements ExceptionHandler {

    @Override
    public void handle(Exception exception) {
        log.error("Telegram update was not handled", exception);
    }
}
