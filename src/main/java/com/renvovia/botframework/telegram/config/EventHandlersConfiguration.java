/*
 * An empty Spring configuration class that declares no beans.
 */
package com.renvovia.botframework.telegram.config;

import org.springframework.context.annotation.Configuration;

@Configuration
public class EventHandlersConfiguration {
}
