/*
 * Telegram exception type extending BotFrameworkException, with constructors that forward message
 * and cause unchanged. Catching it also catches InterceptorInterruptedException.
 */
package com.renvovia.botframework.telegram.exception;

import com.renvovia.botframework.exception.BotFrameworkException;

public class TelegramCDKException extends BotFrameworkException {

    public TelegramCDKException(String message) {
        super(message);
    }

    public TelegramCDKException(String message, Throwable cause) {
        super(message, cause);
    }
}
