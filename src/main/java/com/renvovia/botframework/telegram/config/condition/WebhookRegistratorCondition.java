/*
 * This condition matches when the access-token property is present and update-strategy is anything
 * but long-polling. An unset strategy yields null, which does not equal the literal, so webhook
 * registration is the default.
 */
package com.renvovia.botframework.telegram.config.condition;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.env.Environment;
import org.springframework.core.type.AnnotatedTypeMetadata;

public class WebhookRegistratorCondition implements Condition {

    @Override
    public boolean matches(ConditionContext conditionContext, AnnotatedTypeMetadata annotatedTypeMetadata) {
        Environment env = conditionContext.getEnvironment();
        return env.containsProperty("telegram.bot.access-token") &&
               !"long-polling".equals(env.getProperty("telegram.bot.update-strategy"));
    }
}
