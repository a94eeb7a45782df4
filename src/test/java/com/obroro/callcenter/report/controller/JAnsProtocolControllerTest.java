/*
 * Drives the ANS protocol endpoints over HTTP. Records are saved with POST, then read back through
 * the last, protocol-info and protocol-by-date queries. Protocol strings carry a date, so the
 * tests build them from today's date to hit the "today" filter of /ans/last.
 */
package com.obroro.callcenter.report.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.jupiter.api.Test;

class JAnsProtocolControllerTest extends JCallsIntegrationBase {

	/**
	 * A fixed prefix plus today as yyyyMMdd, for example 11111120240603. A suffix such as 10001
	 * then completes a protocol dated today.
	 */
	private final String today = "111111" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);

	@Test
	void savesAProtocolWithTheGroupOfItsNumberAndRefusesOneWithoutLinkedid() {
		JsonNode saved = post("/api/v1/ans", ans(today + "20001", "1717495200.104", "601", 1)).getBody().get("data");

		// id 1 because the base class truncates the tables, which resets the counter before each
		// test.
		assertEquals(1, saved.get("id").asLong());
		assertEquals("1717495200.104", saved.get("linkedid").asText());
		// Queue 601 is stored with group 2. In the other tests, queue 600 gets group 1.
		assertEquals(2, db.queryForObject("SELECT idGroupAns FROM ans_protocol WHERE id = 1", Integer.class));
		// The body has no linkedid: the request gets 400, and the count below shows that nothing
		// was stored.
		assertEquals(400, post("/api/v1/ans", "{\"ansProtocol\":\"" + today + "10001\",\"queue\":\"600\",\"callType\":0}").getStatusCodeValue());
		assertEquals(1, db.queryForObject("SELECT COUNT(*) FROM ans_protocol", Integer.class));
	}

	@Test
	void lastGivesTodaysHighestProtocolPerGroup() {
		String yesterday = "111111" + LocalDate.now().minusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE);
		post("/api/v1/ans", ans(today + "10001", "1.1", "600", 0));
		post("/api/v1/ans", ans(today + "10002", "1.2", "600", 0));
		// Yesterday's 19999 is numerically higher than today's 10002, yet it must not win, because
		// only today's protocols count.
		post("/api/v1/ans", ans(yesterday + "19999", "1.3", "600", 0));
		post("/api/v1/ans", ans(today + "20001", "1.4", "601", 1));

		JsonNode last = get("/api/v1/ans/last");

		// One row per group, ordered by group: group 1 takes 10002 over 10001, and group 2 takes
		// its only protocol, 20001.
		assertEquals(2, last.size());
		assertEquals(1, last.get(0).get("idGroupAns").asInt());
		assertEquals(today + "10002", last.get(0).get("ansProtocol").asText());
		assertEquals(2, last.get(1).get("idGroupAns").asInt());
		assertEquals(today + "20001", last.get(1).get("ansProtocol").asText());
	}

	@Test
	void protocolInfoListsEveryCallOfTheProtocol() {
		post("/api/v1/ans", ans(today + "20001", "1717495200.104", "601", 1));
		post("/api/v1/ans", ans(today + "20001", "1717500000.301", "601", 1));
		post("/api/v1/ans", ans(today + "10001", "1717408800.101", "600", 0));

		JsonNode info = get("/api/v1/ans/protocol-info?ansProtocol=" + today + "20001");

		assertEquals(2, info.size());
		// The protocol is shared by two calls, and both come back in saving order. The 10001
		// record is left out.
		assertEquals("1717495200.104", info.get(0).get("linkedid").asText());
		assertEquals("1717500000.301", info.get(1).get("linkedid").asText());
		assertEquals("601", info.get(1).get("queue").asText());
		assertEquals(1, info.get(1).get("callType").asInt());
		// An unknown protocol returns an empty list, not an error.
		assertEquals(0, get("/api/v1/ans/protocol-info?ansProtocol=999").size());
	}

	@Test
	void protocolsByDateCountOneRowPerProtocol() {
		post("/api/v1/ans", ans(today + "10001", "1717408800.101", "600", 0));
		post("/api/v1/ans", ans(today + "20001", "1717495200.104", "601", 1));
		post("/api/v1/ans", ans(today + "20001", "1717500000.301", "601", 1));
		post("/api/v1/ans", ans(today + "20002", "1717500000.302", "601", 1));

		// Four records but three distinct protocols, because the two 20001 calls collapse into one
		// row.
		assertEquals(3, get("/api/v1/ans/protocol-by-date").get("content").size());
		JsonNode secondPage = get("/api/v1/ans/protocol-by-date?size=2&page=1");
		// Pages are zero-based: with size 2, page 1 is the second page and holds the 3rd row,
		// which gives 2 pages in total.
		assertEquals(1, secondPage.get("content").size());
		assertEquals(3, secondPage.get("totalElements").asInt());
		assertEquals(2, secondPage.get("totalPages").asInt());
		assertEquals(true, secondPage.get("lastPage").asBoolean());

		// A comma-separated list of protocols; the unknown 999 one simply matches nothing.
		JsonNode filtered = get("/api/v1/ans/protocol-by-date?size=5&ansProtocol=" + today + "20001," + today + "999");
		assertEquals(1, filtered.get("totalElements").asInt());
		// The collapsed 20001 row shows the linkedid of its first-saved call, 1717495200.104.
		assertEquals("1717495200.104", filtered.get("content").get(0).get("linkedid").asText());
	}
}
