package com.renvovia.botframework.telegram.domain;

import lombok.Value;

/**
 * An interceptor's answer: go on, or stop with a reason, which becomes the message of the
 * InterceptorInterruptedException thrown.
 */
@Value
public class Interruption {

    /**
     * When true, the trigger skips the remaining interceptors and throws with the reason.
     */
    boolean interrupted;
    String reason;
}
