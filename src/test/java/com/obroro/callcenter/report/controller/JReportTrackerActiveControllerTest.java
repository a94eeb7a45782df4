/*
 * Checks the tracker-active report over three tracked calls posted before each test: two by Ana
 * Souza with status 1 and one by Carla Dias with status 2. Only the first call is classified, as
 * Retorno, through the classification endpoint. One test reads the times the report derives for
 * each call; the other tests its status, agent and classification filters and its paging.
 */
package com.obroro.callcenter.report.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class JReportTrackerActiveControllerTest extends JCallsIntegrationBase {

	@BeforeEach
	void saveThreeTrackedCalls() {
		post("/api/v1/tracker-active/call", tracked("Ana Souza", "2001", "81999990001", "600", "SUPORTE", 1717412400000L, 30, 95, 1, "1717412400.201"));
		post("/api/v1/tracker-active/call", tracked("Carla Dias", "2003", "81999990002", "601", "VENDAS", 1717413000000L, 20, 15, 2, "1717413000.202"));
		post("/api/v1/tracker-active/call", tracked("Ana Souza", "2001", "81999990003", "600", "SUPORTE", 1719831800000L, 10, 60, 1, "1719831800.203"));
		post("/api/v1/tracker-active/classification", "[{\"id\":1,\"classification\":\"Retorno\"}]");
	}

	@Test
	void callsReportGivesTheTimesOfEachCall() {
		JsonNode calls = get("/api/v1/tracker-active-report/calls").get("content");

		assertEquals(3, calls.size());
		// The report lists the calls in reverse order of posting, so index 2 holds id 1.
		JsonNode first = calls.get(2);
		assertEquals(1, first.get("id").asLong());
		assertEquals("03/06/2024", first.get("callDate").asText());
		assertEquals("11:00:00", first.get("callTime").asText());
		assertEquals("0:00:30", first.get("holdTime").asText());
		assertEquals("0:01:35", first.get("talkTime").asText());
		// Total is hold plus talk: 30 + 95 = 125 s = 0:02:05.
		assertEquals("0:02:05", first.get("totalTime").asText());
		assertEquals("Retorno", first.get("callClassification").asText());
		JsonNode unanswered = calls.get(1);
		// The status-2 call shows no talk, and its total is the 20 s hold alone, though 15 was
		// posted.
		assertEquals(true, unanswered.get("talkTime").isNull());
		assertEquals("0:00:20", unanswered.get("totalTime").asText());
	}

	@Test
	void callsReportFiltersByStatusAgentAndClassificationAndPages() {
		JsonNode unanswered = get("/api/v1/tracker-active-report/calls?status=2").get("content");
		assertEquals(1, unanswered.size());
		assertEquals("Carla Dias", unanswered.get(0).get("memberName").asText());
		// Only Ana's second call is unclassified, since id 1 is Retorno.
		JsonNode unclassified = get("/api/v1/tracker-active-report/calls?agents=Ana Souza&classifications=__NO_CLASSIFICATION__").get("content");
		assertEquals(1, unclassified.size());
		assertEquals(3, unclassified.get(0).get("id").asLong());

		// Status 1 holds ids 3 then 1. With size 1, the zero-based page 1 is the second and last
		// page and holds id 1.
		JsonNode page = get("/api/v1/tracker-active-report/calls?status=1&size=1&page=1");
		assertEquals(1, page.get("content").size());
		assertEquals(1, page.get("content").get(0).get("id").asLong());
		assertEquals(2, page.get("totalElements").asInt());
		assertEquals(true, page.get("lastPage").asBoolean());
	}
}
