/*
 * Boots Spring and adds two beans: a PlatformSender, and an EventHandler for the TEXT event type.
 * The handler builds a text message addressed to the update's user from the incoming message text.
 * It then passes that message to the injected Sender, which sends it under its own token.
 */
package example;

import com.renvovia.botframework.sender.PlatformSender;
import com.renvovia.botframework.telegram.constant.EventType;
import com.renvovia.botframework.telegram.model.TelegramBot;
import com.renvovia.botframework.telegram.model.TelegramUser;
import com.renvovia.botframework.telegram.model.incoming.Update;
import com.renvovia.botframework.telegram.model.outgoing.builder.TextMessage;
import com.renvovia.botframework.telegram.service.EventHandler;
import com.renvovia.botframework.telegram.service.Sender;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

/**
 * A bot that answers each text with the same text.
 */
@SpringBootApplication
public class EchoBotApplication {

    public static void main(String[] args) {
        SpringApplication.run(EchoBotApplication.class, args);
    }

    /**
     * The bot framework's; a real application gets it from the framework.
     */
    @Bean
    PlatformSender platformSender() {
        return new PlatformSender();
    }

    /**
     * Handlers are matched by the string their getEventType returns. Any number of beans may share
     * one type, and each of them runs.
     */
    @Bean
    EventHandler echo(Sender sender) {
        return new EventHandler() {

            @Override
            public String getEventType() {
                return EventType.TEXT;
            }

            @Override
            public void handle(Update update, TelegramUser user, TelegramBot bot) {
                // With DefaultEventTypeResolver, getMessage() cannot be null here. TEXT is only
                // resolved for an update that has no callback query and whose message has non-null
                // text.
                sender.send(TextMessage.builder().user(user).text(update.getMessage().getText()).build());
            }
        };
    }
}
