/*
 * Wires the Telegram bot stack as Spring beans, and nearly every bean backs off with
 * ConditionalOnMissingBean so an application can replace any piece by declaring its own bean of
 * that type. Incoming updates reach one UpdateHandler, either from the EventController or from the
 * long-polling service. That handler uses the event type resolver, user provider, bot provider,
 * event handlers and the shared InterceptorsTrigger. Outgoing messages go through the
 * TokenizedSender, which also registers itself with the PlatformSender. The access-token and
 * update-strategy properties decide whether a webhook registrator or a long-polling runner is
 * created.
 */
package com.renvovia.botframework.telegram.config;

import com.renvovia.botframework.domain.user.Platform;
import com.renvovia.botframework.sender.PlatformSender;
import com.renvovia.botframework.telegram.config.condition.LongPollingCondition;
import com.renvovia.botframework.telegram.config.condition.WebhookRegistratorCondition;
import com.renvovia.botframework.telegram.config.property.TelegramProperties;
import com.renvovia.botframework.telegram.controller.EventController;
import com.renvovia.botframework.telegram.domain.TelegramInterceptor;
import com.renvovia.botframework.telegram.domain.action.AfterSendMessage;
import com.renvovia.botframework.telegram.domain.action.BeforeSendMessage;
import com.renvovia.botframework.telegram.domain.action.GetEvent;
import com.renvovia.botframework.telegram.domain.action.ProcessedEvent;
import com.renvovia.botframework.telegram.service.BotProvider;
import com.renvovia.botframework.telegram.service.EventHandler;
import com.renvovia.botframework.telegram.service.EventTypeResolver;
import com.renvovia.botframework.telegram.service.ExceptionHandler;
import com.renvovia.botframework.telegram.service.InterceptorsTrigger;
import com.renvovia.botframework.telegram.service.LongPollingRunner;
import com.renvovia.botframework.telegram.service.LongPollingService;
import com.renvovia.botframework.telegram.service.Sender;
import com.renvovia.botframework.telegram.service.Telegram;
import com.renvovia.botframework.telegram.service.TokenizedSender;
import com.renvovia.botframework.telegram.service.UpdateHandler;
import com.renvovia.botframework.telegram.service.UserProvider;
import com.renvovia.botframework.telegram.service.WebhookRegistrator;
import com.renvovia.botframework.telegram.service.impl.DefaultBotProvider;
import com.renvovia.botframework.telegram.service.impl.DefaultEventTypeResolver;
import com.renvovia.botframework.telegram.service.impl.DefaultExceptionHandler;
import com.renvovia.botframework.telegram.service.impl.DefaultInterceptorsTrigger;
import com.renvovia.botframework.telegram.service.impl.DefaultSender;
import com.renvovia.botframework.telegram.service.impl.DefaultUpdateHandler;
import com.renvovia.botframework.telegram.service.impl.DefaultUserProvider;
import com.renvovia.botframework.telegram.service.impl.DefaultWebhookRegistrator;
import com.renvovia.botframework.telegram.service.impl.LongPollingRunnerImpl;
import com.renvovia.botframework.telegram.service.impl.LongPollingServiceImpl;
import com.renvovia.botframework.telegram.service.impl.TelegramImpl;
import com.renvovia.botframework.telegram.service.impl.TokenizedSenderImpl;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.web.client.RestTemplate;

/**
 * Importing EventHandlersConfiguration adds its bean definitions to the same context. EnableAsync
 * turns on Spring's asynchronous method execution for this context.
 */
@Configuration
@EnableConfigurationProperties(TelegramProperties.class)
@Import(EventHandlersConfiguration.class)
@EnableAsync
public class TelegramCDKConfiguration {

    /**
     * The client shares the RestTemplate bean and the bound properties with the other HTTP-using
     * beans here.
     */
    @Bean
    @ConditionalOnMissingBean(Telegram.class)
    public Telegram telegram(RestTemplate restTemplate, TelegramProperties properties) {
        return new TelegramImpl(restTemplate, properties);
    }

    /**
     * This fallback is a plain RestTemplate with default settings. A user-defined RestTemplate
     * bean replaces it for every bean here that takes one: the client, the long-polling service
     * and runner, and the tokenized sender.
     */
    @Bean
    @ConditionalOnMissingBean(RestTemplate.class)
    public RestTemplate defaultRestTemplate() {
        return new RestTemplate();
    }

    /**
     * The controller gets the same UpdateHandler bean as the long-polling service, so updates from
     * either source follow one handling path.
     */
    @Bean
    @ConditionalOnMissingBean(EventController.class)
    public EventController telegramEventController(UpdateHandler updateHandler) {
        return new EventController(updateHandler);
    }

    @Bean
    @ConditionalOnMissingBean(EventTypeResolver.class)
    public EventTypeResolver defaultEventTypeResolver() {
        return new DefaultEventTypeResolver();
    }

    /**
     * Spring collects every EventHandler bean into the list. The exception handler is optional, so
     * this bean can still be built when no ExceptionHandler bean is available, and null is passed
     * on in that case.
     */
    @Bean
    @ConditionalOnMissingBean(UpdateHandler.class)
    public UpdateHandler defaultUpdateHandler(EventTypeResolver eventTypeResolver,
                                              UserProvider userProvider,
                                              List<EventHandler> eventHandlers,
                                              BotProvider botProvider,
                                              InterceptorsTrigger interceptorsTrigger,
                                              @Autowired(required = false) ExceptionHandler exceptionHandler) {
        return new DefaultUpdateHandler(eventTypeResolver, userProvider, eventHandlers, botProvider, interceptorsTrigger, exceptionHandler);
    }

    @Bean
    @ConditionalOnMissingBean(UserProvider.class)
    public UserProvider defaultUserProvider() {
        return new DefaultUserProvider();
    }

    /**
     * Unlike its neighbours this bean has no ConditionalOnMissingBean. It is created whenever
     * telegram.bot.access-token is present and not equal to false.
     */
    @Bean
    @ConditionalOnProperty(name = "telegram.bot.access-token")
    public Sender defaultSender(TokenizedSender tokenizedSender, TelegramProperties properties) {
        return new DefaultSender(tokenizedSender, properties);
    }

    /**
     * This bean needs an access token and any update-strategy other than long-polling, including
     * an unset one, so webhook mode is the default.
     */
    @Bean
    @ConditionalOnMissingBean(WebhookRegistrator.class)
    @Conditional(WebhookRegistratorCondition.class)
    public WebhookRegistrator defaultWebhookRegistrator(TelegramProperties properties, Telegram telegram) {
        return new DefaultWebhookRegistrator(properties, telegram);
    }

    /**
     * This service is built whatever the update strategy is, so in webhook mode it exists but no
     * runner drives it.
     */
    @Bean
    @ConditionalOnMissingBean(LongPollingService.class)
    public LongPollingService defaultLongPollingService(RestTemplate restTemplate,
                                                        TelegramProperties properties,
                                                        UpdateHandler updateHandler) {
        return new LongPollingServiceImpl(restTemplate, properties, updateHandler);
    }

    /**
     * This condition and WebhookRegistratorCondition test opposite outcomes of the same
     * update-strategy check, so at most one of this runner and the default webhook registrator is
     * created.
     */
    @Bean
    @ConditionalOnMissingBean(LongPollingRunner.class)
    @Conditional(LongPollingCondition.class)
    public LongPollingRunner defaultLongPollingRunner(LongPollingService longPollingService,
                                                      TelegramProperties properties,
                                                      RestTemplate restTemplate) {
        return new LongPollingRunnerImpl(longPollingService, properties, restTemplate);
    }

    @Bean
    @ConditionalOnMissingBean(TokenizedSender.class)
    public TokenizedSender messageSender(RestTemplate restTemplate,
                                         TelegramProperties properties,
                                         PlatformSender platformSender,
                                         ObjectMapper mapper,
                                         InterceptorsTrigger interceptorsTrigger) {
        TokenizedSender tokenizedSender = new TokenizedSenderImpl(restTemplate, properties, mapper, interceptorsTrigger);
        // Registration under Platform.TELEGRAM happens as a side effect of creating this bean, so
        // a PlatformSender bean must exist. If a custom TokenizedSender bean is supplied, this
        // method does not run and this registration does not happen.
        platformSender.addSender(Platform.TELEGRAM, tokenizedSender);
        return tokenizedSender;
    }

    @Bean
    @ConditionalOnMissingBean(ObjectMapper.class)
    public ObjectMapper defaultJacksonObjectMapper() {
        ObjectMapper objectMapper = new ObjectMapper();
        // Unknown JSON fields are ignored instead of failing, so payloads with fields the target
        // classes lack still deserialize.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return objectMapper;
    }

    @Bean
    @ConditionalOnMissingBean(BotProvider.class)
    public BotProvider defaultBotProvider() {
        return new DefaultBotProvider();
    }

    @Bean
    @ConditionalOnMissingBean(ExceptionHandler.class)
    public ExceptionHandler defaultExceptionHandler() {
        return new DefaultExceptionHandler();
    }

    /**
     * Each list holds the TelegramInterceptor beans for one action type. A list is optional and
     * may arrive as null when no such bean exists.
     */
    @Bean
    @ConditionalOnMissingBean(InterceptorsTrigger.class)
    public InterceptorsTrigger defaultInterceptorsTrigger(@Autowired(required = false) List<TelegramInterceptor<GetEvent>> getEventInterceptors,
                                                          @Autowired(required = false) List<TelegramInterceptor<ProcessedEvent>> processedEventInterceptors,
                                                          @Autowired(required = false) List<TelegramInterceptor<BeforeSendMessage>> beforeSendMessageInterceptors,
                                                          @Autowired(required = false) List<TelegramInterceptor<AfterSendMessage>> afterSendMessageInterceptors) {
        return new DefaultInterceptorsTrigger(getThisOrEmptyIfNull(getEventInterceptors),
                                              getThisOrEmptyIfNull(processedEventInterceptors),
                                              getThisOrEmptyIfNull(beforeSendMessageInterceptors),
                                              getThisOrEmptyIfNull(afterSendMessageInterceptors));
    }

    /**
     * The raw List type lets one helper serve all four generic lists. A null list becomes a new,
     * empty, mutable ArrayList, so the trigger always receives four non-null lists.
     */
    private List getThisOrEmptyIfNull(List list) {
        if (list != null) {
            return list;
        }
        return new ArrayList();
    }
}
