package com.renvovia.botframework.telegram.service;

/**
 * One call is one getUpdates round. The runner calls it repeatedly.
 */
public interface LongPollingService {

    /**
     * Fetches the updates after the last one seen, waiting for some, and handles each.
     */
    void poll();
}
