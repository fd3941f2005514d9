// Stand-in for the bot framework that this library plugs into; a real application gets it from there.
package com.renvovia.botframework.exception;

public class BotFrameworkException extends RuntimeException {

    public BotFrameworkException(String message) {
        super(message);
    }

    public BotFrameworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
