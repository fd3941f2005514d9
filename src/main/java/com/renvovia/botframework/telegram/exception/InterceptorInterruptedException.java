/*
 * Subtype of TelegramCDKException whose two constructors pass the message, and the cause if given,
 * straight to the parent.
 */
package com.renvovia.botframework.telegram.exception;

public class InterceptorInterruptedException extends TelegramCDKException {

    public InterceptorInterruptedException(String message) {
        super(message);
    }

    public InterceptorInterruptedException(String message, Throwable cause) {
        super(message, cause);
    }
}
