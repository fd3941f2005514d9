/*
 * Boots the Telegram auto-configuration in a servlet web context with a fixed access token and
 * checks its wiring end to end. It covers which beans exist for each update strategy, how updates
 * reach event handlers through the webhook controller or long polling, and how outgoing requests
 * are built. Outgoing Bot API calls are caught by a MockRestServiceServer bound to the context's
 * single RestTemplate, which has to happen before any call is made. The nested Application
 * supplies a mocked PlatformSender, an exception handler, two recording event handlers and three
 * interceptors, all writing into one shared log that tests read back in order. Webhook
 * registration and polling only begin when a test publishes ApplicationReadyEvent itself.
 */
package com.renvovia.botframework.telegram;

import com.renvovia.botframework.domain.user.Platform;
import com.renvovia.botframework.sender.PlatformSender;
import com.renvovia.botframework.telegram.config.TelegramCDKConfiguration;
import com.renvovia.botframework.telegram.constant.EventType;
import com.renvovia.botframework.telegram.controller.EventController;
import com.renvovia.botframework.telegram.domain.Interruption;
import com.renvovia.botframework.telegram.domain.TelegramInterceptor;
import com.renvovia.botframework.telegram.domain.action.AfterSendMessage;
import com.renvovia.botframework.telegram.domain.action.BeforeSendMessage;
import com.renvovia.botframework.telegram.domain.action.GetEvent;
import com.renvovia.botframework.telegram.exception.InterceptorInterruptedException;
import com.renvovia.botframework.telegram.model.DefaultTelegramUser;
import com.renvovia.botframework.telegram.model.TelegramBot;
import com.renvovia.botframework.telegram.model.TelegramUser;
import com.renvovia.botframework.telegram.model.incoming.Message;
import com.renvovia.botframework.telegram.model.incoming.Response;
import com.renvovia.botframework.telegram.model.incoming.Update;
import com.renvovia.botframework.telegram.model.incoming.UserProfilePhotos;
import com.renvovia.botframework.telegram.model.outgoing.builder.ChatAction;
import com.renvovia.botframework.telegram.model.outgoing.builder.PhotoMessage;
import com.renvovia.botframework.telegram.model.outgoing.builder.TextMessage;
import com.renvovia.botframework.telegram.model.outgoing.element.replymarkup.InlineKeyboardButton;
import com.renvovia.botframework.telegram.model.outgoing.element.replymarkup.InlineKeyboardMarkup;
import com.renvovia.botframework.telegram.model.outgoing.request.message.TextMessageRequest;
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
import com.renvovia.botframework.telegram.service.impl.DefaultUpdateHandler;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.autoconfigure.http.HttpMessageConvertersAutoConfiguration;
import org.springframework.boot.autoconfigure.web.servlet.WebMvcAutoConfiguration;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.boot.test.context.runner.WebApplicationContextRunner;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.MediaType;
import org.springframework.test.web.client.ExpectedCount;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.context.WebApplicationContext;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.awaitility.Awaitility.await;
import static org.hamcrest.Matchers.containsString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

class TelegramCDKConfigurationTest {

    /**
     * The webhook path, the API URL and every bot in these tests share this token; it also ends
     * each handler log line.
     */
    private static final String TOKEN = "42:secret";
    /**
     * Equals the configured base-api-request-url with the token and a slash appended, so adding a
     * method name completes a request URL, e.g. API + "sendMessage".
     */
    private static final String API = "http://localhost/bot" + TOKEN + "/";
    /**
     * Recorder throws for this update id, so posting it exercises the exception path.
     */
    private static final long FAILING_UPDATE = 13;
    /**
     * The GetEvent interceptor interrupts this update id, so no handler logs it.
     */
    private static final long STOPPED_UPDATE = 14;
    /**
     * Recipient of outgoing messages; the expected request bodies use its chat id 9 as chat_id.
     */
    private static final TelegramUser USER = new DefaultTelegramUser(7L, 9L, TOKEN);
    /**
     * Canned reply for send methods; tests check that its message_id 5 comes back through the
     * response and through the after-send interceptor.
     */
    private static final String SENT = "{\"ok\":true,\"result\":{\"message_id\":5,\"chat\":{\"id\":9},\"text\":\"hi\"}}";

    /**
     * No update-strategy property is set, which the tests show selects the webhook; base-url feeds
     * the webhook URL and base-api-request-url the outgoing calls.
     */
    private final WebApplicationContextRunner runner = new WebApplicationContextRunner()
            .withConfiguration(AutoConfigurations.of(TelegramCDKConfiguration.class, WebMvcAutoConfiguration.class,
                                                     HttpMessageConvertersAutoConfiguration.class))
            .withUserConfiguration(Application.class)
            .withPropertyValues("telegram.bot.access-token=" + TOKEN, "telegram.bot.base-url=https://bot.test",
                                "telegram.bot.base-api-request-url=http://localhost/bot");

    @Test
    void startsWithOneOfEachServiceAndRegistersTheSender() {
        runner.run(context -> {
            for (Class<?> type : List.of(Telegram.class, RestTemplate.class, EventController.class, EventTypeResolver.class, UpdateHandler.class,
                                         UserProvider.class, Sender.class, WebhookRegistrator.class, LongPollingService.class,
                                         TokenizedSender.class, ObjectMapper.class, BotProvider.class, InterceptorsTrigger.class)) {
                // Exactly one bean of each service, so none is missing or registered twice.
                assertThat(context).hasSingleBean(type);
            }
            // Calling exceptionHandler() on the Application bean goes through Spring's
            // @Configuration proxy and returns the container's singleton, so isSameAs proves the
            // auto-configuration took the user's handler.
            assertThat(context.getBean(ExceptionHandler.class)).isSameAs(context.getBean(Application.class).exceptionHandler());
            // The mocked PlatformSender must have been given the TokenizedSender under TELEGRAM
            // while the context started.
            verify(context.getBean(PlatformSender.class)).addSender(Platform.TELEGRAM, context.getBean(TokenizedSender.class));
        });
    }

    @Test
    void updateStrategyChoosesWebhookOrLongPolling() {
        // Without update-strategy the webhook registrator is created and no polling runner.
        runner.run(context -> assertThat(context).hasSingleBean(WebhookRegistrator.class).doesNotHaveBean(LongPollingRunner.class));
        runner.withPropertyValues("telegram.bot.update-strategy=long-polling")
              .run(context -> assertThat(context).hasSingleBean(LongPollingRunner.class).doesNotHaveBean(WebhookRegistrator.class));
        // A context with none of the telegram.bot properties gets neither update strategy and no
        // Sender.
        new WebApplicationContextRunner().withConfiguration(AutoConfigurations.of(TelegramCDKConfiguration.class))
              .withUserConfiguration(Application.class)
              .run(context -> assertThat(context).doesNotHaveBean(WebhookRegistrator.class).doesNotHaveBean(LongPollingRunner.class)
                                                 .doesNotHaveBean(Sender.class));
    }

    @Test
    void setsTheWebhookAtStart() {
        runner.run(context -> {
            // Bound before start so the setWebhook call made on the ready event is caught by the
            // mock.
            MockRestServiceServer server = MockRestServiceServer.bindTo(context.getBean(RestTemplate.class)).build();
            // The webhook URL is base-url + "/telegram/events/" + token.
            server.expect(requestTo(API + "setWebhook"))
                  .andExpect(content().json("{\"url\":\"https://bot.test/telegram/events/" + TOKEN + "\"}"))
                  .andRespond(withSuccess("{\"ok\":true,\"result\":true}", MediaType.APPLICATION_JSON));
            start(context);
            server.verify();
        });
    }

    @Test
    void handlesUpdatesPostedToTheWebhook() {
        runner.run(context -> {
            // Update 1 is a text message from user 7 in chat 9, so the TEXT recorder logs 7/9.
            postUpdate(context, update(1, "hi"));
            // For a callback query the user comes from callback_query.from (8) and the chat from
            // its attached message (10), giving POSTBACK 8/10.
            postUpdate(context, "{\"update_id\":2,\"callback_query\":{\"id\":\"q\",\"from\":{\"id\":8},\"data\":\"yes\",\"message\":{\"chat\":{\"id\":10}}}}");
            // containsExactly also checks that each update was handled once and in posting order.
            assertThat(log(context)).containsExactly("TEXT 7/9/" + TOKEN, "POSTBACK 8/10/" + TOKEN);
        });
    }

    @Test
    void failedOrStoppedUpdatesGoToTheExceptionHandlerOrPropagateWithoutOne() {
        runner.run(context -> {
            // Recorder throws for update 13; the handler's message reaches the ExceptionHandler
            // and the POST still answers 200.
            postUpdate(context, update(FAILING_UPDATE, "hi"));
            // Update 14 is stopped by the GetEvent interceptor, whose Interruption message
            // "stopped" goes to the ExceptionHandler the same way.
            postUpdate(context, update(STOPPED_UPDATE, "hi"));
            // Neither update produced a TEXT line: the failing handler threw before logging and
            // the stopped update reached no handler.
            assertThat(log(context)).containsExactly("error handler failed", "error stopped");

            // Built from the context's own beans but with a null exception handler, to show the
            // same failure then reaches the caller.
            UpdateHandler withoutExceptionHandler = new DefaultUpdateHandler(context.getBean(EventTypeResolver.class), context.getBean(UserProvider.class),
                    List.copyOf(context.getBeansOfType(EventHandler.class).values()), context.getBean(BotProvider.class),
                    context.getBean(InterceptorsTrigger.class), null);
            Update update = new ObjectMapper().readValue(update(FAILING_UPDATE, "hi"), Update.class);
            // The thrown exception carries the handler's own message.
            assertThatThrownBy(() -> withoutExceptionHandler.handle(update, TOKEN)).hasMessage("handler failed");
        });
    }

    /**
     * Each row pairs an update with the event type the resolver should give; a sticker message and
     * an update with only edited_message resolve to UNDEFINED.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', textBlock = """
            {"message": {"text": "hi"}}                              | TEXT
            {"message": {"photo": [{"file_id": "p"}]}}               | PHOTO
            {"message": {"location": {"latitude": 1, "longitude": 2}}} | LOCATION
            {"message": {"document": {"file_id": "d"}}}              | DOCUMENT
            {"callback_query": {"id": "q", "data": "yes"}}            | POSTBACK
            {"message": {"sticker": {}}}                             | UNDEFINED
            {"edited_message": {"text": "hi"}}                       | UNDEFINED
            """)
    void resolvesTheEventType(String json, String eventType) {
        runner.run(context -> assertThat(context.getBean(EventTypeResolver.class)
                .resolve(context.getBean(ObjectMapper.class).readValue(json, Update.class))).isEqualTo(eventType));
    }

    @Test
    void pollsUpdatesAfterDeletingTheWebhook() {
        runner.withPropertyValues("telegram.bot.update-strategy=long-polling").run(context -> {
            // Expectations are ordered by default, so deleteWebhook has to come before the first
            // getUpdates.
            MockRestServiceServer server = MockRestServiceServer.bindTo(context.getBean(RestTemplate.class)).build();
            server.expect(requestTo(API + "deleteWebhook")).andRespond(withSuccess("{\"ok\":true,\"result\":true}", MediaType.APPLICATION_JSON));
            // The first poll starts at offset 0 and receives update 41.
            server.expect(requestTo(API + "getUpdates")).andExpect(content().json("{\"offset\":0}"))
                  .andRespond(withSuccess("{\"ok\":true,\"result\":[" + update(41, "hi") + "]}", MediaType.APPLICATION_JSON));
            // Every later poll must send offset 42, the last update_id plus one, which confirms
            // update 41; manyTimes lets the loop keep polling empty results.
            server.expect(ExpectedCount.manyTimes(), requestTo(API + "getUpdates")).andExpect(content().json("{\"offset\":42}"))
                  .andRespond(withSuccess("{\"ok\":true,\"result\":[]}", MediaType.APPLICATION_JSON));
            start(context);
            // Polling runs on another thread, so the test waits until all expectations are met
            // instead of verifying once.
            await().untilAsserted(server::verify);
            // The polled update went through the same handler path as a webhook post.
            assertThat(log(context)).containsExactly("TEXT 7/9/" + TOKEN);
        });
    }

    @Test
    void sendsATextWithReplyMarkup() {
        runner.run(context -> {
            MockRestServiceServer server = MockRestServiceServer.bindTo(context.getBean(RestTemplate.class)).build();
            // content().json compares leniently, so fields not listed here may also be present in
            // the body.
            server.expect(requestTo(API + "sendMessage"))
                  .andExpect(content().json("{\"chat_id\":9,\"text\":\"hi\",\"reply_markup\":{\"inline_keyboard\":[[{\"text\":\"Yes\",\"callback_data\":\"yes\"}]]}}"))
                  .andRespond(withSuccess(SENT, MediaType.APPLICATION_JSON));
            // replyMarkUp takes rows of buttons; this button has callback data and no URL.
            Response<Message> response = context.getBean(Sender.class).send(TextMessage.builder().user(USER).text("hi")
                    .replyMarkUp(new InlineKeyboardMarkup(List.of(List.of(new InlineKeyboardButton("Yes", "yes", null))))).build());
            // message_id 5 comes from SENT, showing the reply is parsed into a Message.
            assertThat(response.getResult().getMessageId()).isEqualTo(5);
            server.verify();
        });
    }

    @Test
    void sendsUrlsAsJsonFilesAsMultipartAndChatActions() {
        runner.run(context -> {
            // The file's content is looked for in the multipart body below.
            File file = File.createTempFile("photo", ".jpg");
            Files.writeString(file.toPath(), "jpeg bytes");
            MockRestServiceServer server = MockRestServiceServer.bindTo(context.getBean(RestTemplate.class)).build();
            // A photo given as a URL goes as JSON with the URL in the photo field.
            server.expect(requestTo(API + "sendPhoto")).andExpect(content().json("{\"chat_id\":9,\"photo\":\"https://img.test/a.jpg\"}"))
                  .andRespond(withSuccess(SENT, MediaType.APPLICATION_JSON));
            // A photo given as a File switches to a multipart form: the file is a part named photo
            // with its file name, and the reply markup is a JSON text part with the null
            // callback_data left out.
            server.expect(requestTo(API + "sendPhoto")).andExpect(content().contentTypeCompatibleWith(MediaType.MULTIPART_FORM_DATA))
                  .andExpect(content().string(containsString("name=\"photo\"; filename=\"" + file.getName() + "\"")))
                  .andExpect(content().string(containsString("jpeg bytes")))
                  .andExpect(content().string(containsString("{\"inline_keyboard\":[[{\"text\":\"Yes\",\"url\":\"https://t.test\"}]]}")))
                  .andRespond(withSuccess(SENT, MediaType.APPLICATION_JSON));
            // ChatAction.uploadPhoto becomes the upload_photo action string.
            server.expect(requestTo(API + "sendChatAction")).andExpect(content().json("{\"chat_id\":9,\"action\":\"upload_photo\"}"))
                  .andRespond(withSuccess("{\"ok\":true,\"result\":true}", MediaType.APPLICATION_JSON));
            Sender sender = context.getBean(Sender.class);
            sender.send(PhotoMessage.builder().user(USER).photoUrl("https://img.test/a.jpg").build());
            sender.send(PhotoMessage.builder().user(USER).photoFile(file)
                    .replyMarkUp(new InlineKeyboardMarkup(List.of(List.of(new InlineKeyboardButton("Yes", null, "https://t.test"))))).build());
            // TokenizedSender takes the token on each call; isOk reflects the ok flag of the
            // reply.
            assertThat(context.getBean(TokenizedSender.class).send(TOKEN, ChatAction.uploadPhoto(USER)).isOk()).isTrue();
            server.verify();
        });
    }

    @Test
    void sendInterceptorsStopARequestOrSeeItsResponse() {
        runner.run(context -> {
            MockRestServiceServer server = MockRestServiceServer.bindTo(context.getBean(RestTemplate.class)).build();
            // Only one sendMessage is expected, so a request for the interrupted text would make
            // the second send fail.
            server.expect(requestTo(API + "sendMessage")).andRespond(withSuccess(SENT, MediaType.APPLICATION_JSON));
            Sender sender = context.getBean(Sender.class);
            // The BeforeSendMessage interceptor stops a text of exactly "stop", and its
            // Interruption message becomes the exception message.
            assertThatThrownBy(() -> sender.send(TextMessage.builder().user(USER).text("stop").build()))
                    .isInstanceOf(InterceptorInterruptedException.class).hasMessage("not sent");
            sender.send(TextMessage.builder().user(USER).text("hi").build());
            server.verify();
            // Only the delivered text is logged, with the token and the message_id from SENT, so
            // the after-send interceptor did not run for the interrupted request.
            assertThat(log(context)).containsExactly("sent with " + TOKEN + ": 5");
        });
    }

    @Test
    void queriesTheBotApiForAToken() {
        runner.run(context -> {
            MockRestServiceServer server = MockRestServiceServer.bindTo(context.getBean(RestTemplate.class)).build();
            // The token passed to getUserProfilePhotos replaces the configured one in the URL,
            // giving /botother/; user_id 7 travels in the body.
            server.expect(requestTo("http://localhost/botother/getUserProfilePhotos")).andExpect(content().json("{\"user_id\":7}"))
                  .andRespond(withSuccess("{\"ok\":true,\"result\":{\"total_count\":1,\"photos\":[[{\"file_id\":\"f\",\"width\":2}]]}}",
                                          MediaType.APPLICATION_JSON));
            UserProfilePhotos photos = context.getBean(Telegram.class).getUserProfilePhotos("other", 7L).getResult();
            assertThat(photos.getTotalCount()).isEqualTo(1);
            // photos is a two-level array: one entry per photo, each holding that photo's sizes.
            assertThat(photos.getPhotos()[0][0].getFileId()).isEqualTo("f");
        });
    }

    /**
     * Builds a text update from user 7 in chat 9; text is spliced in without escaping, so it must
     * not contain quotes or backslashes.
     */
    private static String update(long id, String text) {
        return "{\"update_id\":" + id + ",\"message\":{\"message_id\":1,\"from\":{\"id\":7},\"chat\":{\"id\":9},\"text\":\"" + text + "\"}}";
    }

    private static void postUpdate(ConfigurableApplicationContext context, String json) throws Exception {
        // A new MockMvc is built from the context on each call; the cast holds because the runner
        // creates a web application context. The POST must answer 200, which also holds for failed
        // updates while an ExceptionHandler takes the error.
        MockMvcBuilders.webAppContextSetup((WebApplicationContext) context).build()
                       .perform(post("/telegram/events/" + TOKEN).contentType(MediaType.APPLICATION_JSON).content(json))
                       .andExpect(status().isOk());
    }

    private static void start(ConfigurableApplicationContext context) {
        // The context runner refreshes the context without running SpringApplication, so
        // ApplicationReadyEvent is never published on its own; publishing it here starts webhook
        // registration or long polling.
        context.publishEvent(new ApplicationReadyEvent(new SpringApplication(), new String[0], context, Duration.ZERO));
    }

    private static List<String> log(ConfigurableApplicationContext context) {
        // Returns the live shared list, so entries added later show up in it.
        return context.getBean(Application.class).log;
    }

    @Configuration
    static class Application {

        /**
         * CopyOnWriteArrayList because the long-polling thread appends while the test thread
         * reads.
         */
        final List<String> log = new CopyOnWriteArrayList<>();

        @Bean
        PlatformSender platformSender() {
            // A Mockito mock so the startup test can verify addSender.
            return mock(PlatformSender.class);
        }

        @Bean
        ExceptionHandler exceptionHandler() {
            // Logs "error " plus the exception message, both for handler failures and for
            // interceptor interruptions.
            return exception -> log.add("error " + exception.getMessage());
        }

        @Bean
        EventHandler textHandler() {
            return new Recorder(EventType.TEXT, log);
        }

        @Bean
        EventHandler postbackHandler() {
            return new Recorder(EventType.POSTBACK, log);
        }

        @Bean
        TelegramInterceptor<GetEvent> stopOneUpdate() {
            // The flag is true only for update 14; the message "stopped" then reaches the
            // exception handler.
            return action -> new Interruption(action.getUpdate().getUpdateId() == STOPPED_UPDATE, "stopped");
        }

        @Bean
        TelegramInterceptor<BeforeSendMessage> stopOneText() {
            // Interrupts only TextMessageRequests whose text is exactly "stop"; other requests and
            // texts pass.
            return action -> new Interruption(action.getRequest() instanceof TextMessageRequest text && "stop".equals(text.getText()), "not sent");
        }

        @Bean
        TelegramInterceptor<AfterSendMessage> afterSend() {
            return action -> {
                if (action.getRequest() instanceof TextMessageRequest) {
                    // Records the token the request was sent with and the message_id parsed from
                    // the reply; other request types are not logged.
                    log.add("sent with " + action.getToken() + ": " + action.getResponse().getResult().getMessageId());
                }
                // A false flag lets the send finish normally.
                return new Interruption(false, null);
            };
        }
    }

    /**
     * Handles the event type given at construction and appends "type userId/chatId/token" to the
     * shared log.
     */
    record Recorder(String eventType, List<String> log) implements EventHandler {

        @Override
        public String getEventType() {
            return eventType;
        }

        @Override
        public void handle(Update update, TelegramUser user, TelegramBot bot) {
            // Throws before logging, so update 13 leaves no handler line and only its message
            // reaches the ExceptionHandler.
            if (update.getUpdateId() == FAILING_UPDATE) {
                throw new IllegalStateException("handler failed");
            }
            log.add(eventType + " " + user.getUserTelegramId() + "/" + user.getChatId() + "/" + bot.getAccessToken());
        }
    }
}
