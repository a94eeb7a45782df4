// Stand-in for the CTI server (and host of the call-center API stand-in), for local runs of
// callcenter-report only. It makes up no events: it relays what a person POSTs to /publish.
package com.obroro.callcenter.stub;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.event.EventListener;
import org.springframework.core.io.ClassPathResource;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.messaging.handler.annotation.MessageMapping;
import org.springframework.messaging.simp.SimpMessageHeaderAccessor;
import org.springframework.messaging.simp.SimpMessageType;
import org.springframework.messaging.simp.SimpMessagingTemplate;
import org.springframework.messaging.simp.config.MessageBrokerRegistry;
import org.springframework.messaging.simp.stomp.StompHeaderAccessor;
import org.springframework.messaging.support.MessageBuilder;
import org.springframework.util.MimeTypeUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.socket.config.annotation.EnableWebSocketMessageBroker;
import org.springframework.web.socket.config.annotation.StompEndpointRegistry;
import org.springframework.web.socket.config.annotation.WebSocketMessageBrokerConfigurer;
import org.springframework.web.socket.messaging.SessionConnectedEvent;
import org.springframework.web.socket.messaging.SessionDisconnectEvent;
import org.springframework.web.socket.messaging.SessionSubscribeEvent;

@SpringBootApplication
@EnableWebSocketMessageBroker
public class CtiServerStub implements WebSocketMessageBrokerConfigurer {

    /** The destinations the service subscribes to; /publish accepts only these. */
    static final List<String> DESTINATIONS =
            List.of("/extension", "/queue", "/queue/agent", "/queue/statistics", "/user/customer");

    /** The stand-in's JSON files may start with a // comment. */
    static final ObjectMapper JSON = new ObjectMapper().enable(JsonParser.Feature.ALLOW_COMMENTS);

    public static void main(String[] args) {
        SpringApplication.run(CtiServerStub.class, args);
    }

    static JsonNode readJson(String file) {
        try (InputStream in = new ClassPathResource(file).getInputStream()) {
            return JSON.readTree(in);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    @Override
    public void registerStompEndpoints(StompEndpointRegistry registry) {
        registry.addEndpoint("/ws").setAllowedOriginPatterns("*").withSockJS();
    }

    @Override
    public void configureMessageBroker(MessageBrokerRegistry registry) {
        // "/user" is a plain broker prefix here: the service subscribes to "/user/customer" literally,
        // so Spring's user-destination handling is moved out of the way.
        registry.enableSimpleBroker("/extension", "/queue", "/user");
        registry.setUserDestinationPrefix("/stub-unused-user/");
        registry.setApplicationDestinationPrefixes("/service");
    }

    @RestController
    static class CtiSide {
        private static final Logger log = LoggerFactory.getLogger("cti-stub");

        private final SimpMessagingTemplate broker;
        private final JsonNode queues = readJson("queues.json");

        CtiSide(SimpMessagingTemplate broker) {
            this.broker = broker;
        }

        @GetMapping("/api/v1/queues/members")
        Map<String, Object> queuesMembers() {
            log.info("GET /api/v1/queues/members -> {} queues", queues.size());
            return Map.of("data", queues, "errors", List.of());
        }

        /** Relays the body, byte for byte, as the STOMP message body (content-type application/json). */
        @PostMapping(value = "/publish", consumes = {MediaType.APPLICATION_JSON_VALUE, MediaType.TEXT_PLAIN_VALUE})
        ResponseEntity<Map<String, Object>> publish(@RequestParam String destination, @RequestBody byte[] body) {
            if (!DESTINATIONS.contains(destination))
                return ResponseEntity.badRequest().body(Map.of("error", "unknown destination", "destinations", DESTINATIONS));
            log.info("relay to {}: {}", destination, new String(body, StandardCharsets.UTF_8));
            send(destination, body);
            return ResponseEntity.ok(Map.of("destination", destination, "bytes", body.length));
        }

        /** What the service sends to /service/customer/action: {type, content}; a MSG_PING gets a MSG_PONG. */
        @MessageMapping("/customer/action")
        void customerAction(String body) throws IOException {
            JsonNode msg = JSON.readTree(body);
            if (!"MSG_PING".equals(msg.path("type").asText())) {
                log.info("customer/action ignored: {}", body);
                return;
            }
            ObjectNode pong = JSON.createObjectNode();
            pong.put("type", "MSG_PONG");
            pong.putObject("content").set("ping", msg.get("content"));
            pong.put("date", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").format(new Date()));
            log.info("PING {} -> PONG on /user/customer", body);
            send("/user/customer", JSON.writeValueAsBytes(pong));
        }

        private void send(String destination, byte[] json) {
            SimpMessageHeaderAccessor headers = SimpMessageHeaderAccessor.create(SimpMessageType.MESSAGE);
            headers.setContentType(MimeTypeUtils.APPLICATION_JSON);
            headers.setLeaveMutable(true);
            broker.send(destination, MessageBuilder.createMessage(json, headers.getMessageHeaders()));
        }

        @EventListener
        void connected(SessionConnectedEvent e) {
            log.info("STOMP session {} connected", StompHeaderAccessor.wrap(e.getMessage()).getSessionId());
        }

        @EventListener
        void subscribed(SessionSubscribeEvent e) {
            StompHeaderAccessor h = StompHeaderAccessor.wrap(e.getMessage());
            log.info("STOMP session {} subscribed to {}", h.getSessionId(), h.getDestination());
        }

        @EventListener
        void disconnected(SessionDisconnectEvent e) {
            log.info("STOMP session {} disconnected", e.getSessionId());
        }
    }
}
