/*
 * Integration tests for protocol lookups. Before each test, one call of each kind (dialer, tracked
 * active, answered, abandoned) is stored and linked to ANS protocol numbers P1 to P3 through
 * /api/v1/ans. The answered and abandoned calls are written straight through the repositories,
 * using key/value maps from event() plus a queue description and a timestamp. Each test then
 * queries a protocol endpoint by protocol number or by raw linkedid, and checks which kinds are
 * found, the original linkedid kept beside the protocol, and durations in H:MM:SS.
 */
package com.obroro.callcenter.report.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.gson.internal.LinkedTreeMap;
import com.obroro.callcenter.report.databases.repository.JQueueCallerAgentRepository;
import com.obroro.callcenter.report.databases.repository.JQueueCallerRepository;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Protocol P1 names the dialer call 1717495200.104 and the answered call 1717500000.301, P2 the
 * tracked call 1717412400.201, P3 the abandoned call 1717500000.302.
 */
class JReportProtocolControllerTest extends JCallsIntegrationBase {

	/**
	 * Protocol numbers used as lookup keys; P1 links two calls.
	 */
	private static final String P1 = "1111112024060420001", P2 = "1111112024060310002", P3 = "1111112024060420003";

	@Autowired
	private JQueueCallerAgentRepository agentRepository;

	@Autowired
	private JQueueCallerRepository callerRepository;

	/**
	 * Builds an ordered map from alternating keys and values, so the argument count must be even.
	 * Numbers are passed as doubles, the type Gson gives JSON numbers when it reads them into such
	 * a map.
	 */
	private static LinkedTreeMap<Object, Object> event(Object... keysAndValues) {
		LinkedTreeMap<Object, Object> content = new LinkedTreeMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			content.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return content;
	}

	@BeforeEach
	void saveOneCallOfEachKind() {
		// Also stores the base class's dialer calls, one of which has linkedid 1717495200.104.
		saveTwoCampaignsAndFourCalls();
		post("/api/v1/tracker-active/call", tracked("Ana Souza", "2001", "81999990001", "600", "SUPORTE", 1717412400000L, 30, 95, 1, "1717412400.201"));
		// Answered in 601 at 11:22:30 with a talk time of 150 s and a hold of 12 s; the endpoint
		// reports it answered at 11:20:00, the end time minus the talk time.
		agentRepository.insertAgentComplete(event("holdTime", 12.0, "talkTime", 150.0, "destPriority", 1.0, "destChannelState", 6.0,
				"iface", "Local/2003@from-queue/n", "linkedId", "1717500000.301", "uniqueId", "1717500000.301", "queue", "601",
				"memberName", "Carla Dias", "priority", 1.0, "channelState", 6.0, "callerIdNum", "81988887777", "callerIdName", "Cliente X",
				"context", "ext-queues"), "VENDAS", "2024-06-04 11:22:30.000");
		// Abandoned in 600 at 11:30:00 after a 45 s hold, with type QUEUE.
		callerRepository.insertQueueCallerAbandon(event("position", 1.0, "originalPosition", 1.0, "holdTime", 45.0,
				"linkedId", "1717500000.302", "uniqueId", "1717500000.302", "queue", "600", "priority", 1.0, "channelState", 6.0,
				"callerIdNum", "81977776666", "callerIdName", "Cliente Y", "context", "ext-queues"), "SUPORTE", "2024-06-04 11:30:00.000", "QUEUE");
		// Each post links one linkedid to a protocol; P1 covers both a dialer call and the
		// answered call.
		post("/api/v1/ans", ans(P1, "1717495200.104", "601", 1));
		post("/api/v1/ans", ans(P1, "1717500000.301", "601", 1));
		post("/api/v1/ans", ans(P2, "1717412400.201", "600", 0));
		post("/api/v1/ans", ans(P3, "1717500000.302", "600", 1));
	}

	@Test
	void answeredCallIsFoundByLinkedidAndByAnsProtocol() {
		JsonNode byLinkedid = get("/api/v1/protocol/call-answered?protocolNumber=1717500000.301");

		// Looking up the raw linkedid or its protocol gives the same JSON: linkedid shows the
		// protocol, and the call's own id moves to originalLinkedid.
		assertEquals(byLinkedid, get("/api/v1/protocol/call-answered?protocolNumber=" + P1));
		assertEquals(1, byLinkedid.size());
		JsonNode call = byLinkedid.get(0);
		assertEquals("11:20:00", call.get("timeAnswered").asText());
		assertEquals("0:02:30", call.get("duration").asText());
		assertEquals("Carla Dias", call.get("memberName").asText());
		assertEquals("2003", call.get("extension").asText());
		assertEquals(P1, call.get("linkedid").asText());
		assertEquals("1717500000.301", call.get("originalLinkedid").asText());
		// An unknown protocol gives an empty array.
		assertEquals(0, get("/api/v1/protocol/call-answered?protocolNumber=999").size());
	}

	@Test
	void abandonedCallIsFoundByAnsProtocol() {
		JsonNode calls = get("/api/v1/protocol/call-abandon?protocolNumber=" + P3);

		assertEquals(1, calls.size());
		assertEquals("0:00:45", calls.get(0).get("holdTime").asText());
		assertEquals("81977776666", calls.get(0).get("callerId").asText());
		assertEquals("QUEUE", calls.get(0).get("type").asText());
		assertEquals("1717500000.302", calls.get(0).get("originalLinkedid").asText());
		// P1 links no abandoned call, so the abandon lookup is empty for it.
		assertEquals(0, get("/api/v1/protocol/call-abandon?protocolNumber=" + P1).size());
	}

	@Test
	void dialerCallIsFoundByAnsProtocol() {
		JsonNode calls = get("/api/v1/protocol/call-dialer?protocolNumber=" + P1);

		assertEquals(1, calls.size());
		// Of the base class's dialer calls, only id 4 carries the linkedid linked to P1.
		assertEquals(4, calls.get(0).get("id").asLong());
		assertEquals("Campanha B", calls.get(0).get("campaignName").asText());
		assertEquals("0:03:20", calls.get(0).get("talkTime").asText());
		assertEquals(P1, calls.get(0).get("linkedid").asText());
	}

	@Test
	void trackedCallIsFoundByLinkedid() {
		JsonNode calls = get("/api/v1/protocol/call-tracked-active?protocolNumber=1717412400.201");

		assertEquals(1, calls.size());
		assertEquals("81999990001", calls.get(0).get("destination").asText());
		// totalTime 0:02:05 is 30 + 95 s, the two durations given to tracked().
		assertEquals("0:02:05", calls.get(0).get("totalTime").asText());
		// P3 names an abandoned call, not a tracked one, so nothing is found.
		assertEquals(0, get("/api/v1/protocol/call-tracked-active?protocolNumber=" + P3).size());
	}

	@Test
	void allCallsGivesEachKindApart() {
		JsonNode all = get("/api/v1/protocol/all-calls?protocolNumber=" + P1);

		// all-calls splits the matches by kind; P1 has one answered call and one dialer call.
		assertEquals(P1, all.get("protocol").asText());
		assertEquals(1, all.get("answeredCalls").size());
		assertEquals(0, all.get("abandonCalls").size());
		assertEquals(1, all.get("dialerCalls").size());
		assertEquals(0, all.get("trackedActiveCalls").size());
		JsonNode none = get("/api/v1/protocol/all-calls?protocolNumber=999");
		assertEquals(0, none.get("answeredCalls").size() + none.get("abandonCalls").size() + none.get("dialerCalls").size() + none.get("trackedActiveCalls").size());
	}

	@Test
	void callRecordsGivesEveryKindInOneList() {
		// call-records merges every kind into one list; here the dialer call comes first, and
		// received calls are typed RECEIVED and carry a callStatus.
		JsonNode records = get("/api/v1/protocol/call-records?protocolNumber=" + P1);

		assertEquals(2, records.size());
		assertEquals("DIALER", records.get(0).get("callType").asText());
		assertEquals("Campanha B", records.get(0).get("campaignName").asText());
		assertEquals("RECEIVED", records.get(1).get("callType").asText());
		assertEquals("ANSWERED", records.get(1).get("callStatus").asText());
		assertEquals("0:00:12", records.get(1).get("holdTime").asText());
		JsonNode abandoned = get("/api/v1/protocol/call-records?protocolNumber=1717500000.302");
		assertEquals("NOT_ANSWERED", abandoned.get(0).get("callStatus").asText());
		assertEquals("QUEUE", abandoned.get(0).get("abandonType").asText());
		// P2, the tracked active call, comes back typed ORIGINATED.
		assertEquals("ORIGINATED", get("/api/v1/protocol/call-records?protocolNumber=" + P2).get(0).get("callType").asText());
		assertEquals(0, get("/api/v1/protocol/call-records?protocolNumber=999").size());
	}

	@Test
	void callRecordsFlagAnAnsweredRecordFollowedByAnotherQueueAsATransfer() {
		// A queue abandon in 600 at 11:30 on the answered call's linkedid, after that call was
		// answered in 601.
		callerRepository.insertQueueCallerAbandon(event("holdTime", 20.0, "linkedId", "1717500000.301", "queue", "600",
				"callerIdNum", "81988887777", "callerIdName", "Cliente X"), "SUPORTE", "2024-06-04 11:30:00.000", "QUEUE");

		JsonNode records = get("/api/v1/protocol/call-records?protocolNumber=1717500000.301");
		// The answered record, followed by a record in another queue, gets transfer 1; the later
		// abandon has neither flag.
		assertEquals("ANSWERED 0 1", records.get(0).get("callStatus").asText() + " " + records.get(0).get("overflow") + " " + records.get(0).get("transfer"));
		assertEquals("NOT_ANSWERED 0 0", records.get(1).get("callStatus").asText() + " " + records.get(1).get("overflow") + " " + records.get(1).get("transfer"));
	}
}
