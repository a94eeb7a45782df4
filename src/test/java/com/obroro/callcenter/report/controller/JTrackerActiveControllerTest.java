/*
 * Drives the tracker-active endpoints over HTTP and checks what lands in tracked_active_calls. The
 * tests cover saving a tracked call, refusing one without a destination, blanking answer data for
 * a status 2 call, listing calls by linkedid and classifying several ids in one POST. Each test
 * posts bodies built by tracked, then reads back either the JSON data node or the table through
 * db.
 */
package com.obroro.callcenter.report.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import org.junit.jupiter.api.Test;

class JTrackerActiveControllerTest extends JCallsIntegrationBase {

	@Test
	void savesATrackedCallAndRefusesOneWithoutDestination() {
		String call = tracked("Ana Souza", "2001", "81999990001", "600", "SUPORTE", 1717412400000L, 30, 95, 1, "1717412400.201");
		// String.replace swaps every closing brace, so answeredDate (30 s after the call date) is
		// added as one field only while the tracked body is a single flat object.
		JsonNode saved = post("/api/v1/tracker-active/call", call.replace("}", ",\"answeredDate\":1717412430000}")).getBody().get("data");

		assertEquals(1, saved.get("id").asLong());
		Map<String, Object> row = db.queryForMap("SELECT callDate, answeredDate, hangupDate, talkTime, holdTime, callStatus FROM tracked_active_calls");
		assertEquals("2024-06-03 11:00:00.0", row.get("callDate").toString());
		assertEquals("2024-06-03 11:00:30.0", row.get("answeredDate").toString());
		// The expected hangup is 125 s after the call date: the 30 s hold plus the 95 s talk time
		// asserted below.
		assertEquals("2024-06-03 11:02:05.0", row.get("hangupDate").toString());
		assertEquals(95, row.get("talkTime"));
		assertEquals(30, row.get("holdTime"));
		// Removing the destination field together with its comma keeps the JSON well formed, so
		// the 400 answers the missing destination.
		assertEquals(400, post("/api/v1/tracker-active/call", call.replace("\"destination\":\"81999990001\",", "")).getStatusCodeValue());
	}

	@Test
	void keepsNoTalkTimeNorAnswerDateForAnUnansweredCall() {
		post("/api/v1/tracker-active/call", tracked("Carla Dias", "2003", "81999990002", "601", "VENDAS", 1717413000000L, 20, 15, 2, "1717413000.202"));

		Map<String, Object> row = db.queryForMap("SELECT answeredDate, talkTime, callStatus FROM tracked_active_calls");
		// Status 2 leaves both answeredDate and talkTime null, even though tracked was handed
		// non-zero times.
		assertNull(row.get("answeredDate"));
		assertNull(row.get("talkTime"));
		assertEquals(2, row.get("callStatus"));
	}

	@Test
	void classificationListsTheTrackedCallsOfALinkedid() {
		post("/api/v1/tracker-active/call", tracked("Ana Souza", "2001", "81999990001", "600", "SUPORTE", 1717412400000L, 30, 95, 1, "1717412400.201"));
		post("/api/v1/tracker-active/call", tracked("Carla Dias", "2003", "81999990002", "601", "VENDAS", 1717413000000L, 20, 15, 2, "1717413000.202"));

		JsonNode calls = get("/api/v1/tracker-active/classification?linkedid=1717413000.202");

		// Only the second call carries this linkedid, so a single row comes back, with id 2 from
		// insertion order.
		assertEquals(1, calls.size());
		assertEquals(2, calls.get(0).get("id").asLong());
		assertEquals("Carla Dias", calls.get(0).get("memberName").asText());
		assertEquals("2003", calls.get(0).get("extension").asText());
		assertEquals("601", calls.get(0).get("queue").asText());
		// An unknown linkedid yields an empty array, not an error.
		assertEquals(0, get("/api/v1/tracker-active/classification?linkedid=1.999").size());
	}

	@Test
	void classifiesSeveralTrackedCallsAtOnce() {
		for (int i = 1; i <= 3; i++) {
			post("/api/v1/tracker-active/call", tracked("Ana Souza", "2001", "8199999000" + i, "600", "SUPORTE", 1717412400000L + i * 60000L, 10, 60, 1, "1717412400.20" + i));
		}
		// Classifying id 3 first lets the batch below show that an entry without a classification
		// clears it to null.
		post("/api/v1/tracker-active/classification", "[{\"id\":3,\"classification\":\"Engano\"}]");

		JsonNode updated = post("/api/v1/tracker-active/classification",
				"[{\"id\":1,\"classification\":\"Retorno\"},{\"id\":2,\"classification\":\"Retorno\"},{\"id\":3}]").getBody().get("data");

		assertEquals(3, updated.size());
		assertEquals("[Retorno, Retorno, null]", db.queryForList("SELECT callClassification FROM tracked_active_calls ORDER BY id", String.class).toString());
	}
}
