/*
 * Starts the loop that polls for updates over and over.
 */
package com.renvovia.botframework.telegram.service;

public interface LongPollingRunner {

    void run();
}
