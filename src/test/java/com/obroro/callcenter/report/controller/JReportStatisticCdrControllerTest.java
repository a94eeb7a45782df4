/*
 * Tests of the CDR statistic endpoints over the Asterisk CDR rows seeded by cdrCalls(). period
 * counts calls per hour and day, day counts them per day with percentages, and offered counts them
 * per slot of a chosen length; totals are the rows whose hour or date is null. The tests also
 * check filters by queue, entry number and duration, paging at one day per page, and that an empty
 * range yields no calls. figures() joins named fields with commas, so each row is checked in one
 * assertion.
 */
package com.obroro.callcenter.report.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;

/** Jobs 46-48: call statistics read from the Asterisk CDR rows of {@link JStatisticTestData#cdrCalls()}. */
class JReportStatisticCdrControllerTest extends JStatisticTestData {

	/**
	 * Both seeded days.
	 */
	private static final String PERIOD = period(DAY1, DAY2);
	private static final String[] PERIOD_FIGURES = { "abandoned", "answered", "offered", "offeredDistinct" };
	private static final String[] DAY_FIGURES = { "total", "abandoned", "answered", "percentAbandoned", "percentAnswered" };

	@Test
	void cdrPeriodCountsCallsPerHourAndDay() {
		cdrCalls();

		JsonNode rows = data("statistic/call/cdr/period?" + PERIOD).get("content");
		// 2 days x (24 hours + day total) = 50 rows.
		assertEquals(50, rows.size());
		// Hour labels here have two spaces around the dash, unlike the offered slots.
		assertEquals("1,1,2,2", figures(row(rows, "date", "10/03/2025", "hour", "09:00  -  10:00"), PERIOD_FIGURES));
		assertEquals("0,1,1,1", figures(row(rows, "date", "10/03/2025", "hour", "10:00  -  11:00"), PERIOD_FIGURES));
		// The 10/03 day total: 1 abandoned and 2 answered make 3 offered, with offeredDistinct
		// also 3.
		assertEquals("1,2,3,3", figures(row(rows, "date", "10/03/2025", "hour", null), PERIOD_FIGURES));
		// the internal caller of c5 is no received call
		assertEquals("1,0,1,1", figures(row(rows, "date", "11/03/2025", "hour", null), PERIOD_FIGURES));
		// Only 5 rows have calls: two hours and the total on 10/03, one hour and the total on
		// 11/03.
		assertEquals(5, withCalls(rows, "offered").size());
	}

	@Test
	void cdrDayCountsCallsPerDayAndTotal() {
		cdrCalls();

		JsonNode rows = data("statistic/call/cdr/day?" + PERIOD).get("content");
		assertEquals(3, rows.size());
		// Percentages are fractions rounded to four places: 1 / 3 = 0.3333 abandoned.
		assertEquals("3,1,2,0.3333,0.6667", figures(row(rows, "date", "10/03/2025"), DAY_FIGURES));
		assertEquals("1,1,0,1.0,0.0", figures(row(rows, "date", "11/03/2025"), DAY_FIGURES));
		// The row with no date totals both days.
		assertEquals("4,2,2,0.5,0.5", figures(row(rows, "date", null), DAY_FIGURES));
	}

	@Test
	void cdrOfferedCountsCallsPerInterval() {
		cdrCalls();

		JsonNode rows = data("statistic/call/cdr/offered?" + PERIOD + "&interval=30").get("content");
		// 48 half-hour slots plus the day total, for 2 days, give 98 rows.
		assertEquals(98, rows.size());
		assertEquals(1, row(rows, "date", "10/03/2025", "hour", "09:00 - 09:30").get("offered").asInt());
		assertEquals(1, row(rows, "date", "10/03/2025", "startHour", "09:30").get("offered").asInt());
		assertEquals(3, row(rows, "date", "10/03/2025", "hour", null).get("offered").asInt());
		assertEquals(1, row(rows, "date", "11/03/2025", "startHour", "14:00").get("offered").asInt());
		// Six non-empty rows: three slots and the total on 10/03, one slot and the total on 11/03.
		assertEquals(6, withCalls(rows, "offered").size());
		// 1-minute slots reach midnight: 1440 and the day total
		rows = data("statistic/call/cdr/offered?" + period(DAY2, DAY2) + "&interval=1").get("content");
		assertEquals(1441, rows.size());
		// Day 2 has one call in one slot, plus the day total.
		assertEquals(2, withCalls(rows, "offered").size());
	}

	@Test
	void cdrQueueEntryNumberAndDurationFiltersPagingAndEmptyRange() {
		cdrCalls();

		// queue=601 keeps one call, which was answered.
		assertEquals("1,0,1,0.0,1.0", figures(row(data("statistic/call/cdr/day?" + PERIOD + "&queue=601").get("content"), "date", null), DAY_FIGURES));
		// entryNumber=4000 keeps 3 calls, 2 of them abandoned.
		assertEquals("3,2,1,0.6667,0.3333", figures(row(data("statistic/call/cdr/day?" + PERIOD + "&entryNumber=4000").get("content"), "date", null), DAY_FIGURES));
		// talk >= 60 keeps c1 (100) not c3 (50); wait <= 10 keeps c4 (8) not c2 (25)
		JsonNode rows = data("statistic/call/cdr/period?" + PERIOD + "&talkTimeMinDuration=60&abandonTimeMaxDuration=10").get("content");
		assertEquals("0,1,1,1", figures(row(rows, "date", "10/03/2025", "hour", null), PERIOD_FIGURES));
		assertEquals("1,0,1,1", figures(row(rows, "date", "11/03/2025", "hour", null), PERIOD_FIGURES));
		rows = data("statistic/call/cdr/offered?" + PERIOD + "&interval=60&entryNumber=4001").get("content");
		assertEquals(1, row(rows, "date", "10/03/2025", "startHour", "10:00").get("offered").asInt());
		assertEquals(2, withCalls(rows, "offered").size()); // the slot and the day total

		JsonNode page = data("statistic/call/cdr/period?" + PART_DAYS + "&size=25&page=1");
		// Each page is one day of 25 rows, and page 1 is 11/03.
		assertEquals("25,50", figures(page, "size", "totalElements"));
		assertEquals("1,0,1,1", figures(row(page.get("content"), "date", "11/03/2025", "hour", null), PERIOD_FIGURES));
		page = data("statistic/call/cdr/offered?" + PART_DAYS + "&interval=25&size=1&page=1");
		// 25-minute slots give 58 a day plus the total: 59 rows a page, 118 over both days.
		assertEquals("59,118", figures(page, "size", "totalElements"));
		assertEquals(1, row(page.get("content"), "date", "11/03/2025", "hour", null).get("offered").asInt());

		String empty = period("2025-02-01", "2025-02-01");
		// period and offered may still list empty slots, so they are checked for no counts, while
		// day gives no rows at all.
		assertEquals(0, withCalls(data("statistic/call/cdr/period?" + empty).get("content"), "offered").size());
		assertEquals(0, data("statistic/call/cdr/day?" + empty).get("content").size());
		assertEquals(0, withCalls(data("statistic/call/cdr/offered?" + empty + "&interval=60").get("content"), "offered").size());
	}
}
