// Stand-in for the Telegram Bot API server, so the library and its example run on this machine.
// A script or a person posts updates as a chat user to /updates/{token}; bots call /bot{token}/{method}.
package botapi;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.multipart.MultipartFile;

@RestController
@SpringBootApplication
public class BotApiStandIn {

    private final RestTemplate http = new RestTemplate();
    private final AtomicLong ids = new AtomicLong();
    private final Map<String, String> webhooks = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> queues = new ConcurrentHashMap<>();
    private final Map<String, Object> users = new ConcurrentHashMap<>();
    private final Map<String, Object> chats = new ConcurrentHashMap<>();
    private final Map<String, List<Object>> photos = new ConcurrentHashMap<>();

    public static void main(String[] args) {
        new SpringApplicationBuilder(BotApiStandIn.class).properties("server.address=localhost", "server.port=8081").run(args);
    }

    /**
     * Any token is accepted here, unlike the Bot API, which answers 401 Unauthorized for an
     * unknown token.
     */
    @PostMapping("/bot{token}/{method}")
    public ResponseEntity<Map<String, Object>> json(@PathVariable String token, @PathVariable String method,
                                                    @RequestBody(required = false) Map<String, Object> parameters) throws InterruptedException {
        return call(token, method, parameters == null ? Map.of() : parameters, Map.of());
    }

    @PostMapping(path = "/bot{token}/{method}", consumes = {MediaType.MULTIPART_FORM_DATA_VALUE, MediaType.APPLICATION_FORM_URLENCODED_VALUE})
    public ResponseEntity<Map<String, Object>> form(@PathVariable String token, @PathVariable String method,
                                                    @RequestParam Map<String, Object> parameters,
                                                    @RequestParam Map<String, MultipartFile> files) throws InterruptedException {
        return call(token, method, parameters, files);
    }

    @PostMapping("/updates/{token}")
    @SuppressWarnings("unchecked")
    public Map<String, Object> receive(@PathVariable String token, @RequestBody Map<String, Object> update) {
        update.put("update_id", ids.incrementAndGet());
        Map<String, Object> callbackQuery = (Map<String, Object>) update.get("callback_query");
        Map<String, Object> message = (Map<String, Object>) (callbackQuery != null ? callbackQuery : update).get("message");
        Map<String, Object> from = (Map<String, Object>) (callbackQuery != null ? callbackQuery : message).get("from");
        users.put(String.valueOf(from.get("id")), from);
        if (message != null) {
            message.putIfAbsent("message_id", ids.incrementAndGet());
            message.putIfAbsent("date", Instant.now().getEpochSecond());
            chats.put(String.valueOf(((Map<String, Object>) message.get("chat")).get("id")), message.get("chat"));
            if (callbackQuery == null && message.get("photo") != null) {
                photos.computeIfAbsent(String.valueOf(from.get("id")), id -> new ArrayList<>()).add(message.get("photo"));
            }
        }
        String webhook = webhooks.get(token);
        System.out.println("update " + update + (webhook != null ? " -> " + webhook : " queued for getUpdates"));
        if (webhook != null) {
            http.postForEntity(webhook, update, Void.class);
        } else {
            synchronized (this) {
                queues.computeIfAbsent(token, t -> new ArrayList<>()).add(update);
                notifyAll();
            }
        }
        return update;
    }

    private ResponseEntity<Map<String, Object>> call(String token, String method, Map<String, Object> parameters,
                                                     Map<String, MultipartFile> files) throws InterruptedException {
        String chatId = String.valueOf(parameters.get("chat_id"));
        String userId = String.valueOf(parameters.get("user_id"));
        List<Object> sent = photos.getOrDefault(userId, List.of());
        Object result = switch (method) {
            case "sendMessage", "sendLocation", "sendPhoto", "sendAudio", "sendDocument", "sendVideo" -> message(method, parameters, files);
            // Answers true without checking the chat or query id, which the Bot API validates.
            case "sendChatAction", "answerCallbackQuery" -> true;
            case "setWebhook" -> {
                // Any URL is stored, unlike the Bot API, which requires an HTTPS webhook.
                webhooks.put(token, (String) parameters.get("url"));
                yield true;
            }
            case "deleteWebhook" -> {
                webhooks.remove(token);
                yield true;
            }
            // Serves getUpdates even while a webhook is set, where the Bot API refuses with 409
            // Conflict.
            case "getUpdates" -> updates(token, parameters);
            case "getChat" -> chats.get(chatId);
            case "getChatMember" -> chats.containsKey(chatId) && users.containsKey(userId) ? Map.of("user", users.get(userId), "status", "member") : null;
            // Lists photos the user sent in messages and ignores offset and limit, unlike the Bot
            // API, which returns profile photos.
            case "getUserProfilePhotos" -> users.containsKey(userId) ? Map.of("total_count", sent.size(), "photos", sent) : null;
            default -> null;
        };
        // Unknown methods get 400 here, where the Bot API answers 404 Not Found.
        ResponseEntity<Map<String, Object>> answer = result != null ? ResponseEntity.ok(Map.of("ok", true, "result", result))
                : ResponseEntity.badRequest().body(Map.of("ok", false, "error_code", 400, "description", "Bad Request: no such chat, user or method"));
        System.out.println(method + " " + parameters + " -> " + answer.getBody());
        return answer;
    }

    private Map<String, Object> message(String method, Map<String, Object> parameters, Map<String, MultipartFile> files) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("message_id", ids.incrementAndGet());
        message.put("date", Instant.now().getEpochSecond());
        message.put("chat", chats.getOrDefault(String.valueOf(parameters.get("chat_id")), Map.of("id", parameters.get("chat_id"))));
        for (String key : List.of("text", "caption")) {
            if (parameters.get(key) != null) {
                message.put(key, parameters.get(key));
            }
        }
        String kind = method.substring(4).toLowerCase();
        if (kind.equals("location")) {
            message.put(kind, Map.of("latitude", parameters.get("latitude"), "longitude", parameters.get("longitude")));
        } else if (!kind.equals("message")) {
            MultipartFile upload = files.get(kind);
            // A URL is echoed as the file_id and a photo gets one size, unlike the Bot API, which
            // issues new file ids and several sizes.
            Map<String, Object> file = Map.of("file_id", upload != null ? "file-" + ids.incrementAndGet() : parameters.get(kind));
            message.put(kind, kind.equals("photo") ? List.of(file) : file);
        }
        return message;
    }

    private synchronized List<Map<String, Object>> updates(String token, Map<String, Object> parameters) throws InterruptedException {
        long offset = Long.parseLong(String.valueOf(parameters.getOrDefault("offset", 0)));
        long deadline = System.currentTimeMillis() + 1000 * Long.parseLong(String.valueOf(parameters.getOrDefault("timeout", 0)));
        List<Map<String, Object>> queue = queues.computeIfAbsent(token, t -> new ArrayList<>());
        queue.removeIf(update -> ((Number) update.get("update_id")).longValue() < offset);
        while (queue.isEmpty() && System.currentTimeMillis() < deadline) {
            wait(Math.max(1, deadline - System.currentTimeMillis()));
        }
        return new ArrayList<>(queue);
    }
}
