/*
 * This Spring condition matches only when the access-token property is present and update-strategy
 * equals exactly long-polling. Calling equals on the literal means an unset strategy simply does
 * not match.
 */
package com.renvovia.botframework.telegram.config.condition;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.env.Environment;
import org.springframework.core.type.AnnotatedTypeMetadata;

public class LongPollingCondition implements Condition {

    @Override
    public boolean matches(ConditionContext conditionContext, AnnotatedTypeMetadata annotatedTypeMetadata) {
        Environment env = conditionContext.getEnvironment();
        return env.containsProperty("telegram.bot.access-token") &&
               "long-polling".equals(env.getProperty("telegram.bot.update-strategy"));
    }
}
