/*
 * Builds the shared statistic fixture and the helpers the statistic tests read it with. Queue
 * events go straight through the program's repository inserts, while dialer and tracked calls go
 * through its REST endpoints. Classifications go through the answered-call classification endpoint
 * and CDR rows through a JdbcTemplate, with all times read in the JVM's default zone. Before each
 * test the mocked CTI answer is set to name the queues; after it the queue-description map is
 * emptied and the CDR rows removed. The reading helpers GET a path, take its "data" node, pick one
 * row by field values and join its figures into comparable text.
 */
package com.obroro.callcenter.report.controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.obroro.callcenter.report.JIntegrationTestBase;
import com.obroro.callcenter.report.databases.repository.JQueueCallerAgentRepository;
import com.obroro.callcenter.report.databases.repository.JQueueCallerRepository;
import com.obroro.callcenter.report.retrofit.schedule.JGetQueuesDescription;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import okhttp3.mockwebserver.MockResponse;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Calls of two queues (600, 601) on two days (2025-03-10 and 11), written by the program's own
 * writers: the queue caller / agent event inserts, the dialer and tracked-call POSTs. All times
 * below are the event times the CTI server stamps.
 *
 * 10/03 L1 600 answered, completes 09:10:00, talk 120, hold 10 (answered 09:08:00), agent1
 * 10/03 L2 600 abandoned 09:20:00 after 30 s
 * 10/03 L3 601 answered, completes 09:45:00, talk 300, hold 25 (answered 09:40:00), agent2
 * 10/03 L4 601 abandoned 10:05:00 after 5 s
 * 10/03 L5 600 abandoned 10:15:00 after 40 s, then 601 answered, completes 10:20:00, talk 60, hold 15 (10:19:00), agent1
 * 11/03 L6 600 answered, completes 14:05:00.500, talk 200, hold 50 (answered 14:01:40), agent2
 * 11/03 L7 600 abandoned in the URA 14:10:00 after 12 s
 * 11/03 L8 601 abandoned 14:30:00 after 8 s
 * dialer: 10/03 11:00 600 answered talk 90 "Venda"; 11/03 11:30 600 not answered
 * tracked: 11/03 15:00 601 answered talk 100 "Venda"
 * The CTI stand-in names queue 600 "Q600" and 601 "Q601".
 */
abstract class JStatisticTestData extends JIntegrationTestBase {

	/**
	 * ISO dates that millis and period join to a time of day.
	 */
	static final String DAY1 = "2025-03-10";
	static final String DAY2 = "2025-03-11";

	@Autowired
	JQueueCallerRepository callerRepository;

	@Autowired
	JQueueCallerAgentRepository agentRepository;

	@Autowired
	JGetQueuesDescription queuesDescription;

	@Autowired
	@Qualifier("asteriskCdrJdbcTemplate")
	JdbcTemplate cdr;

	@BeforeEach
	void ctiQueues() {
		// Paths containing queues/members get the two queue descriptions; any other outside call
		// gets an empty object.
		outsideAnswer = request -> new MockResponse().setHeader("Content-Type", "application/json")
				.setBody(request.getPath().contains("queues/members")
						? "{\"data\":[{\"queue\":\"600\",\"descr\":\"Q600\"},{\"queue\":\"601\",\"descr\":\"Q601\"}],\"errors\":[]}"
						: "{}");
	}

	@AfterEach
	void forgetCtiQueues() {
		// Empties the map held by the shared bean, so one test's descriptions do not stay for the
		// next.
		queuesDescription.getMapQueueDescription().clear();
	}

	@AfterEach
	void removeCdrRows() {
		// Deletes only the linkedids that cdrCalls writes.
		cdr.update("DELETE FROM cdr_mirror WHERE linkedid IN ('c1', 'c2', 'c3', 'c4', 'c5')");
	}

	static long millis(String dateTime) {
		// Turns "yyyy-MM-dd HH:mm:ss" into ISO form by putting T for the space, then reads it in
		// the system default zone. For example, DAY1 + " 09:10:00" becomes the epoch millisecond
		// of that local time.
		return LocalDateTime.parse(dateTime.replace(' ', 'T')).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	/** From 14:40 of DAY1 to 14:35 of DAY2: two calendar dates in less than 24 hours. */
	static final String PART_DAYS = "initialDate=" + millis(DAY1 + " 14:40:00") + "&finalDate=" + millis(DAY2 + " 14:35:00");

	/** initialDate/finalDate of the whole two days. */
	static String period(String from, String to) {
		// The end is 23:59:59 of the last date, so period(DAY2, DAY2) covers exactly one day.
		return "initialDate=" + millis(from + " 00:00:00") + "&finalDate=" + millis(to + " 23:59:59");
	}

	@SuppressWarnings("unchecked")
	private static LinkedTreeMap<Object, Object> event(String json) {
		// The repository inserts take the event as a Gson LinkedTreeMap, so the JSON text is
		// parsed into that type.
		return new Gson().fromJson(json, LinkedTreeMap.class);
	}

	/**
	 * Writes one agent-complete event, with the queue description always Q plus the queue and
	 * completed passed as the event time.
	 */
	void answered(String linkedId, String queue, String caller, String agent, int talk, int hold, String completed) {
		agentRepository.insertAgentComplete(event("{\"linkedId\":\"" + linkedId + "\",\"queue\":\"" + queue
				+ "\",\"memberName\":\"" + agent + "\",\"iface\":\"Local/" + agent.length() + "@from-queue/n\",\"callerIdNum\":\""
				+ caller + "\",\"callerIdName\":\"Client " + caller + "\",\"talkTime\":" + talk + ",\"holdTime\":" + hold
				+ ",\"priority\":1,\"channelState\":6,\"destPriority\":1,\"destChannelState\":6,\"reason\":\"caller\"}"),
				"Q" + queue, completed);
	}

	/**
	 * Writes one abandon event, where type is QUEUE or URA and hold is the wait before leaving.
	 */
	void abandoned(String linkedId, String queue, String caller, int hold, String at, String type) {
		callerRepository.insertQueueCallerAbandon(event("{\"linkedId\":\"" + linkedId + "\",\"queue\":\"" + queue
				+ "\",\"callerIdNum\":\"" + caller + "\",\"callerIdName\":\"Client " + caller + "\",\"holdTime\":" + hold
				+ ",\"position\":1,\"originalPosition\":1,\"priority\":1,\"channelState\":6}"),
				"Q" + queue, at, type);
	}

	void queueCalls() {
		answered("L1", "600", "11999990001", "agent1", 120, 10, DAY1 + " 09:10:00.000");
		abandoned("L2", "600", "11999990002", 30, DAY1 + " 09:20:00.000", "QUEUE");
		answered("L3", "601", "11999990003", "agent2", 300, 25, DAY1 + " 09:45:00.000");
		abandoned("L4", "601", "11999990004", 5, DAY1 + " 10:05:00.000", "QUEUE");
		// L5 is written twice under one linkedId, abandoned in 600 and then answered in 601. The
		// consolidated reports count it once, the unconsolidated ones once per queue.
		abandoned("L5", "600", "11999990005", 40, DAY1 + " 10:15:00.000", "QUEUE");
		answered("L5", "601", "11999990005", "agent1", 60, 15, DAY1 + " 10:20:00.000");
		answered("L6", "600", "11999990006", "agent2", 200, 50, DAY2 + " 14:05:00.500");
		abandoned("L7", "600", "11999990007", 12, DAY2 + " 14:10:00.000", "URA");
		abandoned("L8", "601", "11999990008", 8, DAY2 + " 14:30:00.000", "QUEUE");
	}

	private void post(String path, String json) {
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		int status = rest.postForEntity(path, new HttpEntity<>(json, headers), String.class).getStatusCodeValue();
		// Any status other than 200 stops the setup at once, instead of surfacing later as wrong
		// counts.
		if (status != 200) {
			throw new IllegalStateException(path + " answered " + status);
		}
	}

	/**
	 * Status 1 is answered and 2 not answered in this data, and a null talk or classification is
	 * written as JSON null.
	 */
	void dialerCall(String linkedId, String queue, String at, int status, Integer talk, String classification) {
		post("/api/v1/dialer/call", "{\"campaignName\":\"Camp\",\"campaignCreationDate\":" + millis(DAY1 + " 08:00:00")
				+ ",\"contact\":{\"mailingId\":\"m1\",\"name\":\"Contact " + linkedId + "\",\"mainPhoneNumber\":\"1133330000\"},"
				+ "\"queue\":\"" + queue + "\",\"memberName\":\"agent1\",\"extension\":\"1001\",\"callDate\":" + millis(at)
				+ ",\"talkTime\":" + talk + ",\"callStatus\":" + status + ",\"callClassification\":"
				+ (classification == null ? "null" : "\"" + classification + "\"") + ",\"attempt\":1,\"linkedid\":\"" + linkedId + "\"}");
	}

	void trackedCall(String linkedId, String queue, String at, int talk, String classification) {
		post("/api/v1/tracker-active/call", "{\"memberName\":\"agent2\",\"extension\":\"1002\",\"destination\":\"1144440000\","
				+ "\"callClassification\":\"" + classification + "\",\"queue\":\"" + queue + "\",\"queueDescription\":\"Q" + queue
				+ "\",\"callDate\":" + millis(at) + ",\"answeredDate\":" + millis(at) + ",\"hangupDate\":" + (millis(at) + talk * 1000L)
				+ ",\"talkTime\":" + talk + ",\"holdTime\":0,\"callStatus\":1,\"linkedid\":\"" + linkedId + "\"}");
	}

	void dialerAndTrackedCalls() {
		dialerCall("D1", "600", DAY1 + " 11:00:00", 1, 90, "Venda");
		dialerCall("D2", "600", DAY2 + " 11:30:00", 2, null, null);
		trackedCall("T1", "601", DAY2 + " 15:00:00", 100, "Venda");
	}

	/** Classifies answered calls through POST /api/v1/call/answered/classification. */
	void classify(Map<String, String> classificationByLinkedId) {
		StringBuilder body = new StringBuilder("[");
		classificationByLinkedId.forEach((linkedId, classification) -> {
			// Every agent_complete row of the linkedId gets the classification, so each answered
			// row of one call is classified.
			List<Long> ids = db.queryForList("SELECT id FROM agent_complete WHERE linkedId = ?", Long.class, linkedId);
			// A comma precedes an entry once the body holds more than its opening bracket, and an
			// empty map posts [].
			ids.forEach(id -> body.append(body.length() > 1 ? "," : "").append("{\"id\":").append(id)
					.append(",\"classification\":\"").append(classification).append("\"}"));
		});
		post("/api/v1/call/answered/classification", body.append("]").toString());
	}

	/**
	 * CDR rows (the stand-in asteriskcdrdb has no writer in this program).
	 * c1 10/03 09:05 entry 4000, queue 600, answered by 1001: talk 100 (queue leg 130)
	 * c2 10/03 09:30 entry 4000, queue 600, abandoned after 25
	 * c3 10/03 10:10 entry 4001, queue 601, answered: talk 50 (queue leg 70)
	 * c4 11/03 14:00 entry 4000, queue 600, abandoned after 8 by the caller of c1
	 * c5 11/03 14:20 internal caller 1001 (short number, never counted)
	 */
	void cdrCalls() {
		// Clears earlier rows first, so calling this twice does not duplicate them.
		removeCdrRows();
		cdrRow(DAY1 + " 09:05:00", "11988880001", "4000", "SIP/trunk-1", "Queue", "600,t", 130, "c1", 1);
		cdrRow(DAY1 + " 09:05:20", "11988880001", "1001", "Local/1001@from-queue-1;1", "Dial", "SIP/1001", 100, "c1", 2);
		cdrRow(DAY1 + " 09:30:00", "11988880002", "4000", "SIP/trunk-2", "Queue", "600,t", 25, "c2", 3);
		cdrRow(DAY1 + " 10:10:00", "11988880003", "4001", "SIP/trunk-3", "Queue", "601,t", 70, "c3", 4);
		cdrRow(DAY1 + " 10:10:20", "11988880003", "1002", "Local/1002@from-queue-2;1", "Dial", "SIP/1002", 50, "c3", 5);
		cdrRow(DAY2 + " 14:00:00", "11988880001", "4000", "SIP/trunk-4", "Queue", "600,t", 8, "c4", 6);
		cdrRow(DAY2 + " 14:20:00", "1001", "4000", "SIP/1001-1", "Queue", "600,t", 20, "c5", 7);
	}

	private void cdrRow(String calldate, String src, String dst, String channel, String lastapp, String lastdata, int billsec,
			String linkedid, int sequence) {
		// Disposition is always ANSWERED, and billsec carries the leg length listed above.
		cdr.update("INSERT INTO cdr_mirror (calldate, src, dst, channel, lastapp, lastdata, billsec, disposition, linkedid, sequence)"
				+ " VALUES (?, ?, ?, ?, ?, ?, ?, 'ANSWERED', ?, ?)", calldate, src, dst, channel, lastapp, lastdata, billsec, linkedid, sequence);
	}

	// ---- reading the answers

	/** GET path (below /api/v1/) expecting 200; returns "data". */
	JsonNode data(String path) {
		// Paths are given without /api/v1/, and an answer other than 200 fails the test with its
		// body.
		ResponseEntity<String> answer = rest.getForEntity("/api/v1/" + path, String.class);
		if (answer.getStatusCodeValue() != 200) {
			throw new AssertionError(path + " answered " + answer.getStatusCodeValue() + ": " + answer.getBody());
		}
		try {
			// Returns the data node, or null when the body has none.
			return new ObjectMapper().readTree(answer.getBody()).get("data");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The one row whose fields have these values (pairs of name, value; a null value matches null). */
	static JsonNode row(JsonNode rows, String... pairs) {
		List<JsonNode> found = new ArrayList<>();
		rows.forEach(r -> {
			boolean match = true;
			for (int i = 0; i < pairs.length; i += 2) {
				JsonNode v = r.get(pairs[i]);
				// Each named field must be present in every row. A null expected value matches
				// only JSON null, and any other value is compared with the field's text, so "5"
				// matches the number 5.
				match &= pairs[i + 1] == null ? v.isNull() : pairs[i + 1].equals(v.asText());
			}
			if (match) {
				found.add(r);
			}
		});
		// Zero or several matches both fail, listing the count, the pairs and all rows.
		if (found.size() != 1) {
			throw new AssertionError(found.size() + " rows with " + String.join(",", pairs) + " in " + rows);
		}
		return found.get(0);
	}

	/** The values of these fields, joined by commas. */
	static String figures(JsonNode row, String... fields) {
		List<String> values = new ArrayList<>();
		for (String f : fields) {
			// Numbers come out in Jackson's text, e.g. 0.5 for a double and 5 for an int, as the
			// expected strings spell them.
			values.add(row.get(f).asText());
		}
		return String.join(",", values);
	}

	/** Rows with any non-zero number in these fields. */
	static List<JsonNode> withCalls(JsonNode rows, String... fields) {
		// A row is kept if any named field reads as non-zero, e.g. a day total with offered 5.
		return StreamSupport.stream(rows.spliterator(), false)
				.filter(r -> List.of(fields).stream().anyMatch(f -> r.get(f).asDouble() != 0))
				.collect(Collectors.toList());
	}
}
