/*
 * Drives the dialer endpoints end to end through JCallsIntegrationBase's post and get helpers.
 * Each test checks both the JSON answer and the rows left in dialer_calls, dialer_agents_refusals
 * or campaigns through db. Every test expects ids to start at 1. The first test also drains the
 * OUTSIDE mock server to find the saved call forwarded to the call center API.
 */
package com.obroro.callcenter.report.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.jupiter.api.Test;

class JDialerCallControllerTest extends JCallsIntegrationBase {

	/**
	 * Contact JSON shared by all tests; its three arguments come back joined by "___" as the
	 * stored contactKey m1___Joao___11911110001.
	 */
	private static final String JOAO = contact("m1", "Joao", "11911110001");

	@Test
	void savesADialerCallAndPostsItToTheCallCenterApi() throws InterruptedException {
		JsonNode saved = post("/api/v1/dialer/call", dialerCall("Campanha A", CAMPAIGN_A, JOAO, "600", "Ana Souza", "2001", 1717408800000L, 95, 1, 1, "1717408800.101")).getBody().get("data");

		assertEquals(1, saved.get("id").asLong());
		assertEquals("SUPORTE", saved.get("queueDescription").asText());
		// The server builds both keys: campaignKey joins a number and the campaign name with
		// "___", and contactKey joins mailing id, name and main phone the same way.
		// queueDescription and city are filled in although the request only names queue 600 and a
		// phone.
		Map<String, Object> row = db.queryForMap("SELECT campaignKey, contactKey, callDate, talkTime, city FROM dialer_calls");
		assertEquals("1717200000___Campanha A", row.get("campaignKey"));
		assertEquals("m1___Joao___11911110001", row.get("contactKey"));
		// callDate is sent as epoch milliseconds 1717408800000 and read back as a SQL timestamp
		// string.
		assertEquals("2024-06-03 10:00:00.0", row.get("callDate").toString());
		assertEquals(95, row.get("talkTime"));
		assertEquals("Recife", row.get("city"));

		// The server may send OUTSIDE other requests first, so requests are taken until the
		// saved-dialer-call path appears. Each wait lasts up to 5 s; a timeout yields null, which
		// ends the loop and fails assertNotNull.
		RecordedRequest sent = OUTSIDE.takeRequest(5, TimeUnit.SECONDS);
		while (sent != null && !sent.getPath().equals("/api/v1/dialer/saved-dialer-call")) {
			sent = OUTSIDE.takeRequest(5, TimeUnit.SECONDS);
		}
		assertNotNull(sent);
		String body = sent.getBody().readUtf8();
		// The forwarded body carries the id the database assigned, the linkedid and the mailing
		// id; body is the failure message.
		assertTrue(body.contains("\"id\":1,") && body.contains("\"linkedid\":\"1717408800.101\"") && body.contains("\"mailingId\":\"m1\""), body);
	}

	@Test
	void keepsNoTalkTimeForAnUnansweredCallAndRefusesACallWithoutItsRequiredFields() {
		// The ninth argument, callStatus 2, makes the stored talkTime NULL while the response
		// still echoes the 30 s sent.
		JsonNode saved = post("/api/v1/dialer/call", dialerCall("Campanha A", CAMPAIGN_A, JOAO, "600", "Ana Souza", "2001", 1717408800000L, 30, 2, 1, "1717408800.101")).getBody().get("data");

		assertEquals(30, saved.get("talkTime").asInt());
		assertNull(db.queryForObject("SELECT talkTime FROM dialer_calls WHERE id = 1", Integer.class));
		// Each replace strips a field only if dialerCall writes it exactly as "key":value followed
		// by a comma; otherwise the post would stay valid.
		String valid = dialerCall("Campanha A", CAMPAIGN_A, JOAO, "600", "Ana Souza", "2001", 1717408800000L, 30, 1, 1, "1.2");
		assertEquals(400, post("/api/v1/dialer/call", valid.replace("\"callStatus\":1,", "")).getStatusCodeValue());
		assertEquals(400, post("/api/v1/dialer/call", valid.replace("\"mainPhoneNumber\":\"11911110001\",", "")).getStatusCodeValue());
		// Neither refused post stored anything, so only the first call is in the table.
		assertEquals(1, db.queryForObject("SELECT COUNT(*) FROM dialer_calls", Integer.class));
	}

	@Test
	void savesAnAgentRefusalAndRefusesOneWithoutContact() {
		JsonNode saved = post("/api/v1/dialer/agent-refusal", refusal("Campanha B", CAMPAIGN_B, JOAO, "601", "Carla Dias", "2003", 1717495100000L)).getBody().get("data");

		assertEquals(1, saved.get("id").asLong());
		Map<String, Object> row = db.queryForMap("SELECT campaignKey, contactKey, queueDescription, memberName FROM dialer_agents_refusals");
		assertEquals("1717286400___Campanha B", row.get("campaignKey"));
		assertEquals("m1___Joao___11911110001", row.get("contactKey"));
		assertEquals("VENDAS", row.get("queueDescription"));
		assertEquals("Carla Dias", row.get("memberName"));
		// Passing "null" where the contact JSON goes leaves the refusal without a contact, and the
		// endpoint answers 400.
		assertEquals(400, post("/api/v1/dialer/agent-refusal", refusal("Campanha B", CAMPAIGN_B, "null", "601", "Carla Dias", "2003", 1717495100000L)).getStatusCodeValue());
	}

	@Test
	void campaignIsInsertedThenUpdatedOrLeftUnchanged() {
		// The same campaign is posted three times. The insert returns 1; adding 20 contacts and
		// moving to queue 601 returns 2; posting 0 contacts with the same queue returns 1 again.
		// totalContacts accumulates to 100 + 20 = 120.
		assertEquals(1, post("/api/v1/dialer/campaign", campaign("Campanha A", CAMPAIGN_A, 100, "600")).getBody().get("data").asInt());
		assertEquals(2, post("/api/v1/dialer/campaign", campaign("Campanha A", CAMPAIGN_A, 20, "601")).getBody().get("data").asInt());
		assertEquals(1, post("/api/v1/dialer/campaign", campaign("Campanha A", CAMPAIGN_A, 0, "601")).getBody().get("data").asInt());
		// This body has no totalContacts and is refused; queryForMap below needs exactly one row,
		// so no Campanha B row may appear.
		assertEquals(400, post("/api/v1/dialer/campaign", "{\"name\":\"Campanha B\",\"creationDate\":" + CAMPAIGN_B + ",\"queue\":\"601\"}").getStatusCodeValue());

		Map<String, Object> row = db.queryForMap("SELECT campaignKey, totalContacts, queue, queueDescription FROM campaigns");
		assertEquals("1717200000___Campanha A", row.get("campaignKey"));
		assertEquals(120, row.get("totalContacts"));
		assertEquals("601", row.get("queue"));
		// queueDescription follows the latest queue, 601, so it reads VENDAS.
		assertEquals("VENDAS", row.get("queueDescription"));
	}

	@Test
	void classificationListsTheDialerCallsOfALinkedid() {
		post("/api/v1/dialer/call", dialerCall("Campanha A", CAMPAIGN_A, JOAO, "600", "Bruno Lima", "2002", 1717409400000L, 40, 1, 2, "1717408800.101"));
		post("/api/v1/dialer/call", dialerCall("Campanha A", CAMPAIGN_A, JOAO, "600", "Ana Souza", "2001", 1717408800000L, 95, 1, 1, "1717408800.101"));
		post("/api/v1/dialer/call", dialerCall("Campanha A", CAMPAIGN_A, JOAO, "600", "Ana Souza", "2001", 1717410000000L, 95, 1, 3, "1717410000.103"));

		JsonNode calls = get("/api/v1/dialer/classification?linkedid=1717408800.101");

		// Only the two calls with linkedid 1717408800.101 come back. id 2 was saved second but has
		// the earlier callDate and attempt 1, and it is listed first.
		assertEquals(2, calls.size());
		assertEquals(2, calls.get(0).get("id").asLong());
		assertEquals("Ana Souza", calls.get(0).get("memberName").asText());
		assertEquals("2001", calls.get(0).get("extension").asText());
		assertEquals(1, calls.get(1).get("id").asLong());
		// An unknown linkedid gives an empty list, not an error.
		assertEquals(0, get("/api/v1/dialer/classification?linkedid=1.999").size());
	}

	@Test
	void classifiesSeveralCallsAtOnce() {
		for (int i = 1; i <= 3; i++) {
			// The calls get ids 1 to 3, callDates one minute apart and linkedids ending in .101 to
			// .103.
			post("/api/v1/dialer/call", dialerCall("Campanha A", CAMPAIGN_A, JOAO, "600", "Ana Souza", "2001", 1717408800000L + i * 60000L, 95, 1, i, "1717408800.10" + i));
		}
		// id 2 is classified first so the next batch can show that an empty classification clears
		// it.
		post("/api/v1/dialer/classification", "[{\"id\":2,\"classification\":\"Venda\"}]");

		JsonNode updated = post("/api/v1/dialer/classification",
				"[{\"id\":1,\"classification\":\"Venda\"},{\"id\":3,\"classification\":\"Venda\"},{\"id\":2,\"classification\":\"\"},{\"id\":99,\"classification\":\"Outra\"}]").getBody().get("data");

		// id 99 matches no call and is left out, so three calls come back. The empty string sent
		// for id 2 is stored as NULL, which asText renders as "null".
		assertEquals(3, updated.size());
		assertEquals("[Venda, null, Venda]", db.queryForList("SELECT callClassification FROM dialer_calls ORDER BY id", String.class).toString());
		updated.forEach(call -> assertEquals(call.get("id").asLong() == 2 ? "null" : "Venda", call.get("callClassification").asText()));
	}
}
