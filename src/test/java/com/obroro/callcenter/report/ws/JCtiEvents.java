/*
 * Static helpers used independently by the CTI tests. raise calls handleFrame directly on the test
 * thread, so tables can be read right after it returns. posts instead waits for traffic to stop,
 * because the service sends its POSTs asynchronously. outside is meant as the mock server's answer
 * function, and local renders expected stored dates.
 */
package com.obroro.callcenter.report.ws;

import com.google.gson.Gson;
import com.obroro.callcenter.report.ws.events.JEventsWS;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.springframework.messaging.simp.stomp.StompHeaders;

/**
 * What the CTI tests share: the outside servers' answers, a CTI frame as the STOMP session hands
 * it to a handler, and the POSTs the service sent.
 */
public final class JCtiEvents {

	private JCtiEvents() {
	}

	/** Queues 600 SUPORTE and 601 VENDAS, agents 2001-2003, pause types ALMOCO (1 h) and CAFE (15 min); 200 for the rest. */
	public static MockResponse outside(RecordedRequest request) {
		String path = request.getPath();
		if (path.startsWith("/api/v1/queues/members"))
			return json("{\"data\":[{\"queue\":\"600\",\"descr\":\"SUPORTE\",\"members\":[]},{\"queue\":\"601\",\"descr\":\"VENDAS\",\"members\":[]}],\"errors\":[]}");
		if (path.startsWith("/api/v1/agent?extension=")) {
			// The extension is everything after the first =, so an unknown extension, or one
			// followed by more parameters, finds no user and gets an empty content list.
			String user = Map.of("2001", "ana.souza", "2002", "bruno.lima", "2003", "carla.dias").get(path.substring(path.indexOf('=') + 1));
			return json(user == null ? "{\"content\":[]}" : "{\"content\":[{\"user\":\"" + user + "\"}]}");
		}
		// rest is in milliseconds: 3600000 is one hour and 900000 is fifteen minutes.
		if (path.startsWith("/api/v1/pause-type"))
			return json("{\"content\":[{\"type\":\"ALMOCO\",\"rest\":3600000},{\"type\":\"CAFE\",\"rest\":900000}]}");
		// Any other path gets an empty object with status 200.
		return json("{}");
	}

	private static MockResponse json(String body) {
		return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
	}

	/** A frame {type, content, date} handed to the handler as SimpleMessageConverter delivers it: the JSON text as bytes. */
	public static void raise(JEventsWS handler, String type, String date, Object... content) {
		Map<String, Object> map = new LinkedHashMap<>();
		// content alternates key and value. An odd count throws ArrayIndexOutOfBoundsException, a
		// non-String key throws ClassCastException, and LinkedHashMap keeps the given order in the
		// JSON.
		for (int i = 0; i < content.length; i += 2)
			map.put((String) content[i], content[i + 1]);
		Map<String, Object> msg = new LinkedHashMap<>();
		msg.put("type", type);
		msg.put("content", map);
		msg.put("date", date);
		handler.handleFrame(new StompHeaders(), new Gson().toJson(msg).getBytes(StandardCharsets.UTF_8));
	}

	/** An ISO 8601 date as the service stores it: in its own time zone, whole seconds. */
	public static String local(String isoDate) {
		// Instant.parse needs the UTC form ending in Z. SimpleDateFormat then writes the JVM's
		// default zone and drops the milliseconds.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date.from(Instant.parse(isoDate)));
	}

	/** The bodies, sorted, of the POSTs to path the service sent (async, in any order) until it has been quiet for a second. */
	public static List<String> posts(MockWebServer server, String path) throws InterruptedException {
		List<String> bodies = new ArrayList<>();
		RecordedRequest request;
		// Every request taken is consumed, even when it doesn't match, so calling this with a path
		// no request has drains the server.
		while ((request = server.takeRequest(1, TimeUnit.SECONDS)) != null)
			if ("POST".equals(request.getMethod()) && path.equals(request.getPath()))
				bodies.add(request.getBody().readUtf8());
		// Sorting makes the list comparable despite the asynchronous send order.
		Collections.sort(bodies);
		return bodies;
	}
}
