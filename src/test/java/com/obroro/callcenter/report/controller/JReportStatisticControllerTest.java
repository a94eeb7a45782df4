/*
 * Checks the call statistic endpoints against the fixed calls of JStatisticTestData. Each test
 * loads the queue, dialer and tracked calls through allCalls, queries one or more statistic/call
 * paths over the two days, and compares chosen rows. Rows are picked with row by exact field
 * values, their fields are joined by figures into comma text, and withCalls counts the rows
 * holding any non-zero figure. Beyond the consolidated totals, the tests cover the unconsolidated
 * mode, where each queue record counts on its own, as well as duration, queue, type and agent
 * filters, interval sizes, paging and an empty range.
 */
package com.obroro.callcenter.report.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Jobs 43-45 and 50-53: call statistics of the calls of {@link JStatisticTestData}. */
class JReportStatisticControllerTest extends JStatisticTestData {

	/**
	 * Both days whole, from 00:00:00 of DAY1 to 23:59:59 of DAY2.
	 */
	private static final String PERIOD = period(DAY1, DAY2);
	/**
	 * Field order of the expected strings, so "1,2,3" reads abandoned 1, answered 2, offered 3.
	 */
	private static final String[] PERIOD_FIGURES = { "abandoned", "answered", "offered" };
	/**
	 * Received figures come first, then dialer and tracked ones. Times are h:mm:ss text, e.g.
	 * 0:08:00 for 120 + 300 + 60 = 480 s of talk on 10/03.
	 */
	private static final String[] DAY_FIGURES = { "total", "abandoned", "answered", "talkTime", "avgTalkTime", "dialerTotal",
			"dialerNotAnswered", "dialerAnswered", "dialerTalkTime", "trackedTotal", "trackedAnswered", "trackedTalkTime" };
	private static final String[] DETAILED_FIGURES = { "receivedAbandoned", "receivedAnswered", "receivedTotal",
			"dialerNotAnswered", "dialerAnswered", "trackedAnswered" };
	private static final String[] TIMES = { "avgAbandonTime", "avgHoldTime", "avgTalkTime" };

	/**
	 * Queue events go in before the dialer and tracked POSTs, and every test calls this before
	 * reading.
	 */
	private void allCalls() {
		queueCalls();
		dialerAndTrackedCalls();
	}

	@Test
	void periodCountsEachCallOncePerHourAndDay() {
		allCalls();

		// 50 rows: 24 hourly rows plus a day total with a null hour, for each of the two days.
		JsonNode rows = data("statistic/call/period?" + PERIOD + "&consolidated=true").get("content");
		assertEquals(50, rows.size());
		// L1 and L3 answered and L2 abandoned fall in this hour. This endpoint puts two spaces
		// around the dash, and row compares the label text exactly.
		assertEquals("1,2,3", figures(row(rows, "date", "10/03/2025", "hour", "09:00  -  10:00"), PERIOD_FIGURES));
		// L5, abandoned in 600 and answered in 601, is one answered call at its first time
		assertEquals("1,1,2", figures(row(rows, "date", "10/03/2025", "hour", "10:00  -  11:00"), PERIOD_FIGURES));
		// The 10/03 total: L2 and L4 abandoned, L1, L3 and L5 answered.
		assertEquals("2,3,5", figures(row(rows, "date", "10/03/2025", "hour", null), PERIOD_FIGURES));
		// L7, abandoned in the URA, counts as abandoned here together with L8, and L6 is the one
		// answered call.
		assertEquals("2,1,3", figures(row(rows, "date", "11/03/2025", "hour", "14:00  -  15:00"), PERIOD_FIGURES));
		// Five rows: the 09:00, 10:00 and 14:00 hours and the two day totals.
		assertEquals(5, withCalls(rows, "offered").size());
	}

	@Test
	void dayGivesReceivedDialerAndTrackedCallsPerDayAndTotal() {
		allCalls();

		JsonNode rows = data("statistic/call/day?" + PERIOD + "&consolidated=true").get("content");
		// One row per day and a total with a null date. Dialer and tracked calls have their own
		// columns and stay out of total.
		assertEquals(3, rows.size());
		// Average talk is 480 / 3 = 160 s = 0:02:40, and D1's 90 s goes to dialerTalkTime only.
		assertEquals("5,2,3,0:08:00,0:02:40,1,0,1,0:01:30,0,0,0:00:00", figures(row(rows, "date", "10/03/2025"), DAY_FIGURES));
		// D2 counts as dialer not answered and T1 as tracked answered with 100 s.
		assertEquals("3,2,1,0:03:20,0:03:20,1,1,0,0:00:00,1,1,0:01:40", figures(row(rows, "date", "11/03/2025"), DAY_FIGURES));
		JsonNode total = row(rows, "date", null);
		// Received 5 + 3 = 8; talk 480 + 200 = 680 s = 0:11:20; average 680 / 4 = 170 s = 0:02:50.
		assertEquals("8,4,4,0:11:20,0:02:50,2,1,1,0:01:30,1,1,0:01:40", figures(total, DAY_FIGURES));
		// Four of eight received calls are abandoned and four answered, given as fractions.
		assertEquals("0.5,0.5", figures(total, "percentAbandoned", "percentAnswered"));
	}

	@Test
	void offeredCountsReceivedCallsPerInterval() {
		allCalls();

		JsonNode rows = data("statistic/call/offered?" + PERIOD + "&interval=30").get("content");
		// 48 half-hour slots and a day total for each day.
		assertEquals(98, rows.size());
		// Slot labels here have one space around the dash, and startHour names the slot start.
		assertEquals(2, row(rows, "date", "10/03/2025", "hour", "09:00 - 09:30").get("offered").asInt());
		assertEquals(1, row(rows, "date", "10/03/2025", "startHour", "09:30").get("offered").asInt());
		// L4 at 10:05 and L5 at 10:15 / 10:20 share this slot, and L5 counts once.
		assertEquals(2, row(rows, "date", "10/03/2025", "startHour", "10:00").get("offered").asInt());
		assertEquals(5, row(rows, "date", "10/03/2025", "hour", null).get("offered").asInt());
		assertEquals(3, row(rows, "date", "11/03/2025", "hour", null).get("offered").asInt());
		// Seven rows: three slots on 10/03, then 14:00 (L6, L7) and 14:30 on 11/03, and the two
		// totals. L8 at exactly 14:30:00 lands in 14:30, so a slot includes its start.
		assertEquals(7, withCalls(rows, "offered").size());
	}

	@Test
	void timeGivesAverageAbandonWaitAndTalkTimesPerQueueAndDay() {
		allCalls();

		JsonNode rows = data("statistic/call/time?" + PERIOD);
		// This answer has no content wrapper. It has four rows, one per queue per day, plus one
		// overall row with a null date.
		assertEquals(5, rows.size());
		// Abandons L2 at 30 s and L5's first leg at 40 s average 35 s. L1 gives hold 10 and talk
		// 120.
		assertEquals("0:00:35,0:00:10,0:02:00", figures(row(rows, "date", "10/03/2025", "queue", "Q600"), TIMES));
		// Holds 25 and 15 average 20 s, and talks 300 and 60 average 180 s = 0:03:00.
		assertEquals("0:00:05,0:00:20,0:03:00", figures(row(rows, "date", "10/03/2025", "queue", "Q601"), TIMES));
		// The URA abandon L7 adds no abandon time to Q600.
		assertEquals("0:00:00,0:00:50,0:03:20", figures(row(rows, "date", "11/03/2025", "queue", "Q600"), TIMES));
		assertEquals("0:00:08,0:00:00,0:00:00", figures(row(rows, "date", "11/03/2025", "queue", "Q601"), TIMES));
		// each call once: abandons 30, 5, 8; waits 10, 25, 15, 50; talks 120, 300, 60, 200
		assertEquals("0:00:14,0:00:25,0:02:50", figures(row(rows, "date", null), TIMES));
	}

	@Test
	void classificationGivesTheShareOfEachClassificationOfTheReceivedCalls() {
		allCalls();
		// L1 is Venda and L3 Reclamacao. L5 and L6, the other answered queue calls, stay
		// unclassified.
		classify(Map.of("L1", "Venda", "L3", "Reclamacao"));
		// Leftover rows with these ids are removed first so they cannot collide with the inserts
		// below.
		db.update("DELETE FROM contact_center.classification_groups_queue WHERE classificationId BETWEEN 9001 AND 9003");
		db.update("DELETE FROM contact_center.classification WHERE id BETWEEN 9001 AND 9003");
		db.update("DELETE FROM contact_center.queue WHERE id BETWEEN 9001 AND 9002");
		try {
			db.update("INSERT INTO contact_center.classification (id, classification) VALUES (9001, 'Venda'), (9002, 'Reclamacao'), (9003, 'Duvida')");
			db.update("INSERT INTO contact_center.queue (id, queue) VALUES (9001, '600'), (9002, '601')");
			// Queue 600 (9001) is grouped with Venda and Duvida and 601 (9002) with Reclamacao, so
			// a group's classifications are listed even at zero.
			db.update("INSERT INTO contact_center.classification_groups_queue (classificationId, queueId) VALUES (9001, 9001), (9003, 9001), (9002, 9002)");

			JsonNode rows = data("statistic/call/classification?" + PERIOD);
			// Four answered queue calls in the null total row, and each percentage is quantity
			// over that total, e.g. 2 / 4 = 0.5.
			assertEquals("[__NO_CLASSIFICATION__ 2 0.5, Duvida 0 0.0, Reclamacao 1 0.25, Venda 1 0.25, null 4 1.0]", shares(rows));
			// queue 601: L3 and L5; its group has Reclamacao, and the tracked call brings Venda
			assertEquals("[__NO_CLASSIFICATION__ 1 0.5, Reclamacao 1 0.5, Venda 0 0.0, null 2 1.0]", shares(data("statistic/call/classification?" + PERIOD + "&queue=601")));
			// agent1 answered L1 (Venda) and L5 (unclassified).
			assertEquals("[__NO_CLASSIFICATION__ 1 0.5, Duvida 0 0.0, Reclamacao 0 0.0, Venda 1 0.5, null 2 1.0]", shares(data("statistic/call/classification?" + PERIOD + "&agents=agent1")));
		} finally {
			// The inserted rows are removed whatever the assertions did.
			db.update("DELETE FROM contact_center.classification_groups_queue WHERE classificationId BETWEEN 9001 AND 9003");
			db.update("DELETE FROM contact_center.classification WHERE id BETWEEN 9001 AND 9003");
			db.update("DELETE FROM contact_center.queue WHERE id BETWEEN 9001 AND 9002");
		}
	}

	/**
	 * Renders the rows in answer order as "[classification quantity percentage, ...]". The total
	 * row's JSON null classification prints as null.
	 */
	private static String shares(JsonNode rows) {
		StringBuilder text = new StringBuilder();
		rows.forEach(r -> text.append(text.length() == 0 ? "[" : ", ").append(r.get("callClassification").asText()).append(' ')
				.append(r.get("quantity").asText()).append(' ').append(r.get("percentage").asText()));
		return text.append(']').toString();
	}

	@Test
	void intervalCountsReceivedDialerAndTrackedCallsPerInterval() {
		allCalls();

		JsonNode rows = data("statistic/call/interval?" + PERIOD + "&interval=30").get("content");
		assertEquals(98, rows.size());
		String[] totals = { "receivedTotal", "dialerTotal", "trackedTotal" };
		assertEquals("2,0,0", figures(row(rows, "date", "10/03/2025", "hour", "09:00 - 09:30"), totals));
		// D1 at 11:00 counts in dialerTotal only.
		assertEquals("0,1,0", figures(row(rows, "date", "10/03/2025", "startHour", "11:00"), totals));
		assertEquals("5,1,0", figures(row(rows, "date", "10/03/2025", "hour", null), totals));
		// T1 at 15:00 counts in trackedTotal only.
		assertEquals("0,0,1", figures(row(rows, "date", "11/03/2025", "startHour", "15:00"), totals));
		// D2 counts in dialerTotal though it was not answered.
		assertEquals("3,1,1", figures(row(rows, "date", "11/03/2025", "hour", null), totals));
		// Ten rows: 09:00, 09:30, 10:00 and 11:00 on 10/03; 11:30, 14:00, 14:30 and 15:00 on
		// 11/03; and two totals.
		assertEquals(10, withCalls(rows, totals).size());
	}

	@Test
	void intervalDetailedGivesReceivedDialerAndTrackedFiguresPerHour() {
		allCalls();

		JsonNode rows = data("statistic/call/interval/detailed?" + PERIOD + "&consolidated=true").get("content");
		assertEquals(50, rows.size());
		assertEquals("1,2,3,0,0,0", figures(row(rows, "date", "10/03/2025", "startHour", "09:00"), DETAILED_FIGURES));
		assertEquals("0,0,0,0,1,0", figures(row(rows, "date", "10/03/2025", "startHour", "11:00"), DETAILED_FIGURES));
		assertEquals("2,3,5,0,1,0", figures(row(rows, "date", "10/03/2025", "hour", null), DETAILED_FIGURES));
		// L7 and L8 abandoned and L6 answered, plus D2 not answered and T1 tracked answered.
		assertEquals("2,1,3,1,0,1", figures(row(rows, "date", "11/03/2025", "hour", null), DETAILED_FIGURES));
	}

	@Test
	void notConsolidatedCountsEveryRecordInItsQueue() {
		allCalls();

		JsonNode rows = data("statistic/call/period?" + PERIOD).get("content");
		assertEquals(96, rows.size()); // 2 queues x 2 days x 24 hours, no day totals
		// In Q600 the 10:00 hour holds only L5's abandon, while its answer lands in Q601 beside
		// L4. These labels have one space before the dash and two after.
		assertEquals("1,0,1", figures(row(rows, "queue", "Q600", "date", "10/03/2025", "hour", "10:00 -  11:00"), PERIOD_FIGURES));
		assertEquals("1,1,2", figures(row(rows, "queue", "Q601", "date", "10/03/2025", "hour", "10:00 -  11:00"), PERIOD_FIGURES));

		rows = data("statistic/call/day?" + PERIOD).get("content");
		// Four rows, one per queue per day, plus the overall total.
		assertEquals(5, rows.size());
		assertEquals("3,2,1,0:02:00,0:02:00,1,0,1,0:01:30,0,0,0:00:00", figures(row(rows, "queue", "Q600", "date", "10/03/2025"), DAY_FIGURES));
		// L3 and L5 answered with 300 + 60 = 360 s, an average of 180 s, and L4 abandoned.
		assertEquals("3,1,2,0:06:00,0:03:00,0,0,0,0:00:00,0,0,0:00:00", figures(row(rows, "queue", "Q601", "date", "10/03/2025"), DAY_FIGURES));
		// L5 counts in both queues, so 9 records and 5 abandons against 8 and 4 when consolidated.
		// The talk figures do not change.
		assertEquals("9,5,4,0:11:20,0:02:50,2,1,1,0:01:30,1,1,0:01:40", figures(row(rows, "date", null), DAY_FIGURES));

		rows = data("statistic/call/interval/detailed?" + PERIOD).get("content");
		assertEquals(96, rows.size());
		// This endpoint gives the bare queue number in queue and the name in queueDescription.
		assertEquals("1,0,1,0,0,0", figures(row(rows, "queue", "600", "date", "10/03/2025", "startHour", "10:00"), DETAILED_FIGURES));
		assertEquals("1,1,2,0,0,0", figures(row(rows, "queue", "601", "date", "10/03/2025", "startHour", "10:00"), DETAILED_FIGURES));
		// The tracked call gives Q601 a row at 15:00 on 11/03.
		assertEquals("Q601", row(rows, "queue", "601", "date", "11/03/2025", "startHour", "15:00").get("queueDescription").asText());
	}

	@Test
	void durationBoundsQueueAndTypeFilters() {
		allCalls();

		// answered with talk >= 150 (L3, L6), abandoned after <= 10 s (L4, L8)
		JsonNode rows = data("statistic/call/period?" + PERIOD + "&consolidated=true&talkTimeMinDuration=150&abandonTimeMaxDuration=10").get("content");
		// 10/03 keeps L3 and L4, 11/03 keeps L6 and L8. L7's 12 s is over the 10 s bound.
		assertEquals("1,1,2", figures(row(rows, "date", "10/03/2025", "hour", null), PERIOD_FIGURES));
		assertEquals("1,1,2", figures(row(rows, "date", "11/03/2025", "hour", null), PERIOD_FIGURES));
		// types narrow the abandons only: the URA abandon L7 and every answered call
		rows = data("statistic/call/period?" + PERIOD + "&consolidated=true&types=URA").get("content");
		// 10/03 has no URA abandon, so only L1, L3 and L5 remain, while 11/03 keeps L7 and L6.
		assertEquals("0,3,3", figures(row(rows, "date", "10/03/2025", "hour", null), PERIOD_FIGURES));
		assertEquals("1,1,2", figures(row(rows, "date", "11/03/2025", "hour", null), PERIOD_FIGURES));

		rows = data("statistic/call/day?" + PERIOD + "&consolidated=true&queue=600&types=QUEUE").get("content");
		// L1 and L6 answered in 600 (320 s, average 160 s), and L2 and L5's 600 leg abandoned. L7
		// is dropped as URA, D1 and D2 are in 600, and T1 in 601 is out.
		assertEquals("4,2,2,0:05:20,0:02:40,2,1,1,0:01:30,0,0,0:00:00", figures(row(rows, "date", null), DAY_FIGURES));
		// talk <= 80 leaves out the dialer call D1 (90) and the tracked call (100); the unanswered D2 stays
		rows = data("statistic/call/day?" + PERIOD + "&talkTimeMaxDuration=80&abandonTimeMinDuration=10").get("content");
		// Abandons of at least 10 s are L2, L5's 40 s and L7's 12 s. L5's 60 s is the only
		// answered talk within 80.
		assertEquals("4,3,1,0:01:00,0:01:00,1,1,0,0:00:00,0,0,0:00:00", figures(row(rows, "date", null), DAY_FIGURES));

		rows = data("statistic/call/time?" + PERIOD + "&queue=600&talkTimeMinDuration=150");
		// Q600 on each day and the overall row.
		assertEquals(3, rows.size());
		// L1's 120 s is under 150, so 10/03 keeps only the abandon average of L2 and L5.
		assertEquals("0:00:35,0:00:00,0:00:00", figures(row(rows, "date", "10/03/2025"), TIMES));
		// Hold 50 and talk 200 come from L6, and the talk bound leaves the abandons alone.
		assertEquals("0:00:35,0:00:50,0:03:20", figures(row(rows, "date", null), TIMES));

		rows = data("statistic/call/interval/detailed?" + PERIOD + "&queue=600&types=QUEUE&talkTimeMinDuration=100&abandonTimeMinDuration=10").get("content");
		// One queue over 24 hours on two days, with no day totals when not consolidated.
		assertEquals(48, rows.size());
		// Four hours have calls: 09:00 and 10:00 on 10/03, 11:00 and 14:00 on 11/03. D1's 90 s is
		// below 100, so 11:00 on 10/03 stays empty.
		assertEquals(4, withCalls(rows, DETAILED_FIGURES).size());
		assertEquals("1,1,2,0,0,0", figures(row(rows, "date", "10/03/2025", "startHour", "09:00"), DETAILED_FIGURES));
		// D2, with no talk, is kept as dialer not answered.
		assertEquals("0,0,0,1,0,0", figures(row(rows, "date", "11/03/2025", "startHour", "11:00"), DETAILED_FIGURES));

		rows = data("statistic/call/interval?" + PERIOD + "&interval=1440&types=URA&queue=600").get("content");
		// A 1440-minute slot is a whole day, so each day has its 00:00 slot and a total.
		assertEquals(4, rows.size());
		// The one received call is L1, since L5 was answered in 601, and D1 is the dialer call.
		assertEquals("1,1,0", figures(row(rows, "date", "10/03/2025", "startHour", "00:00"), "receivedTotal", "dialerTotal", "trackedTotal"));
		// L6 answered and the URA abandon L7, with D2.
		assertEquals("2,1,0", figures(row(rows, "date", "11/03/2025", "hour", null), "receivedTotal", "dialerTotal", "trackedTotal"));
	}

	@Test
	void intervalSizesAndPaging() {
		allCalls();

		// 45-minute slots: 32 a day and the day total
		JsonNode rows = data("statistic/call/offered?" + PERIOD + "&interval=45&queue=601&types=QUEUE").get("content");
		// 1440 / 45 = 32 slots plus a total, twice: 66.
		assertEquals(66, rows.size());
		assertEquals(1, row(rows, "date", "10/03/2025", "hour", "09:00 - 09:45").get("offered").asInt());
		// L3 completes at 09:45:00 yet sits in 09:00 to 09:45, so an answered call is placed by a
		// time before its completion. L4 and L5 fill this slot.
		assertEquals(2, row(rows, "date", "10/03/2025", "hour", "09:45 - 10:30").get("offered").asInt());
		assertEquals(1, row(rows, "date", "11/03/2025", "hour", "14:15 - 15:00").get("offered").asInt());
		// 1-minute slots reach midnight: 1440 and the day total
		for (String[] path : new String[][] { { "statistic/call/offered", "offered" }, { "statistic/call/interval", "receivedTotal" } }) {
			// DAY2 in queue 601: L8 at 14:30:00 falls in 14:30 to 14:31.
			rows = data(path[0] + "?" + period(DAY2, DAY2) + "&interval=1&queue=601").get("content");
			assertEquals(1441, rows.size(), path[0]);
			assertEquals(1, row(rows, "hour", "14:30 - 14:31").get(path[1]).asInt(), path[0]);
		}

		// by interval a page is one day (58 slots of 25 minutes and the total), whatever size asks
		for (String path : List.of("statistic/call/offered", "statistic/call/interval")) {
			JsonNode page = data(path + "?" + PART_DAYS + "&interval=25&size=1&page=1");
			// 1440 / 25 rounded up gives 58 slots. Both whole dates count though the range starts
			// at 14:40, so 118 rows make two pages, and the zero-based page 1 is 11/03.
			assertEquals("59,118,2", figures(page, "size", "totalElements", "totalPages"), path);
			page.get("content").forEach(r -> assertEquals("11/03/2025", r.get("date").asText(), path));
		}
		// by hour, consolidated: 25 rows a day; the second page is 11/03
		for (String path : List.of("statistic/call/period", "statistic/call/interval/detailed")) {
			// Page 1 is the second page, which holds the 24 hours and the total of 11/03.
			JsonNode page = data(path + "?" + PART_DAYS + "&consolidated=true&size=25&page=1");
			assertEquals("25,50", figures(page, "size", "totalElements"), path);
			assertEquals(25, page.get("content").size(), path);
			page.get("content").forEach(r -> assertEquals("11/03/2025", r.get("date").asText(), path));
		}
	}

	@Test
	void anEmptyRangeGivesZeroCounts() {
		allCalls();

		// A date with no call at all.
		String empty = period("2025-02-01", "2025-02-01");
		// By hour and consolidated, the 24 hours and the total still come back at zero. The
		// unconsolidated and day answers have no rows.
		assertZero(data("statistic/call/period?" + empty + "&consolidated=true").get("content"), 25);
		assertZero(data("statistic/call/period?" + empty).get("content"), 0);
		assertZero(data("statistic/call/day?" + empty + "&consolidated=true").get("content"), 0);
		assertZero(data("statistic/call/day?" + empty).get("content"), 0);
		// size=1 still yields the whole day of 24 slots and its total.
		assertZero(data("statistic/call/offered?" + empty + "&interval=60&size=1").get("content"), 25);
		// The time endpoint keeps its one overall row.
		assertZero(data("statistic/call/time?" + empty), 1);
		assertZero(data("statistic/call/classification?" + empty + "&queue=999"), 0);
		assertZero(data("statistic/call/interval?" + empty + "&interval=60").get("content"), 25);
		assertZero(data("statistic/call/interval/detailed?" + empty + "&consolidated=true&size=25").get("content"), 25);
		assertZero(data("statistic/call/interval/detailed?" + empty).get("content"), 0);
	}

	/**
	 * Checks the row count, then that every numeric field is 0. Text fields such as h:mm:ss times
	 * are not checked.
	 */
	private static void assertZero(JsonNode rows, int count) {
		assertEquals(count, rows.size());
		rows.forEach(r -> r.fields().forEachRemaining(f -> {
			if (f.getValue().isNumber()) {
				assertEquals(0, f.getValue().asDouble(), f.getKey());
			}
		}));
	}
}
