/*
 * Keeps one STOMP-over-SockJS session to the CTI server and routes its events into the report
 * handlers. A scheduled check opens the session when none is live. connect builds the client,
 * blocks until the handshake finishes, stores the session and subscribes each destination to a
 * JEventsWS subclass, which parses frames and writes records. A second scheduled task pings over
 * the same session from a short-lived thread. The session field is the shared state: both
 * scheduled methods and disconnect read it, and only connect replaces it.
 */
package com.obroro.callcenter.report.ws;

import com.google.gson.Gson;
import com.obroro.callcenter.report.retrofit.schedule.JGetQueuesDescription;
import com.obroro.callcenter.report.ws.entities.JCtiMsg;
import com.obroro.callcenter.report.ws.events.JEventExtension;
import com.obroro.callcenter.report.ws.events.JEventPong;
import com.obroro.callcenter.report.ws.events.JEventQueues;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.websocket.ContainerProvider;
import javax.websocket.WebSocketContainer;

import org.glassfish.tyrus.core.HandshakeException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.messaging.converter.SimpleMessageConverter;
import org.springframework.messaging.simp.stomp.StompCommand;
import org.springframework.messaging.simp.stomp.StompHeaders;
import org.springframework.messaging.simp.stomp.StompSession;
import org.springframework.messaging.simp.stomp.StompSessionHandlerAdapter;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;
import org.springframework.util.concurrent.ListenableFuture;
import org.springframework.web.socket.WebSocketHttpHeaders;
import org.springframework.web.socket.client.WebSocketClient;
import org.springframework.web.socket.client.standard.StandardWebSocketClient;
import org.springframework.web.socket.messaging.WebSocketStompClient;
import org.springframework.web.socket.sockjs.client.RestTemplateXhrTransport;
import org.springframework.web.socket.sockjs.client.SockJsClient;
import org.springframework.web.socket.sockjs.client.Transport;
import org.springframework.web.socket.sockjs.client.WebSocketTransport;

@Service
public class JWebsocketClientFlux {
    /**
     * Null until the first successful connect. Each reconnect replaces it with the new session,
     * and a failed connect leaves the old value in place.
     */
    private StompSession session;

    /**
     * Sent empty on every handshake; nothing adds to it.
     */
    private final WebSocketHttpHeaders headers = new WebSocketHttpHeaders();

    @Value("${cti.url}")
    private String urlCti;

    @Autowired
    private JEventQueues eventQueues;

    @Autowired
    private JEventPong eventPong;

    @Autowired
    private JEventExtension eventExten;

    @Autowired
    private JGetQueuesDescription queueDescriptionService;

    private static final Logger log = LoggerFactory.getLogger(JWebsocketClientFlux.class);


    /**
     * Rejects a second connection, then blocks on the handshake future. Any failure in connecting
     * or subscribing is logged and swallowed, so the caller sees no error and the next scheduled
     * check retries.
     */
    public void connect() {
        log.info("************** WEBSOCKET FLUX CONNECTING **************");
        if (this.isConnected())
            throw new IllegalStateException("Já existe uma conexão ativa!!");

        WebSocketStompClient stompClient = configStompClient();
        // Replaces the 512 KB limit set in configStompClient, so 1024000 bytes is the limit that
        // applies.
        stompClient.setInboundMessageSizeLimit(1024000);

        String url = "ws://" + urlCti + "ws";

        try {
            StompHeaders connectionHeaders = getConnectionHeaders();
            ListenableFuture<StompSession> connect = stompClient.connect(url, headers, connectionHeaders, new MyHandler());

            // get() waits with no timeout, so the calling thread is held until the handshake
            // succeeds or fails.
            session = connect.get();
            // Subscribing needs the stored session, so it must follow the assignment above.
            this.subscribeEvents();

        } catch (Exception ex) {
            log.error("", ex);
        }
    }

    /**
     * The three queue destinations share one JEventQueues handler, which branches on the message
     * type, not on the destination.
     */
    private void subscribeEvents() throws ExecutionException, InterruptedException {
        session.subscribe("/extension", eventExten);
        session.subscribe("/queue", eventQueues);
        session.subscribe("/queue/agent", eventQueues);
        session.subscribe("/queue/statistics", eventQueues);
        // PONG replies arriving here are only logged by JEventPong; nothing tracks whether one
        // came.
        session.subscribe("/user/customer", eventPong);
    }

    /**
     * Works in a new thread so the wait below does not hold the scheduling thread.
     */
    @Scheduled(fixedRate = 30000, initialDelay = 1000L)
    public void sendPing() {
        new Thread(() -> {
            // Waits up to 20 seconds for a session before giving up on this ping
            if (session == null) {
                for (int i = 0; session == null && i < 20; i++) {
                    try {
                        Thread.sleep(1_000);
                    } catch (Exception ignore) {
                    }
                }
            }

            // If the session is still missing or closed after the wait, this ping is skipped
            // silently, and the next one comes 30 seconds later.
            if (session != null && session.isConnected()) {
                JCtiMsg jwsMessage = new JCtiMsg();
                jwsMessage.setType("MSG_PING");
                jwsMessage.setContent("00024");

                Gson gson = new Gson();
                String json = gson.toJson(jwsMessage);

                log.trace("Enviando- PING - " + json);
                // getBytes() with no argument encodes with the JVM default charset.
                session.send("/service/customer/action", json.getBytes());
            }
        }).start();
    }

    /**
     * Returns an empty header set, so the STOMP CONNECT frame carries no extra headers.
     */
    private StompHeaders getConnectionHeaders() {
        StompHeaders connectHeaders = new StompHeaders();

        return connectHeaders;
    }

    /**
     * Builds a SockJS client that tries the native WebSocket transport first and XHR second, in
     * list order, with a 512 KB text buffer on the container.
     */
    private WebSocketStompClient configStompClient() {
        List<Transport> transports = new ArrayList<>();
        WebSocketContainer container = ContainerProvider.getWebSocketContainer();

        container.setDefaultMaxTextMessageBufferSize(512 * 1024);

        WebSocketClient wsClient = new StandardWebSocketClient(container);
        transports.add(new WebSocketTransport(wsClient));
        transports.add(new RestTemplateXhrTransport());

        SockJsClient sockJsClient = new SockJsClient(transports);
        WebSocketStompClient stompClient = new WebSocketStompClient(sockJsClient);

        // SimpleMessageConverter passes payloads through unconverted, which matches JEventsWS
        // asking for byte[] payloads.
        stompClient.setMessageConverter(new SimpleMessageConverter());
        stompClient.setInboundMessageSizeLimit(512 * 1024);

        return stompClient;
    }

    /**
     * Throws IllegalStateException when there is no live session, so a second call after
     * disconnecting fails.
     */
    public void disconnect() {
        if (session != null && session.isConnected()) {
            session.disconnect();
            return;
        }

        throw new IllegalStateException("Não é possivel desconectar sem possuir uma conexão ativa!!");
    }

    public boolean isConnected() {
        return session != null && session.isConnected();
    }

    /**
     * With no initial delay it runs as soon as scheduling starts, opening the first connection.
     * After that it reconnects every 30 seconds whenever the session is missing or closed. It
     * checks isConnected first, so connect's already-connected exception is not reached from here.
     */
    @Scheduled(fixedRate = 30000)
    public void checkIfConnectionIsAlive() {
        if (!isConnected()) connect();
    }

    /**
     * Session-level callbacks: only afterConnected does work, and the others just log.
     */
    private class MyHandler extends StompSessionHandlerAdapter {
        public void afterConnected(StompSession stompSession, StompHeaders stompHeaders) {
            log.info("************************* WEB SOCKET CONNECTADO FLUX *************************");
            // Runs on every successful connect, so each reconnect repeats
            // insertQueuesDescriptions.
            queueDescriptionService.insertQueuesDescriptions();
        }

        @Override
        public void handleTransportError(StompSession session, Throwable exception) {
            log.info("************************* ERROR CONNECTED WEB SOCKET *************************");

            // Only a refused connection (a ConnectException as cause) gets its message logged;
            // other errors log just the session state below.
            if (exception != null && exception.getCause() != null && exception.getCause() instanceof ConnectException) {
                ConnectException connectException = (ConnectException) exception.getCause();
                log.info("Status Message           - " + connectException.getMessage());
                log.info("Status Localized Message - " + connectException.getLocalizedMessage());
            }


            log.info("---------------------------");
            log.info("Session      - " + session.toString());
            log.info("Session ID   - " + session.getSessionId());
            log.info("Session CONN - " + session.isConnected());
        }

        @Override
        public void handleException(StompSession session, StompCommand command, StompHeaders headers, byte[] payload, Throwable exception) {
            if (exception != null && exception.getCause() != null && exception.getCause() instanceof HandshakeException) {
                HandshakeException handshake = ((HandshakeException) exception.getCause());
                log.info("Status Code              - " + handshake.getHttpStatusCode());
                log.info("Status Message           - " + handshake.getMessage());
                log.info("Status Localized Message - " + handshake.getLocalizedMessage());
            }
        }

        @Override
        public void handleFrame(StompHeaders headers, Object payload) {
            log.info("hf");
        }

        protected void finalize() throws Throwable {
            log.info("finalize");
        }
    }
}
