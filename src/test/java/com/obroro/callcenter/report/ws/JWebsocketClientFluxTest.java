/*
 * Starts a real STOMP/SockJS session from JWebsocketClientFlux to a broker exposed by the test's
 * own server, pointing the client there by rewriting its urlCti field. The nested configuration
 * records each subscribed destination in SUBSCRIBED. It answers a message on
 * /service/customer/action by keeping the body in PINGS and sending a MSG_PONG to /user/customer.
 * The test waits on those static collections and on captured log output, because subscriptions,
 * pings and pongs arrive on other threads.
 */
package com.obroro.callcenter.report.ws;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obroro.callcenter.report.JIntegrationTestBase;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.TestConfiguration;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.context.annotation.Bean;
import org.springframework.context.event.EventListener;
import org.springframework.messaging.handler.annotation.MessageMapping;
import org.springframework.messaging.handler.annotation.SendTo;
import org.springframework.messaging.simp.config.MessageBrokerRegistry;
import org.springframework.messaging.simp.stomp.StompHeaderAccessor;
import org.springframework.stereotype.Controller;
import org.springframework.test.context.TestPropertySource;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.web.socket.config.annotation.EnableWebSocketMessageBroker;
import org.springframework.web.socket.config.annotation.StompEndpointRegistry;
import org.springframework.web.socket.config.annotation.WebSocketMessageBrokerConfigurer;
import org.springframework.web.socket.messaging.SessionSubscribeEvent;

/**
 * The STOMP/SockJS session to the CTI server, against a tiny CTI endpoint the test's own server
 * offers at api/ws (an api/ path, which a loopback request may reach): connect and subscribe,
 * queue descriptions reloaded on connect, MSG_PING answered with a MSG_PONG the service receives.
 */
@ExtendWith(OutputCaptureExtension.class)
@TestPropertySource(properties = "logging.level.com.obroro.callcenter.report.ws.events.JEventPong=TRACE")
class JWebsocketClientFluxTest extends JIntegrationTestBase {

	/**
	 * Static and thread-safe, because broker callbacks on server threads write what the test
	 * thread reads.
	 */
	static final List<String> SUBSCRIBED = new CopyOnWriteArrayList<>();
	static final BlockingQueue<String> PINGS = new LinkedBlockingQueue<>();

	@TestConfiguration
	@EnableWebSocketMessageBroker
	static class CtiEndpoint implements WebSocketMessageBrokerConfigurer {
		@Override
		public void registerStompEndpoints(StompEndpointRegistry registry) {
			// Any origin pattern is accepted for the SockJS endpoint the client connects to.
			registry.addEndpoint("/api/ws").setAllowedOriginPatterns("*").withSockJS();
		}

		@Override
		public void configureMessageBroker(MessageBrokerRegistry registry) {
			registry.enableSimpleBroker("/extension", "/queue", "/user");
			// Moving the user prefix off /user/ makes /user/customer an ordinary broker
			// destination, so the pong reaches every subscriber without user resolution.
			registry.setUserDestinationPrefix("/unused-user/");
			// Frames sent to /service/... are routed to @MessageMapping methods, so
			// /service/customer/action reaches CustomerAction.ping.
			registry.setApplicationDestinationPrefixes("/service");
		}

		@EventListener
		void subscribed(SessionSubscribeEvent event) {
			// One entry is added per SUBSCRIBE frame, so a second connection would push the count
			// above five.
			SUBSCRIBED.add(StompHeaderAccessor.wrap(event.getMessage()).getDestination());
		}

		@Bean
		CustomerAction customerAction() {
			return new CustomerAction();
		}
	}

	@Controller
	static class CustomerAction {
		@MessageMapping("/customer/action")
		@SendTo("/user/customer")
		String ping(byte[] body) {
			PINGS.add(new String(body, StandardCharsets.UTF_8));
			return "{\"type\":\"MSG_PONG\",\"content\":{\"ping\":\"00024\"},\"date\":\"2024-05-06T10:00:00.000-03:00\"}";
		}
	}

	@Autowired
	private JWebsocketClientFlux flux;

	@LocalServerPort
	private int port;

	@Test
	void connectsSubscribesReloadsQueuesAndGetsAPongForItsPing(CapturedOutput output) throws InterruptedException {
		outsideAnswer = JCtiEvents::outside;
		// Replaces the CTI address with this server's random port and path, so the endpoint
		// registered above is the one reached.
		ReflectionTestUtils.setField(flux, "urlCti", "127.0.0.1:" + port + "/callcenter-report/api/");
		try {
			flux.checkIfConnectionIsAlive();
			assertTrue(flux.isConnected());
			// Connecting triggers a reload of queue descriptions from the outside mock.
			assertEquals("/api/v1/queues/members", OUTSIDE.takeRequest(5, TimeUnit.SECONDS).getPath());
			// Waits up to five seconds, in 100 ms steps, for the five subscriptions.
			for (int i = 0; i < 50 && SUBSCRIBED.size() < 5; i++)
				Thread.sleep(100);
			assertEquals(Set.of("/extension", "/queue", "/queue/agent", "/queue/statistics", "/user/customer"), new TreeSet<>(SUBSCRIBED));

			flux.checkIfConnectionIsAlive();
			flux.sendPing();
			assertEquals("{\"type\":\"MSG_PING\",\"content\":\"00024\"}", PINGS.poll(5, TimeUnit.SECONDS));
			// The PONG log line appears only because the property above sets JEventPong to TRACE.
			for (int i = 0; i < 50 && !output.getOut().contains("PONG Recebido"); i++)
				Thread.sleep(100);
			assertTrue(output.getOut().contains("PONG Recebido"));
			assertEquals(5, SUBSCRIBED.size(), "a second check on a live session connects nothing");
		} finally {
			// Disconnecting in finally keeps the session from outliving the test when an assertion
			// fails.
			flux.disconnect();
		}
	}
}
