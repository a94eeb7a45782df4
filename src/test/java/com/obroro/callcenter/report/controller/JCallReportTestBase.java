/*
 * Helpers for the call report tests. Abandoned and completed queue calls are written through the
 * same repository methods the CTI event handlers use, with event maps built the way Gson produces
 * them. Callback statuses go through the HTTP endpoints. Reports are then read back with JsonPath,
 * and outgoing calls to the outside servers are picked off the shared MockWebServer by path. Times
 * are built from one truncated now, so the stored values and the expected ones match to the
 * second.
 */
package com.obroro.callcenter.report.controller;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.google.gson.internal.LinkedTreeMap;
import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.JsonPath;
import com.obroro.callcenter.report.JIntegrationTestBase;
import com.obroro.callcenter.report.databases.repository.JQueueCallerAgentRepository;
import com.obroro.callcenter.report.databases.repository.JQueueCallerRepository;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Puts calls in through the program's own writers: the repository inserts the CTI queue events
 * use (contents shaped as Gson gives them, numbers as Double), and POST /event/abandon. The CTI
 * stand-in answers the queues 860 (SUPORTE) and 861 (VENDAS).
 */
abstract class JCallReportTestBase extends JIntegrationTestBase {

	/**
	 * The repository calls below add ".000" to this format, giving a date with milliseconds such
	 * as 2024-06-03 10:00:00.000.
	 */
	static final DateTimeFormatter SQL_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	/**
	 * Mirrors the queue list that the stub returns, so the stored description matches what the
	 * program would look up.
	 */
	static final Map<String, String> DESCRIPTIONS = Map.of("860", "SUPORTE", "861", "VENDAS");

	@Autowired
	JQueueCallerRepository callerRepo;

	@Autowired
	JQueueCallerAgentRepository agentRepo;

	@BeforeEach
	void ctiQueues() {
		// This replaces the base class's answer, because this @BeforeEach runs after the
		// superclass one. Only the members path gets the queue list, and any other path gets an
		// empty JSON object.
		outsideAnswer = request -> new MockResponse().setHeader("Content-Type", "application/json")
				.setBody(request.getPath().endsWith("api/v1/queues/members")
						? "{\"data\":[{\"queue\":\"860\",\"descr\":\"SUPORTE\"},{\"queue\":\"861\",\"descr\":\"VENDAS\"}],\"errors\":[]}"
						: "{}");
	}

	/** The test's start, to the second. */
	final LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);

	/** The test's start less some seconds. */
	LocalDateTime ago(int seconds) {
		return now.minusSeconds(seconds);
	}

	/**
	 * Uses the system zone, the same zone that now comes from, so millis(ago(30)) is the epoch
	 * time of the moment 30 seconds before the test started.
	 */
	static long millis(LocalDateTime date) {
		return date.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	/** MSG_QUEUE_CALLER_ABANDON, stored as the event handler stores it. */
	void queueAbandon(String queue, String caller, String linkedId, double holdTime, LocalDateTime date) {
		LinkedTreeMap<Object, Object> event = event(queue, caller, linkedId, holdTime);
		// Only abandon events carry originalPosition; agentComplete adds talk time and member
		// fields instead.
		event.put("originalPosition", 1.0);
		callerRepo.insertQueueCallerAbandon(event, DESCRIPTIONS.get(queue), date.format(SQL_DATE) + ".000", "QUEUE");
	}

	/** MSG_AGENT_COMPLETE, stored as the event handler stores it (date is the hang-up). */
	void agentComplete(String queue, String caller, String linkedId, double holdTime, double talkTime, String member,
			String exten, LocalDateTime date) {
		LinkedTreeMap<Object, Object> event = event(queue, caller, linkedId, holdTime);
		event.put("talkTime", talkTime);
		event.put("memberName", member);
		// Both channel strings embed the extension, for example Local/2001@from-queue/n for
		// extension 2001.
		event.put("iface", "Local/" + exten + "@from-queue/n");
		event.put("destChannel", "Local/" + exten + "@from-queue-00000001;1");
		event.put("destPriority", 1.0);
		event.put("destChannelState", 6.0);
		agentRepo.insertAgentComplete(event, DESCRIPTIONS.get(queue), date.format(SQL_DATE) + ".000");
	}

	/**
	 * Every number is a Double, such as 1.0 and 6.0, because Gson yields numbers that way for
	 * content typed as Object. uniqueId repeats linkedId, so each call is its own first leg.
	 */
	private static LinkedTreeMap<Object, Object> event(String queue, String caller, String linkedId, double holdTime) {
		LinkedTreeMap<Object, Object> event = new LinkedTreeMap<>();
		event.put("queue", queue);
		event.put("callerIdNum", caller);
		event.put("callerIdName", caller);
		event.put("linkedId", linkedId);
		event.put("uniqueId", linkedId);
		event.put("holdTime", holdTime);
		event.put("position", 1.0);
		event.put("priority", 1.0);
		event.put("channelState", 6.0);
		return event;
	}

	/** POST /event/abandon, as the URA/IVR/Avalie services send it. */
	String postAbandon(String type, String queue, String caller, String linkedId, int holdTime) {
		// Map.of holds at most ten pairs, and this uses eight. holdTime goes out as a JSON number,
		// and every other value as text.
		return rest.postForObject("/api/v1/event/abandon", Map.of("type", type, "option", "1", "queue", queue,
				"callerId", caller, "extension", "2001", "description", type + "-1", "linkedId", linkedId, "holdTime", holdTime),
				String.class);
	}

	/** POST /event/abandon/status; answers the message in data. */
	String postStatus(String queue, String caller, String status, String agent, String exten, long dateCallBack) {
		// Returns only the data field of the JSON reply.
		return JsonPath.read(rest.postForObject("/api/v1/event/abandon/status", Map.of("queue", queue, "callerId", caller,
				"status", status, "agentCallBack", agent, "extenCallBack", exten, "dateCallBack", dateCallBack), String.class),
				"$.data");
	}

	DocumentContext get(String url) {
		return JsonPath.parse(rest.getForObject(url, String.class));
	}

	/** The fields of each row joined by '|'. */
	static List<String> rows(List<Map<String, Object>> rows, String... fields) {
		// String.valueOf turns a missing or null field into "null". For example, fields queue and
		// status give rows such as 860|null.
		return rows.stream().map(row -> Arrays.stream(fields).map(f -> String.valueOf(row.get(f)))
				.collect(Collectors.joining("|"))).collect(Collectors.toList());
	}

	/** The first request the outside servers got on this path. */
	static RecordedRequest outsideRequest(String path) throws InterruptedException {
		// Requests on other paths are taken and discarded on the way, so a later call cannot find
		// them. The test fails if no request arrives within 5 seconds.
		RecordedRequest request;
		do {
			request = OUTSIDE.takeRequest(5, TimeUnit.SECONDS);
			assertNotNull(request, "no request on " + path);
		} while (!request.getPath().equals(path));
		return request;
	}
}
