/*
 * Checks that /api/v1/unclassified-calls merges received, originated tracker and dialer calls that
 * lack a classification, newest first. It also checks that the queue, agent, page and date filters
 * narrow that list. Calls are created through the service's own POST endpoints, and rows flattens
 * each content entry into pipe-joined fields for comparison.
 */
package com.obroro.callcenter.report.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jayway.jsonpath.DocumentContext;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class JUnclassifiedCallsControllerTest extends JCallReportTestBase {

	/**
	 * Posts a dialer call in queue 861 for a fixed agent and campaign; only the phone, linkedid
	 * and callDate vary.
	 */
	void dialerCall(String phone, String linkedid, long callDate) {
		rest.postForObject("/api/v1/dialer/call", Map.ofEntries(Map.entry("campaignName", "Camp A"),
				Map.entry("campaignCreationDate", millis(ago(3600))), Map.entry("contact", Map.of("mailingId", "m1", "name", "Cliente " + phone,
						"mainPhoneNumber", phone, "dialedPhoneNumber", phone)), Map.entry("queue", "861"), Map.entry("queueDescription", "VENDAS"),
				Map.entry("memberName", "Carla Dias"), Map.entry("extension", "2003"), Map.entry("callDate", callDate), Map.entry("talkTime", 30),
				Map.entry("callStatus", 1), Map.entry("attempt", 1), Map.entry("linkedid", linkedid)), String.class);
	}

	/**
	 * Runs the query and reduces each result to trackedType|callerIdNum|queue|memberName|linkedid.
	 */
	List<String> calls(String query) {
		return rows(get("/api/v1/unclassified-calls" + query).read("$.data.content"), "trackedType", "callerIdNum", "queue", "memberName", "linkedid");
	}

	@Test
	void listsReceivedTrackedAndDialerCallsWithoutClassification() {
		agentComplete("860", "11933330003", "1765000003.1", 8, 60, "Ana Souza", "2001", ago(180));
		agentComplete("861", "11944440004", "1765000004.1", 5, 60, "Carla Dias", "2003", ago(180));
		// Classifying id 2, the second received call, removes it from the list and leaves one
		// RECEIVED entry.
		rest.postForObject("/api/v1/call/answered/classification", List.of(Map.of("id", 2, "classification", "Vendas")), String.class);
		rest.postForObject("/api/v1/tracker-active/call", Map.ofEntries(Map.entry("memberName", "Bruno Lima"), Map.entry("extension", "2002"),
				Map.entry("destination", "11900001111"), Map.entry("queue", "860"), Map.entry("queueDescription", "SUPORTE"),
				Map.entry("callDate", millis(ago(120))), Map.entry("answeredDate", millis(ago(115))), Map.entry("hangupDate", millis(ago(60))),
				Map.entry("talkTime", 55), Map.entry("callStatus", 1), Map.entry("linkedid", "1765000010.1")), String.class);
		dialerCall("11900002222", "1765000011.1", millis(ago(60)));
		// A dialer call with an empty linkedid never appears in the results below.
		dialerCall("11900003333", "", millis(ago(30)));

		DocumentContext all = get("/api/v1/unclassified-calls");
		assertEquals(List.of("DIALER|11900002222|861|Carla Dias|1765000011.1", "ORIGINATED|11900001111|860|Bruno Lima|1765000010.1",
				"RECEIVED|11933330003|860|Ana Souza|1765000003.1"),
				rows(all.read("$.data.content"), "trackedType", "callerIdNum", "queue", "memberName", "linkedid"));
		// The received call is dated 240 s back, which is 60 s before the moment handed to
		// agentComplete.
		assertEquals(millis(ago(240)), (long) all.read("$.data.content[2].callDate", Long.class));

		// queues=860 drops the dialer call of queue 861. Adding agents also drops the originated
		// call, whose agent is not listed, so the filters combine.
		assertEquals(List.of("ORIGINATED|11900001111|860|Bruno Lima|1765000010.1", "RECEIVED|11933330003|860|Ana Souza|1765000003.1"), calls("?queues=860"));
		assertEquals(List.of("RECEIVED|11933330003|860|Ana Souza|1765000003.1"), calls("?agents=Ana Souza,Carla Dias&queues=860"));
		// Pages count from zero: page 1 of size 1 is the second newest entry, while totalElements
		// still counts all three.
		DocumentContext page = get("/api/v1/unclassified-calls?size=1&page=1");
		assertEquals(List.of("ORIGINATED"), page.read("$.data.content[*].trackedType"));
		assertEquals(3, (int) page.read("$.data.totalElements"));
		// A window of a few epoch milliseconds holds none of these recent calls.
		assertEquals(List.of(), calls("?initialDate=1000&finalDate=2000"));
	}
}
