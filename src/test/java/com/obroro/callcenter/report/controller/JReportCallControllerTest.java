/*
 * Integration tests that seed abandoned, answered and callback records through base-class helpers,
 * then read them back through the call report endpoints and compare JSON fields. Each scenario
 * helper builds its own fixture at the start of the tests that need it, so tests share no state
 * but the data they seed. rows() flattens chosen fields into "a|b|c" strings, so one assertion
 * checks order, values and null fields together. Times come from ago(), counted in seconds, so
 * expected dates follow the clock rather than fixed values.
 */
package com.obroro.callcenter.report.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jayway.jsonpath.DocumentContext;
import com.obroro.callcenter.report.service.impl.JAnsweredInAbandonImpl;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;

class JReportCallControllerTest extends JCallReportTestBase {

	/**
	 * Caller numbers A to D and linkedids L1 to L4 are reused by every scenario, so expected rows
	 * are written in terms of these constants.
	 */
	static final String A = "11911110001", B = "11922220002", C = "11933330003", D = "11944440004";
	static final String L1 = "1765000001.1", L2 = "1765000002.1", L3 = "1765000003.1", L4 = "1765000004.1";
	/**
	 * A date range near the epoch, in the same millisecond form millis() produces for initialDate,
	 * that no seeded row falls in; each endpoint must answer with an empty page.
	 */
	static final String EMPTY_RANGE = "initialDate=1000&finalDate=2000";

	/**
	 * Used to insert raw rows into cdr_mirror for the CDR-based abandon report.
	 */
	@Autowired
	@Qualifier("asteriskCdrJdbcTemplate")
	JdbcTemplate cdr;

	/**
	 * Called directly, not over HTTP, to mark a caller's earlier abandon as answered by an agent.
	 */
	@Autowired
	JAnsweredInAbandonImpl answeredInAbandon;

	/**
	 * Formats a time as "date|time", the same shape as a date field joined by a pipe with its time
	 * field.
	 */
	static String time(LocalDateTime date) {
		return date.format(DateTimeFormatter.ofPattern("dd/MM/yyyy|HH:mm:ss"));
	}

	/** A and B abandon in the queues 860 and 861, C in the URA. */
	void abandonsInQueuesAndUra() {
		// Hold times are 12, 45 and 7 seconds, and the queue abandons are 120 and 60 seconds old;
		// the tests expect them listed as L3, L2, L1.
		queueAbandon("860", A, L1, 12, ago(120));
		queueAbandon("861", B, L2, 45, ago(60));
		postAbandon("ura", "860", C, L3, 7);
	}

	/**
	 * Reads the linkedid of every row in the page content, in the order returned.
	 */
	List<String> linkedids(String url) {
		return get(url).read("$.data.content[*].linkedid");
	}

	@Test
	void listsAbandonsOfEveryType() {
		abandonsInQueuesAndUra();

		// With no filters all three types come back; queue 860 shows as SUPORTE and 861 as VENDAS,
		// hold seconds come back as H:MM:SS, and every status starts as NEW.
		DocumentContext page = get("/api/v1/call/abandon");
		assertEquals(List.of(L3 + "|URA|SUPORTE|" + C + "|0:00:07|NEW", L2 + "|QUEUE|VENDAS|" + B + "|0:00:45|NEW",
				L1 + "|QUEUE|SUPORTE|" + A + "|0:00:12|NEW"),
				rows(page.read("$.data.content"), "linkedid", "type", "queue", "callerId", "holdTime", "status"));
		// Row 2 is L1, abandoned 120 seconds ago, so its date and time fields joined by a pipe
		// must equal time(ago(120)).
		assertEquals(time(ago(120)), page.read("$.data.content[2].dateAbandon") + "|" + page.read("$.data.content[2].timeAbandon"));
		assertEquals(3, (int) page.read("$.data.totalElements"));
	}

	@Test
	void filtersAbandonsByTypeQueueDurationAndPage() {
		abandonsInQueuesAndUra();

		// The URA abandon was posted for queue 860, so queues=860 together with types=URA,IVR
		// still finds it, while types=QUEUE leaves it out.
		assertEquals(List.of(L2, L1), linkedids("/api/v1/call/abandon?types=QUEUE"));
		assertEquals(List.of(L3), linkedids("/api/v1/call/abandon?types=URA,IVR&queues=860"));
		// The duration bounds act on hold time: L1 (12 s) lies within 10..30, L2 (45 s) is above
		// and L3 (7 s) below.
		assertEquals(List.of(L1), linkedids("/api/v1/call/abandon?queues=860,861&minDuration=10&maxDuration=30"));
		// Pages are zero-based: size 1, page 1 gives the second row, L2, and both totalElements
		// and totalPages count 3.
		DocumentContext page = get("/api/v1/call/abandon?size=1&page=1");
		assertEquals(List.of(L2), page.read("$.data.content[*].linkedid"));
		assertEquals(List.of(3, 3), List.of(page.read("$.data.totalElements"), page.read("$.data.totalPages")));
		assertEquals(List.of(), linkedids("/api/v1/call/abandon?" + EMPTY_RANGE));
	}

	@Test
	void listsAbandonsFromTheCdrByEntryNumberAndQueue() {
		// Clears rows already in cdr_mirror for these dates, so only the rows inserted next are
		// counted.
		cdr.update("DELETE FROM cdr_mirror WHERE calldate BETWEEN '2021-02-28' AND '2021-03-05'");
		// cdr8-1 abandons queue 860 after 30 s; cdr8-2 enters 861 but has a Dial leg to an agent
		// on the same linkedid; cdr8-3 reaches 861 through a Playback; cdr8-4 comes from the
		// four-digit source 1234. The expected lists keep only cdr8-1 and cdr8-3.
		cdr.update("INSERT INTO cdr_mirror (calldate, src, dst, channel, lastapp, lastdata, billsec, disposition, linkedid, sequence) VALUES "
				+ "('2021-02-28 10:00:00', '11977770007', '8500', 'SIP/trunk-1', 'Queue', '860,t,,,300', 30, 'ANSWERED', 'cdr8-1', 1), "
				+ "('2021-03-04 11:00:00', '11988880008', '8500', 'SIP/trunk-2', 'Queue', '861,t,,,300', 50, 'ANSWERED', 'cdr8-2', 2), "
				+ "('2021-03-04 11:00:50', '11988880008', '2003', 'Local/2003@from-queue-1;2', 'Dial', 'SIP/2003', 40, 'ANSWERED', 'cdr8-2', 3), "
				+ "('2021-03-01 12:00:00', '11999990009', '861', 'SIP/trunk-3', 'Playback', 'custom/closed', 5, 'ANSWERED', 'cdr8-3', 4), "
				+ "('2021-03-04 13:00:00', '1234', '8500', 'SIP/1234', 'Queue', '860,t', 20, 'ANSWERED', 'cdr8-4', 5)");
		// The range runs from 28/02 00:00 to 04/03 23:59, so every inserted row is inside it and
		// any exclusion comes from the rows themselves.
		String url = "/api/v1/call/abandon/cdrmirror/asteriskcdr?initialDate=" + millis(LocalDateTime.of(2021, 2, 28, 0, 0))
				+ "&finalDate=" + millis(LocalDateTime.of(2021, 3, 4, 23, 59)) + "&queues=860,861";
		String[] fields = { "linkedid", "timeOffered", "entryNumber", "queue", "callerId", "holdTime" };

		// Newest first (cdr8-3 on 01/03, then cdr8-1 on 28/02); holdTime is the billsec (5 and 30
		// s), and entryNumber stays blank when no entryNumber filter is sent.
		assertEquals(List.of("cdr8-3|12:00:00||861|11999990009|0:00:05", "cdr8-1|10:00:00||860|11977770007|0:00:30"),
				rows(get(url).read("$.data.content"), fields));
		// With entryNumber=8500 only cdr8-1, whose dst is 8500, is kept, and its entryNumber field
		// then shows 8500.
		assertEquals(List.of("cdr8-1|10:00:00|8500|860|11977770007|0:00:30"),
				rows(get(url + "&entryNumber=8500").read("$.data.content"), fields));
		// The second page of size 1 holds the older abandon, out of 2 in total.
		DocumentContext page = get(url + "&size=1&page=1");
		assertEquals(List.of("cdr8-1"), page.read("$.data.content[*].linkedid"));
		assertEquals(2, (int) page.read("$.data.totalElements"));
	}

	@Test
	void listsAbandonsAfterAnId() {
		// Ids 1, 2 and 3 follow insertion order: L1, L2, then the Avalie abandon L3, whose type
		// comes back as AVALIE.
		queueAbandon("860", A, L1, 12, ago(60));
		queueAbandon("861", B, L2, 45, ago(30));
		postAbandon("Avalie", "860", C, L3, 0);
		String[] fields = { "id", "queue", "queueDescription", "callerId", "type", "linkedid", "extension" };

		// lastId/1 returns only the ids above 1, in ascending order; queue abandons carry a null
		// extension while the Avalie row carries 2001.
		assertEquals(List.of("2|861|VENDAS|" + B + "|QUEUE|" + L2 + "|null", "3|860|SUPORTE|" + C + "|AVALIE|" + L3 + "|2001"),
				rows(get("/api/v1/call/abandon/lastId/1").read("$.data"), fields));
		// pageSize caps the count: after id 0 with pageSize 1, only id 1 comes back.
		assertEquals(List.of("1|860|SUPORTE|" + A + "|QUEUE|" + L1 + "|null"),
				rows(get("/api/v1/call/abandon/lastId/0?pageSize=1").read("$.data"), fields));
	}

	/** A abandons 860 twice (queue, then URA), B abandons 861 once. */
	void pendingCallbacks() {
		// L1 and L2 are the same caller in the same queue, so the callback list must fold them
		// into one row.
		queueAbandon("860", A, L1, 12, ago(60));
		postAbandon("ura", "860", A, L2, 5);
		queueAbandon("861", B, L3, 45, ago(30));
	}

	/**
	 * Flattens the callback rows into queueNumber|queue|callerId|status; the query is either empty
	 * or starts with "?".
	 */
	List<String> callbacks(String query) {
		return rows(get("/api/v1/call/abandon/callback" + query).read("$.data.content"), "queueNumber", "queue", "callerId", "status");
	}

	@Test
	void listsPendingCallbacksOncePerCallerAndQueue() {
		pendingCallbacks();

		// One row per caller and queue, even though A has two abandons in 860.
		assertEquals(List.of("860|SUPORTE|" + A + "|NEW", "861|VENDAS|" + B + "|NEW"), callbacks(""));
		assertEquals(ago(60).format(SQL_DATE), get("/api/v1/call/abandon/callback").read("$.data.content[0].dateAbandon"));
		// A RETURNING_CALL status keeps B listed, now with that status.
		postStatus("861", B, "RETURNING_CALL", "Carla Dias", "2003", millis(ago(10)));
		assertEquals(List.of("860|SUPORTE|" + A + "|NEW", "861|VENDAS|" + B + "|RETURNING_CALL"), callbacks(""));
		// CALLBACK_SUCCESS ends the callback, so B leaves the pending list.
		postStatus("861", B, "CALLBACK_SUCCESS", "Carla Dias", "2003", millis(ago(5)));
		assertEquals(List.of("860|SUPORTE|" + A + "|NEW"), callbacks(""));
	}

	@Test
	void filtersPendingCallbacksByTypeStatusQueueAndPage() {
		pendingCallbacks();
		// FAIL leaves B pending, so the status filter below can still find it.
		postStatus("861", B, "FAIL", "Carla Dias", "2003", millis(ago(10)));

		// types=URA matches A's URA abandon, and the row carries that abandon's linkedid L2 and
		// type URA.
		assertEquals(List.of(L2 + "|URA"), rows(get("/api/v1/call/abandon/callback?types=URA").read("$.data.content"), "linkedid", "type"));
		assertEquals(List.of("861|VENDAS|" + B + "|FAIL"), callbacks("?status=FAIL"));
		assertEquals(List.of("860|SUPORTE|" + A + "|NEW"), callbacks("?queue=860"));
		// There are two pending rows (A in 860, B in 861); size 1, page 1 gives B.
		DocumentContext page = get("/api/v1/call/abandon/callback?size=1&page=1");
		assertEquals(List.of(B), page.read("$.data.content[*].callerId"));
		assertEquals(2, (int) page.read("$.data.totalElements"));
	}

	/** A's abandon answered by Ana later, B called back by Carla, C's URA abandon still new. */
	void callbacksDone() {
		// Three abandons of different ages; A's is then marked answered through the service, and
		// B's gets a CALLBACK_SUCCESS at a fixed millisecond time, so the callback date can be
		// asserted exactly.
		queueAbandon("860", A, L1, 12, ago(90));
		queueAbandon("861", B, L2, 45, ago(60));
		postAbandon("ura", "860", C, L3, 7);
		answeredInAbandon.setAnsweredInAbandonByCallerId(A, "860", "Ana Souza", "2001");
		postStatus("861", B, "CALLBACK_SUCCESS", "Carla Dias", "2003", millis(LocalDateTime.of(2024, 5, 6, 10, 15, 30)));
	}

	@Test
	void listsAbandonsWithTheirCallbackForTheSupervisor() {
		callbacksDone();

		DocumentContext page = get("/api/v1/call/abandon/supervisor/callback");
		// The supervisor view keeps every abandon and adds its outcome: NEW with null agent and
		// extension, CALLBACK_SUCCESS with the posting agent, ANSWERED with the agent given to the
		// service.
		assertEquals(List.of(L3 + "|URA|SUPORTE|0:00:07|NEW|null|null", L2 + "|QUEUE|VENDAS|0:00:45|CALLBACK_SUCCESS|Carla Dias|2003",
				L1 + "|QUEUE|SUPORTE|0:00:12|ANSWERED|Ana Souza|2001"),
				rows(page.read("$.data.content"), "linkedid", "type", "queue", "holdTime", "status", "agentCallBack", "extenCallBack"));
		// The fixed time posted in callbacksDone comes back as dd/MM/yyyy HH:mm:ss.
		assertEquals("06/05/2024 10:15:30", page.read("$.data.content[1].dateCallBack"));
	}

	@Test
	void filtersSupervisorCallbacksByStatusAgentTypeAndPage() {
		callbacksDone();
		String url = "/api/v1/call/abandon/supervisor/callback";

		// RETURNED matches both CALLBACK_SUCCESS and ANSWERED, and the comparison ignores case.
		assertEquals(List.of(L2, L1), linkedids(url + "?status=RETURNED"));
		assertEquals(List.of(L2, L1), linkedids(url + "?status=returned"));
		// A status list matches any of its values; NEW,FAIL finds only L3, since no callback
		// failed.
		assertEquals(List.of(L3), linkedids(url + "?status=NEW,FAIL"));
		// agents filters on the callback agent, so only B's abandon, L2, matches.
		assertEquals(List.of(L2), linkedids(url + "?agents=Carla Dias"));
		// Type QUEUE leaves L2 and L1; the second page of size 1 is L1.
		DocumentContext page = get(url + "?types=QUEUE&size=1&page=1");
		assertEquals(List.of(L1), page.read("$.data.content[*].linkedid"));
		assertEquals(2, (int) page.read("$.data.totalElements"));
		assertEquals(List.of(), linkedids(url + "?" + EMPTY_RANGE));
	}

	/** C answered by Ana in 860 (hung up a minute ago after 2 min), D by Carla in 861. */
	void answeredCalls() {
		// The expected answer time is the hang-up time minus the talk time: 60 + 120 = 180 s ago
		// for L3, and 300 + 60 = 360 s ago for L4.
		agentComplete("860", C, L3, 8, 120, "Ana Souza", "2001", ago(60));
		agentComplete("861", D, L4, 5, 60, "Carla Dias", "2003", ago(300));
	}

	@Test
	void listsAnsweredCalls() {
		answeredCalls();

		// duration is the talk time (0:02:00 and 0:01:00), and callClassification stays null until
		// a classification is posted.
		assertEquals(List.of(L3 + "|" + time(ago(180)) + "|" + C + "|0:02:00|Ana Souza|2001|SUPORTE|null",
				L4 + "|" + time(ago(360)) + "|" + D + "|0:01:00|Carla Dias|2003|VENDAS|null"),
				rows(get("/api/v1/call/answered").read("$.data.content"), "linkedid", "dateAnswered", "timeAnswered", "callerId",
						"duration", "memberName", "extension", "queue", "callClassification"));
	}

	@Test
	void filtersAnsweredCallsByClassificationAgentQueueAndPage() {
		answeredCalls();
		// Classifies agent_complete id 1, which is L3's record because it was inserted first.
		rest.postForObject("/api/v1/call/answered/classification", List.of(Map.of("id", 1, "classification", "Suporte técnico")), String.class);

		// The __NO_CLASSIFICATION__ marker selects calls that have no classification, here L4.
		assertEquals(List.of(L4), linkedids("/api/v1/call/answered?classifications=__NO_CLASSIFICATION__"));
		// A list of classifications matches any of them; Vendas matches nothing here, so only L3
		// comes back.
		assertEquals(List.of(L3), linkedids("/api/v1/call/answered?classifications=Suporte técnico,Vendas"));
		assertEquals(List.of(L4), linkedids("/api/v1/call/answered?agents=Carla Dias"));
		// minDuration acts on talk time, and L3 talked for 120 s.
		assertEquals(List.of(L3), linkedids("/api/v1/call/answered?queues=860&minDuration=100"));
		DocumentContext page = get("/api/v1/call/answered?size=1&page=1");
		assertEquals(List.of(L4), page.read("$.data.content[*].linkedid"));
		assertEquals(2, (int) page.read("$.data.totalElements"));
		assertEquals(List.of(), linkedids("/api/v1/call/answered?" + EMPTY_RANGE));
	}

	@Test
	void listsTheAgentsThatAnsweredACall() {
		// Two agents answer L3 one after the other, and a third agent answers L4.
		agentComplete("860", C, L3, 8, 30, "Ana Souza", "2001", ago(100));
		agentComplete("860", C, L3, 0, 60, "Bruno Lima", "2002", ago(30));
		agentComplete("861", D, L4, 5, 60, "Carla Dias", "2003", ago(30));

		// Lookup by linkedid returns each agent_complete record of that call in id order, and
		// leaves out L4's record.
		assertEquals(List.of("1|Ana Souza|2001|860|" + L3, "2|Bruno Lima|2002|860|" + L3),
				rows(get("/api/v1/call/answered/classification?linkedid=" + L3).read("$.data"), "id", "memberName", "extension", "queue", "linkedid"));
	}

	@Test
	void classifiesAnsweredCalls() {
		answeredCalls();

		// An empty classification is saved as NULL; the response holds both updated records,
		// sorted here so their order does not matter.
		String body = rest.postForObject("/api/v1/call/answered/classification",
				List.of(Map.of("id", 1, "classification", "Suporte técnico"), Map.of("id", 2, "classification", "")), String.class);
		assertEquals(List.of("1|Suporte técnico|860|SUPORTE|0:02:00", "2|null|861|VENDAS|0:01:00"),
				rows(com.jayway.jsonpath.JsonPath.read(body, "$.data"), "id", "callClassification", "queue", "queueDescription", "duration")
						.stream().sorted().collect(Collectors.toList()));
		// IFNULL turns a NULL column into the text NULL, so the list can hold it.
		assertEquals(List.of("Suporte técnico", "NULL"),
				db.queryForList("SELECT IFNULL(call_classification, 'NULL') FROM agent_complete ORDER BY id", String.class));
		// An unknown id updates nothing, and the response has empty data and errors arrays.
		assertEquals("{\"data\":[],\"errors\":[]}", rest.postForObject("/api/v1/call/answered/classification",
				List.of(Map.of("id", 99, "classification", "Vendas")), String.class));
	}

	@Test
	void countsTodaysCallsPerQueue() {
		// 860 abandons L1 after 12 s and 861 abandons L2 after 45 s; by the expected figures, the
		// 70 s URA abandon counts in neither queue.
		queueAbandon("860", A, L1, 12, ago(5));
		queueAbandon("861", B, L2, 45, ago(5));
		postAbandon("ura", "860", "11955550005", "1765000009.1", 70);
		// 860 answers L3 (hold 8 s, talk 60 s) and …05.1 (hold 30 s, talk 20 s), whose earlier
		// queue abandon is not counted as an abandon; 861 answers L4 (hold 5 s, talk 30 s) and
		// …06.1 (hold 9 s, talk 10 s).
		agentComplete("860", C, L3, 8, 60, "Ana Souza", "2001", ago(1));
		agentComplete("861", D, L4, 5, 30, "Carla Dias", "2003", ago(1));
		queueAbandon("860", "11955550005", "1765000005.1", 30, ago(40));
		agentComplete("860", "11955550005", "1765000005.1", 30, 20, "Ana Souza", "2001", ago(1));
		agentComplete("861", "11966660006", "1765000006.1", 9, 10, "Carla Dias", "2003", ago(1));
		for (long id = 1; id <= 3; id++) {
			callerRepo.updateVerifyTalkTimeIfNotYet(id); // the fourth call's talk time is not verified yet
		}
		String[] fields = { "queue", "qtyAbandoned", "qtyAnswered", "averageAbandonTime", "averageHoldTime", "averageTalkTime",
				"qtyAbandon10", "qtyAbandon20", "qtyAbandon50", "qtyHold10", "qtyHold30" };

		// For 860, hold (8+30)/2 = 19 and talk (60+20)/2 = 40; abandon buckets are cumulative, so
		// the 12 s abandon counts under 20 and 50 but not under 10. The 861 figures leave out the
		// unverified fourth call. Totals truncate: abandon (12+45)/2 = 28, hold 43/3 = 14, talk
		// 110/3 = 36.
		assertEquals(List.of("860|1|2|12|19|40|0|1|1|1|2", "861|1|1|45|5|30|0|0|1|1|1", "total|2|3|28|14|36|0|1|2|2|3"),
				rows(get("/api/v1/call/today-qty").read("$.data"), fields));
		// With queues=861, the total row equals the 861 row.
		assertEquals(List.of("861|1|1|45|5|30|0|0|1|1|1", "total|1|1|45|5|30|0|0|1|1|1"),
				rows(get("/api/v1/call/today-qty?queues=861").read("$.data"), fields));
	}

	@Test
	void listsReceivedCallsAnsweredAndAbandoned() {
		// L1 abandons 860 and is then answered in 861; L3 is answered in 860 and then abandons in
		// Avalie with 0 s hold.
		queueAbandon("860", A, L1, 12, ago(300));
		agentComplete("861", A, L1, 4, 60, "Carla Dias", "2003", ago(100));
		queueAbandon("861", B, L2, 45, ago(200));
		agentComplete("860", C, L3, 8, 120, "Ana Souza", "2001", ago(60));
		postAbandon("Avalie", "860", C, L3, 0);
		String[] fields = { "linkedid", "callStatus", "abandonType", "queue", "holdTime", "talkTime", "memberName", "overflow", "transfer" };

		DocumentContext all = get("/api/v1/call/received");
		// Each leg of a call is its own row; the L1 abandon, which is followed by an answer in
		// another queue, has overflow 1, and abandons show no talk time or member.
		assertEquals(List.of(L3 + "|ANSWERED|null|860|0:00:08|0:02:00|Ana Souza|0|0", L3 + "|NOT_ANSWERED|AVALIE|860|0:00:00|null|null|0|0",
				L2 + "|NOT_ANSWERED|QUEUE|861|0:00:45|null|null|0|0", L1 + "|NOT_ANSWERED|QUEUE|860|0:00:12|null|null|1|0",
				L1 + "|ANSWERED|null|861|0:00:04|0:01:00|Carla Dias|0|0"), rows(all.read("$.data.content"), fields));
		// The first row, L3's answer, is dated 60 + 120 = 180 s ago.
		assertEquals(time(ago(180)), all.read("$.data.content[0].callDate") + "|" + all.read("$.data.content[0].callTime"));

		// Five rows at size 2 make 3 pages, and page 2 holds only the fifth row.
		DocumentContext page = get("/api/v1/call/received?size=2&page=2");
		assertEquals(List.of(L1 + "|ANSWERED"), rows(page.read("$.data.content"), "linkedid", "callStatus"));
		assertEquals(List.of(5, 3), List.of(page.read("$.data.totalElements"), page.read("$.data.totalPages")));
		assertEquals(List.of(), linkedids("/api/v1/call/received?" + EMPTY_RANGE));
	}
}
