/*
 * Integration tests for the dialer report endpoints. Before each test, the base class's two
 * campaigns and four calls are joined by an earlier campaign with the same name and three agent
 * refusals. Each test then reads one report and checks ids, names and formatted figures in the
 * JSON. field() turns one attribute of every row into a list, so order and content are checked
 * together through its toString.
 */
package com.obroro.callcenter.report.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class JReportDialerControllerTest extends JCallsIntegrationBase {

	/**
	 * Runs before every test, so each test sees the same three campaigns, four calls and three
	 * refusals.
	 */
	@BeforeEach
	void saveCampaignsCallsAndRefusals() {
		saveTwoCampaignsAndFourCalls();
		// A second "Campanha A", created one day (86400000 ms) before CAMPAIGN_A; its own campaign
		// key keeps it apart from the later one in the statistics.
		post("/api/v1/dialer/campaign", campaign("Campanha A", CAMPAIGN_A - 86400000L, 10, "600"));
		// The refusal times fix the newest-first order checked below: the queue 601 refusal is far
		// later than the two for queue 600.
		post("/api/v1/dialer/agent-refusal", refusal("Campanha A", CAMPAIGN_A, contact("m4", "Lia", "11911110004"), "600", "Ana Souza", "2001", 1717408700000L));
		post("/api/v1/dialer/agent-refusal", refusal("Campanha A", CAMPAIGN_A, contact("m5", "Rui", "11911110005"), "600", "Bruno Lima", "2002", 1717408900000L));
		post("/api/v1/dialer/agent-refusal", refusal("Campanha B", CAMPAIGN_B, contact("m3", "Pedro", "11911110003"), "601", "Carla Dias", "2003", 1719827900000L));
	}

	/**
	 * Collects the named field of each row as text, in row order.
	 */
	private static List<String> field(JsonNode rows, String name) {
		List<String> values = new ArrayList<>();
		rows.forEach(row -> values.add(row.get(name).asText()));
		return values;
	}

	@Test
	void callsReportListsTheCallsNewestFirstWithTheirFigures() {
		JsonNode calls = get("/api/v1/dialer-report/calls").get("content");

		// Calls come newest first, so the oldest, id 1, sits at index 3.
		assertEquals("[4, 3, 2, 1]", field(calls, "id").toString());
		JsonNode first = calls.get(3);
		assertEquals("Campanha A", first.get("campaignName").asText());
		// Campaign creation dates use a two-digit year plus hours and minutes; the call date uses
		// a four-digit year.
		assertEquals("01/06/24 00:00", first.get("campaignCreationDate").asText());
		assertEquals("03/06/2024", first.get("callDate").asText());
		assertEquals("10:00:00", first.get("callTime").asText());
		assertEquals("0:01:35", first.get("talkTime").asText());
		assertEquals("SUPORTE", first.get("queueDescription").asText());
		assertEquals("1717408800.101", first.get("linkedid").asText());
	}

	@Test
	void callsReportFiltersByStatusCampaignQueueAndTalkTime() {
		// status=2 yields the one unanswered call, and its talkTime is JSON null.
		JsonNode unanswered = get("/api/v1/dialer-report/calls?status=2").get("content");
		assertEquals("[2]", field(unanswered, "id").toString());
		assertEquals(true, unanswered.get(0).get("talkTime").isNull());
		// A campaign key is the creation time in epoch seconds, then "___", then the name; this
		// one picks the later of the two campaigns named Campanha A.
		assertEquals("[3, 1]", field(get("/api/v1/dialer-report/calls?status=1&campaignKeys=1717200000___Campanha A").get("content"), "id").toString());
		assertEquals("[4]", field(get("/api/v1/dialer-report/calls?queues=601").get("content"), "id").toString());
		assertEquals("[4, 2, 1]", field(get("/api/v1/dialer-report/calls?talkTimeMinDuration=50").get("content"), "id").toString());
	}

	@Test
	void callsAndRefusalsArePaged() {
		// Size 3, page 1 is the fourth call; 4 calls make 2 pages.
		JsonNode calls = get("/api/v1/dialer-report/calls?size=3&page=1");
		assertEquals("[1]", field(calls.get("content"), "id").toString());
		assertEquals(4, calls.get("totalElements").asInt());
		assertEquals(2, calls.get("totalPages").asInt());

		// Refusals come newest first; 3 refusals at size 2 leave a later page, so lastPage is
		// false.
		JsonNode refusals = get("/api/v1/dialer-report/agent-refusals?size=2&page=0");
		assertEquals("[Carla Dias, Bruno Lima]", field(refusals.get("content"), "memberName").toString());
		assertEquals(3, refusals.get("totalElements").asInt());
		assertEquals(false, refusals.get("lastPage").asBoolean());
	}

	@Test
	void campaignStatisticsCountContactsAndCalls() {
		JsonNode campaigns = get("/api/v1/dialer-report/campaign/statistics");

		// Ordered by creation date; the earlier Campanha A key is 1717200000 - 86400 = 1717113600.
		assertEquals("[1717113600___Campanha A, 1717200000___Campanha A, 1717286400___Campanha B]", field(campaigns, "campaignKey").toString());
		JsonNode a = campaigns.get(1);
		assertEquals(120, a.get("totalContacts").asInt());
		assertEquals(2, a.get("dialedContacts").asInt());
		// Progress is dialed contacts over total contacts, as a fraction: 2 / 120.
		assertEquals(2.0 / 120, a.get("progressPercentage").asDouble(), 0.0001);
		assertEquals(2, a.get("answeredContacts").asInt());
		assertEquals(3, a.get("callsQty").asInt());
		// Filtering by queue 601 leaves only Campanha B, and its successPercentage of 0.02 is also
		// a fraction.
		JsonNode b = get("/api/v1/dialer-report/campaign/statistics?queues=601");
		assertEquals(1, b.size());
		assertEquals(50, b.get(0).get("totalContacts").asInt());
		assertEquals(0.02, b.get(0).get("successPercentage").asDouble(), 0.0001);
		assertEquals(1, b.get(0).get("callsQty").asInt());
	}

	@Test
	void agentRefusalsFilterByAgentAndQueue() {
		JsonNode refusals = get("/api/v1/dialer-report/agent-refusals?agents=Ana Souza,Carla Dias").get("content");

		// Filtering by two agents keeps their refusals, newest first.
		assertEquals("[Carla Dias, Ana Souza]", field(refusals, "memberName").toString());
		assertEquals("Lia", refusals.get(1).get("contactName").asText());
		assertEquals("09:58:20", refusals.get(1).get("callTime").asText());
		assertEquals("[Rui, Lia]", field(get("/api/v1/dialer-report/agent-refusals?queues=600").get("content"), "contactName").toString());
	}

	@Test
	void campaignListGivesNameDateAndKey() {
		JsonNode campaigns = get("/api/v1/dialer-report/campaign/list");

		// The campaign list runs from the oldest creation date; the queue 600 filter keeps only
		// the two Campanha A entries.
		assertEquals("[31/05/24 00:00, 01/06/24 00:00, 02/06/24 00:00]", field(campaigns, "creationDate").toString());
		assertEquals("1717286400___Campanha B", campaigns.get(2).get("campaignKey").asText());
		assertEquals("[Campanha A, Campanha A]", field(get("/api/v1/dialer-report/campaign/list?queues=600"), "name").toString());
	}
}
