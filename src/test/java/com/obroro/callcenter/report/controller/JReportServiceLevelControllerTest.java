/*
 * Tests of the service-level endpoints over the queue calls seeded by queueCalls(). The interval
 * endpoint returns one row per queue, day and time slot plus a day total; the day endpoint returns
 * one row per queue and day plus a queue total. figures() joins named fields with commas, so each
 * row is checked in one line. Service level is answers within the threshold over total calls minus
 * abandons within it, shown to four decimals. Pages hold one queue-day, or one queue.
 */
package com.obroro.callcenter.report.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;

/** Jobs 41-42: service level of the received calls of {@link JStatisticTestData}. */
class JReportServiceLevelControllerTest extends JStatisticTestData {

	/**
	 * Both seeded days; every test uses this range unless it narrows it.
	 */
	private static final String PERIOD = period(DAY1, DAY2);
	/**
	 * The order of the numbers in every expected figures string.
	 */
	private static final String[] FIGURES = { "receivedAbandoned", "receivedAnswered", "receivedTotal",
			"receivedAbandonedWithinThreshold", "receivedAnsweredWithinThreshold", "receivedAvgAbandonTime",
			"receivedAvgHoldTime", "receivedAvgTalkTime", "serviceLevel" };

	@Test
	void intervalGivesTheServiceLevelOfEachQueueDayAndSlot() {
		queueCalls();

		JsonNode page = data("service-level/interval?" + PERIOD + "&threshold=20&interval=60");
		JsonNode rows = page.get("content");
		// 2 queues x 2 days x (24 slots + day total); the URA abandon L7 is no queue call
		assertEquals(100, rows.size());
		assertEquals(100, page.get("totalElements").asInt());
		assertEquals(10, withCalls(rows, "receivedTotal").size());
		JsonNode l1l2 = row(rows, "queue", "600", "date", "10/03/2025", "hour", "09:00 - 10:00");
		assertEquals("Q600", l1l2.get("queueDescription").asText());
		// 09:00-10:00 in 600 has one abandon after 30 s and one answer after 10 s; with a
		// threshold of 20 only the answer is within it, so 1 / (2 - 0) = 0.5.
		assertEquals("1,1,2,0,1,0:00:30,0:00:10,0:02:00,0.5", figures(l1l2, FIGURES));
		// L4 abandoned within 20 s is left out of the base: 1 / (2 - 1)
		assertEquals("1,1,2,1,1,0:00:05,0:00:15,0:01:00,1.0", figures(row(rows, "queue", "601", "date", "10/03/2025", "startHour", "10:00"), FIGURES));
		// The row with no hour is the day total: 2 abandons and 1 answer give 1 / 3 = 0.3333.
		assertEquals("2,1,3,0,1,0:00:35,0:00:10,0:02:00,0.3333", figures(row(rows, "queue", "600", "date", "10/03/2025", "hour", null), FIGURES));
		// The single answer came after 50 s, past the 20 s threshold, so the level is 0.0.
		assertEquals("0,1,1,0,0,0:00:00,0:00:50,0:03:20,0.0", figures(row(rows, "queue", "600", "date", "11/03/2025", "hour", "14:00 - 15:00"), FIGURES));
	}

	@Test
	void dayGivesTheServiceLevelOfEachQueueDayAndQueueTotal() {
		queueCalls();

		JsonNode rows = data("service-level/day?" + PERIOD + "&threshold=20").get("content");
		// 2 queues x (2 days + queue total) = 6 rows.
		assertEquals(6, rows.size());
		assertEquals("2,1,3,0,1,0:00:35,0:00:10,0:02:00,0.3333", figures(row(rows, "queue", "600", "date", "10/03/2025"), FIGURES));
		// Day rows span 00:00 - 24:00.
		assertEquals("00:00 - 24:00", row(rows, "queue", "601", "date", "11/03/2025").get("hour").asText());
		// Queue 600 over both days: 1 answer within the threshold out of 4 calls, with no abandon
		// within it, gives 0.25.
		assertEquals("2,2,4,0,1,0:00:35,0:00:30,0:02:40,0.25", figures(row(rows, "queue", "600", "date", null), FIGURES));
		// Queue 601: 2 quick abandons leave a base of 4 - 2 = 2, and 1 answer within the threshold
		// gives 0.5.
		assertEquals("2,2,4,2,1,0:00:06,0:00:20,0:03:00,0.5", figures(row(rows, "queue", "601", "date", null), FIGURES));
	}

	@Test
	void thresholdIsRequiredAndAnEmptyRangeGivesNoRows() {
		queueCalls();

		// Without a threshold, both endpoints answer 400.
		assertEquals(400, rest.getForEntity("/api/v1/service-level/interval?" + PERIOD + "&interval=60", String.class).getStatusCodeValue());
		assertEquals(400, rest.getForEntity("/api/v1/service-level/day?" + PERIOD, String.class).getStatusCodeValue());
		String empty = period("2025-02-01", "2025-02-02");
		// A range with no calls gives no rows at all, not empty slots.
		assertEquals(0, data("service-level/interval?" + empty + "&threshold=20&interval=60&size=10").get("totalElements").asInt());
		assertEquals(0, data("service-level/day?" + empty + "&threshold=20").get("content").size());
	}

	@Test
	void queueFilterThresholdBoundIntervalSizeAndPaging() {
		queueCalls();

		// 45-minute slots: 32 a day plus the day total; a hold time equal to the threshold is within it
		JsonNode rows = data("service-level/interval?" + PERIOD + "&threshold=10&interval=45&queues=600").get("content");
		// 2 days x 33 rows = 66, for queue 600 alone.
		assertEquals(66, rows.size());
		assertEquals("1,1,2,0,1,0:00:30,0:00:10,0:02:00,0.5", figures(row(rows, "date", "10/03/2025", "hour", "09:00 - 09:45"), FIGURES));
		// The 40 s abandon falls in the next 45-minute slot.
		assertEquals("1,0,1,0,0,0:00:40,0:00:00,0:00:00,0.0", figures(row(rows, "date", "10/03/2025", "hour", "09:45 - 10:30"), FIGURES));
		// 1-minute slots reach midnight: 1440 and the day total
		rows = data("service-level/interval?" + period(DAY2, DAY2) + "&threshold=20&interval=1&queues=601").get("content");
		// Day 2 alone, queue 601 only.
		assertEquals(1441, rows.size());
		assertEquals(1, row(rows, "hour", "14:30 - 14:31").get("receivedTotal").asInt());

		// a page is one day of one queue, 58 slots of 25 minutes and the day total: the second is 600 on 11/03
		JsonNode page = data("service-level/interval?" + PART_DAYS + "&threshold=20&interval=25&size=1&page=1");
		// 1440 / 25 rounds up to 58 slots, so a page has 59 rows, and 4 queue-days give 236.
		assertEquals("59,236", figures(page, "size", "totalElements"));
		assertEquals(59, page.get("content").size());
		assertEquals("0,1,1", figures(row(page.get("content"), "queue", "600", "date", "11/03/2025", "hour", null), "receivedAbandoned", "receivedAnswered", "receivedTotal"));

		// by day a page is one queue: its 2 days and its total
		page = data("service-level/day?" + PART_DAYS + "&threshold=20&size=1&page=1");
		// 2 queues x 3 rows = 6 in all, and page 1 is queue 601.
		assertEquals("3,6", figures(page, "size", "totalElements"));
		assertEquals(2, withCalls(page.get("content"), "receivedTotal").size());
		page.get("content").forEach(r -> assertEquals("601", r.get("queue").asText()));
	}
}
