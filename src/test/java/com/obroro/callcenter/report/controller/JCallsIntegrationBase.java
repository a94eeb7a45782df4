/*
 * Base for tests that write dialer, tracked and ANS records. Each record is posted as a JSON
 * string built by the format helpers, and the results are read back from the data field of GET
 * replies. Outside calls are stubbed so that the queue lookup answers and every other call
 * succeeds.
 */
package com.obroro.callcenter.report.controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.obroro.callcenter.report.JIntegrationTestBase;

import okhttp3.mockwebserver.MockResponse;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

/**
 * Writes dialer, tracked and ANS records through the POST endpoints. The CTI stand-in knows the
 * queues 600 (SUPORTE) and 601 (VENDAS); the call-center API answers 204.
 */
abstract class JCallsIntegrationBase extends JIntegrationTestBase {

	static final long CAMPAIGN_A = 1717200000000L; // 2024-06-01 00:00:00 UTC
	static final long CAMPAIGN_B = 1717286400000L; // 2024-06-02 00:00:00 UTC

	@BeforeEach
	void answerQueuesAndPosts() {
		// startsWith also matches the path when a query string follows it. Every other outside
		// request gets 204 with no body.
		outsideAnswer = request -> request.getPath().startsWith("/api/v1/queues/members")
				? new MockResponse().setHeader("Content-Type", "application/json")
						.setBody("{\"data\":[{\"queue\":\"600\",\"descr\":\"SUPORTE\"},{\"queue\":\"601\",\"descr\":\"VENDAS\"}],\"errors\":[]}")
				: new MockResponse().setResponseCode(204);
	}

	ResponseEntity<JsonNode> post(String path, String json) {
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		return rest.postForEntity(path, new HttpEntity<>(json, headers), JsonNode.class);
	}

	JsonNode get(String path) {
		// Every read unwraps the data field, so callers see only the payload.
		return rest.getForObject(path, JsonNode.class).get("data");
	}

	static String campaign(String name, long creationDate, int addedContacts, String queue) {
		// Values go into the JSON unescaped, so a name containing a quote or a backslash would
		// produce a broken body.
		return String.format("{\"name\":\"%s\",\"creationDate\":%d,\"addedContacts\":%d,\"queue\":\"%s\"}", name, creationDate, addedContacts, queue);
	}

	static String contact(String mailingId, String name, String phone) {
		// The dialed phone number is always the main phone number, and every contact lives in
		// Recife.
		return String.format("{\"mailingId\":\"%s\",\"name\":\"%s\",\"mainPhoneNumber\":\"%s\",\"dialedPhoneNumber\":\"%s\",\"city\":\"Recife\"}", mailingId, name, phone, phone);
	}

	static String dialerCall(String campaign, long creationDate, String contact, String queue, String agent, String extension,
			long callDate, int talkTime, int callStatus, int attempt, String linkedid) {
		return String.format("{\"campaignName\":\"%s\",\"campaignCreationDate\":%d,\"contact\":%s,\"queue\":\"%s\",\"memberName\":\"%s\","
				+ "\"extension\":\"%s\",\"callDate\":%d,\"talkTime\":%d,\"callStatus\":%d,\"attempt\":%d,\"linkedid\":\"%s\"}",
				campaign, creationDate, contact, queue, agent, extension, callDate, talkTime, callStatus, attempt, linkedid);
	}

	static String refusal(String campaign, long creationDate, String contact, String queue, String agent, String extension, long callDate) {
		// A refusal carries no talkTime, callStatus or linkedid, and its attempt is always 1.
		return String.format("{\"campaignName\":\"%s\",\"campaignCreationDate\":%d,\"contact\":%s,\"queue\":\"%s\",\"memberName\":\"%s\","
				+ "\"extension\":\"%s\",\"callDate\":%d,\"attempt\":1}", campaign, creationDate, contact, queue, agent, extension, callDate);
	}

	static String tracked(String agent, String extension, String destination, String queue, String queueDescription,
			long callDate, int holdTime, int talkTime, int callStatus, String linkedid) {
		// hangupDate is derived as callDate plus (holdTime + talkTime) seconds. For example, hold
		// 10 and talk 60 put it 70000 ms after callDate. The 1000L keeps that sum in long
		// arithmetic.
		return String.format("{\"memberName\":\"%s\",\"extension\":\"%s\",\"destination\":\"%s\",\"route\":\"ROTA1\",\"queue\":\"%s\","
				+ "\"queueDescription\":\"%s\",\"callDate\":%d,\"hangupDate\":%d,\"holdTime\":%d,\"talkTime\":%d,\"callStatus\":%d,\"linkedid\":\"%s\"}",
				agent, extension, destination, queue, queueDescription, callDate, callDate + (holdTime + talkTime) * 1000L, holdTime, talkTime, callStatus, linkedid);
	}

	static String ans(String protocol, String linkedid, String queue, int callType) {
		return String.format("{\"ansProtocol\":\"%s\",\"linkedid\":\"%s\",\"queue\":\"%s\",\"callType\":%d}", protocol, linkedid, queue, callType);
	}

	/** Campaigns A (600, 120 contacts) and B (601, 50); calls 1-3 of A on 2024-06-03, call 4 of B on 2024-06-04. */
	void saveTwoCampaignsAndFourCalls() {
		// Posted twice with the same name and creation date, as 100 and 20 contacts, which the
		// method comment sums to 120 for campaign A.
		post("/api/v1/dialer/campaign", campaign("Campanha A", CAMPAIGN_A, 100, "600"));
		post("/api/v1/dialer/campaign", campaign("Campanha A", CAMPAIGN_A, 20, "600"));
		post("/api/v1/dialer/campaign", campaign("Campanha B", CAMPAIGN_B, 50, "601"));
		// 1717408800000 is 2024-06-03 10:00 UTC, and the linkedid repeats those seconds. Calls 2
		// and 3 follow 10 and 20 minutes later.
		post("/api/v1/dialer/call", dialerCall("Campanha A", CAMPAIGN_A, contact("m1", "Joao", "11911110001"), "600", "Ana Souza", "2001", 1717408800000L, 95, 1, 1, "1717408800.101"));
		post("/api/v1/dialer/call", dialerCall("Campanha A", CAMPAIGN_A, contact("m2", "Maria", "11911110002"), "600", "Bruno Lima", "2002", 1717409400000L, 30, 2, 1, "1717409400.102"));
		// Maria's second attempt, with status 1 after a first attempt with status 2, so one
		// contact has two calls in campaign A.
		post("/api/v1/dialer/call", dialerCall("Campanha A", CAMPAIGN_A, contact("m2", "Maria", "11911110002"), "600", "Bruno Lima", "2002", 1717410000000L, 40, 1, 2, "1717410000.103"));
		// 1717495200000 is 2024-06-04 10:00 UTC, exactly one day after call 1.
		post("/api/v1/dialer/call", dialerCall("Campanha B", CAMPAIGN_B, contact("m3", "Pedro", "11911110003"), "601", "Carla Dias", "2003", 1717495200000L, 200, 1, 1, "1717495200.104"));
	}
}
