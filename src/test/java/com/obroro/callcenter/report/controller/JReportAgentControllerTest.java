/*
 * Loads one day of agent activity, then checks each agent report and the paused-reason statistic
 * against hand-computed times and counts. The @BeforeEach method writes membership, pause and call
 * events straight through the three repositories, with received times built by at() and
 * received(). It posts the ANS, dialer, refusal and tracked-call records through post(). Reports
 * are read with get(), which also asserts status 200 and an empty errors list. They are compared
 * as strings made by rows(), so one assertion covers a whole page.
 */
package com.obroro.callcenter.report.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.gson.internal.LinkedTreeMap;
import com.obroro.callcenter.report.JIntegrationTestBase;
import com.obroro.callcenter.report.databases.repository.JQueueAgentRepository;
import com.obroro.callcenter.report.databases.repository.JQueueCallerAgentRepository;
import com.obroro.callcenter.report.databases.repository.JQueueCallerRepository;

import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

/**
 * The agent reports (and the paused-reason statistic) on one day of two agents in two queues, put
 * in as the CTI events write it plus the ANS, dialer and tracked-call POSTs:
 * ana: 600 (SUPORTE) login 08:00, ALMOCO 09:00-10:00, logout 12:00; 601 (VENDAS) login 08:00,
 * logout 10:30. bruno: 600 login 08:30, CAFE 09:15-09:30, ALMOCO 11:00-11:45, logout 13:00.
 * Answered: ana/600 L1 120 s and L2 60 s, ana/601 L4 30 s, bruno/600 L3 300 s (ANS protocol);
 * ring no answer: bruno/600 8 s, ana/601 6 s; bruno a dialer call of 90 s, ana a refusal and a
 * tracked call (20 s hold + 100 s talk).
 */
class JReportAgentControllerTest extends JIntegrationTestBase {

	/**
	 * Every fixture time is an offset from this midnight. RANGE spans it to 23:59:59, in epoch
	 * milliseconds of the system zone.
	 */
	static final LocalDateTime DAY = LocalDateTime.of(2024, 5, 6, 0, 0);
	static final String RANGE = "initialDate=" + ms(DAY) + "&finalDate=" + ms(DAY.plusDays(1).minusSeconds(1));
	/**
	 * member() derives stateinterface from these interfaces, and call() derives destChannel.
	 */
	static final String ANA = "Local/2001@from-queue/n", BRUNO = "Local/2002@from-queue/n";

	@Autowired JQueueAgentRepository members;
	@Autowired JQueueCallerAgentRepository agents;
	@Autowired JQueueCallerRepository callers;

	@BeforeEach
	void oneDayOfTwoAgents() {
		// Every request to the outside mock server gets the same queue list, which maps 600 to
		// SUPORTE and 601 to VENDAS.
		outsideAnswer = request -> new MockResponse().setHeader("Content-Type", "application/json")
				.setBody("{\"data\":[{\"queue\":\"600\",\"descr\":\"SUPORTE\"},{\"queue\":\"601\",\"descr\":\"VENDAS\"}],\"errors\":[]}");
		login("ana", "600", ANA, "08:00");
		pause("ana", "600", ANA, "09:00", "ALMOCO");
		resume("ana", "600", ANA, "10:00");
		logout("ana", "600", ANA, "12:00");
		login("ana", "601", ANA, "08:00");
		logout("ana", "601", ANA, "10:30");
		login("bruno", "600", BRUNO, "08:30");
		pause("bruno", "600", BRUNO, "09:15", "CAFE");
		resume("bruno", "600", BRUNO, "09:30");
		pause("bruno", "600", BRUNO, "11:00", "ALMOCO");
		resume("bruno", "600", BRUNO, "11:45");
		logout("bruno", "600", BRUNO, "13:00");

		// After the caller, answered() takes the connect time, the ring seconds and the talk
		// seconds; the complete event lands talkTime later.
		answered("ana", "600", ANA, "L1", "11911110001", "08:10:00", 5, 120);
		answered("ana", "600", ANA, "L2", "11911110002", "11:00:00", 3, 60);
		answered("bruno", "600", BRUNO, "L3", "11911110003", "10:00:00", 7, 300);
		answered("ana", "601", ANA, "L4", "11911110004", "08:20:00", 4, 30);
		// Ring durations here are milliseconds: 8 s and 6 s.
		ringNoAnswer("bruno", "600", BRUNO, "L1", "08:09:50", 8000);
		ringNoAnswer("ana", "601", ANA, "L5", "08:40:00", 6000);

		// Attaches an ANS protocol to L3, which the action and history reports then show in place
		// of the linkedid.
		post("/api/v1/ans", "{\"ansProtocol\":\"111111202405060001\",\"linkedid\":\"L3\",\"queue\":\"600\",\"callType\":0,\"ansDate\":" + ms(at("10:00")) + "}");
		post("/api/v1/dialer/call", "{\"campaignName\":\"Campanha 1\",\"campaignCreationDate\":" + ms(DAY) + ",\"contact\":{\"mailingId\":\"m1\",\"name\":\"Cliente\",\"mainPhoneNumber\":\"11933330001\",\"dialedPhoneNumber\":\"11933330001\"},"
				+ "\"queue\":\"600\",\"memberName\":\"bruno\",\"extension\":\"2002\",\"callDate\":" + ms(at("12:00")) + ",\"talkTime\":90,\"callStatus\":1,\"attempt\":1,\"linkedid\":\"L6\"}");
		post("/api/v1/dialer/agent-refusal", "{\"campaignName\":\"Campanha 1\",\"campaignCreationDate\":" + ms(DAY) + ",\"contact\":{\"mailingId\":\"m2\",\"name\":\"Outro\",\"mainPhoneNumber\":\"11933330002\",\"dialedPhoneNumber\":\"11933330002\"},"
				+ "\"queue\":\"600\",\"memberName\":\"ana\",\"extension\":\"2001\",\"callDate\":" + ms(at("11:30")) + ",\"attempt\":1}");
		// Tracked call with 20 s hold and 100 s talk. It counts as 0:02:00 of tracked time and as
		// 0:01:40 of duration in received-originated.
		post("/api/v1/tracker-active/call", "{\"memberName\":\"ana\",\"extension\":\"2001\",\"destination\":\"55550100\",\"queue\":\"600\",\"queueDescription\":\"SUPORTE\","
				+ "\"callDate\":" + ms(at("11:10")) + ",\"answeredDate\":" + ms(at("11:10:20")) + ",\"hangupDate\":" + ms(at("11:12")) + ",\"holdTime\":20,\"talkTime\":100,\"callStatus\":1,\"linkedid\":\"L7\"}");
	}

	@Test
	void performanceGivesTimesAndCountsPerAgentAndQueue() {
		JsonNode data = get("/api/v1/agent/performance?" + RANGE);
		// Expected rows are sorted by member name, then queue description.
		assertEquals(3, data.size(), data.toString());
		// ana/SUPORTE is connected 08:00-12:00 = 4:00, and less the 1:00 ALMOCO pause that leaves
		// 3:00 available. Busy 0:05:00 = 120 + 60 s answered + 120 s tracked, so idle is 2:55.
		// Ring average is (5 + 3) / 2 = 4 s.
		assertRow(data.get(0), "memberName", "ana", "queue", "SUPORTE", "connectedTotalTime", "4:00:00", "notAvailableTotalTime", "1:00:00",
				"availableTotalTime", "3:00:00", "busyTotalTime", "0:05:00", "idleTotalTime", "2:55:00", "answeredTotalTime", "0:03:00",
				"answeredAvgTime", "0:01:30", "ringAvgTime", "0:00:04", "pausedAvgTime", "1:00:00", "trackedTotalTime", "0:02:00",
				"offeredQty", "2", "answeredQty", "2", "notAnsweredQty", "0", "refusalQty", "1", "trackedAnsweredQty", "1", "dialerAnsweredQty", "0");
		// ana/VENDAS's 0:00:10 equals the 4 s answered ring plus the 6 s unanswered ring over one
		// answered call; bruno's 0:00:15 is 7 + 8 s the same way.
		assertRow(data.get(1), "memberName", "ana", "queue", "VENDAS", "connectedTotalTime", "2:30:00", "notAvailableTotalTime", "0:00:00",
				"answeredTotalTime", "0:00:30", "ringAvgTime", "0:00:10", "offeredQty", "2", "answeredQty", "1", "notAnsweredQty", "1");
		// bruno is connected 4:30 with 0:15 + 0:45 paused, averaging 0:30 over two pauses. Busy
		// 0:06:30 = 300 s answered + 90 s dialer, so idle is 3:30 - 0:06:30 = 3:23:30.
		assertRow(data.get(2), "memberName", "bruno", "queue", "SUPORTE", "connectedTotalTime", "4:30:00", "notAvailableTotalTime", "1:00:00",
				"pausedAvgTime", "0:30:00", "busyTotalTime", "0:06:30", "idleTotalTime", "3:23:30", "ringAvgTime", "0:00:15",
				"offeredQty", "2", "answeredQty", "1", "notAnsweredQty", "1", "dialerAnsweredQty", "1", "dialerAnsweredTotalTime", "0:01:30");
	}

	@Test
	void actionListsEveryEventOfTheAgents() {
		JsonNode page = get("/api/v1/agent/action?" + RANGE);
		// 19 = 12 login, logout, pause and resume events, plus 4 answered calls, plus the dialer
		// call, refusal and tracked call; unanswered rings are not listed.
		assertEquals(19, page.get("totalElements").asInt());
		List<String> bruno = new ArrayList<>();
		page.get("content").forEach(r -> {
			if (r.get("memberName").asText().equals("bruno"))
				bruno.add(r.get("timeAction").asText() + " " + r.get("actionType").asText() + " " + r.get("pausedreason").asText() + r.get("linkedid").asText());
		});
		// bruno's answered call shows at its connect time 10:00, with the ANS protocol instead of
		// L3.
		assertEquals(List.of("08:30:00 login ", "09:15:00 pause CAFE", "09:30:00 resume ", "10:00:00 answered 111111202405060001",
				"11:00:00 pause ALMOCO", "11:45:00 resume ", "12:00:00 dialer L6", "13:00:00 logout "), bruno);
	}

	@Test
	void loginLogoutPairsEachLoginWithItsLogout() {
		// activatedTime is logout minus login, e.g. 10:30 - 08:00 = 2:30:00.
		assertPage("login-logout?" + RANGE, 3, List.of("ana VENDAS 2001 08:00:00-10:30:00 2:30:00", "ana SUPORTE 2001 08:00:00-12:00:00 4:00:00",
				"bruno SUPORTE 2002 08:30:00-13:00:00 4:30:00"), "memberName", "queue", "extension", "timeLogin", "-timeLogout", "activatedTime");
	}

	@Test
	void pausePairsEachPauseWithItsResume() {
		assertPage("pause?" + RANGE, 3, List.of("ana SUPORTE 09:00:00-10:00:00 1:00:00 ALMOCO", "bruno SUPORTE 09:15:00-09:30:00 0:15:00 CAFE",
				"bruno SUPORTE 11:00:00-11:45:00 0:45:00 ALMOCO"), "memberName", "queue", "timePause", "-timeResume", "pausedTime", "pausedreason");
	}

	@Test
	void historyCallListsTheAnsweredCalls() {
		// timeAnswered matches the complete event's time, connect plus talk: L1 08:10 + 120 s =
		// 08:12:00 and L3 10:00 + 300 s = 10:05:00. duration is the talk time.
		assertPage("history/call?" + RANGE, 4, List.of("08:12:00 ana 2001 11911110001 0:02:00 L1", "08:20:30 ana 2001 11911110004 0:00:30 L4",
				"10:05:00 bruno 2002 11911110003 0:05:00 111111202405060001", "11:01:00 ana 2001 11911110002 0:01:00 L2"),
				"timeAnswered", "memberName", "extension", "callerId", "duration", "linkedid");
	}

	@Test
	void receivedOriginatedListsAnsweredAndTrackedCalls() {
		// With agents=ana and dir=DESC the tracked call comes first. Its duration 0:01:40 is the
		// 100 s talk without the 20 s hold, while RECEIVED rows use the connect time.
		assertPage("history/call/received-originated?" + RANGE + "&agents=ana&dir=DESC", 4, List.of("2024-05-06 11:10:00 ORIGINATED 55550100 0:01:40",
				"2024-05-06 11:00:00 RECEIVED 11911110002 0:01:00", "2024-05-06 08:20:00 RECEIVED 11911110004 0:00:30",
				"2024-05-06 08:10:00 RECEIVED 11911110001 0:02:00"), "callDate", "type", "callerId", "duration");
	}

	@Test
	void pausedReasonSumsPausesPerDayQueueAndReason() {
		JsonNode data = get("/api/v1/statistic/agent/paused/reason?" + RANGE);
		// ALMOCO sums ana's 1:00 and bruno's 0:45 into 1:45:00 over 2 pauses. The last row, with
		// null date, queue and reason, totals all three pauses as 2:00:00.
		assertEquals(List.of("2024-05-06 SUPORTE ALMOCO 1:45:00 2", "2024-05-06 SUPORTE CAFE 0:15:00 1", "null null null 2:00:00 3"),
				rows(data, "date", "queue", "pausedreason", "duration", "qty"));
	}

	@Test
	void pagesCountWhatTheirFilterLists() {
		// Pages are zero-based: page 1 of size 2 holds the third row, here ana's third call, L2.
		assertPage("history/call?" + RANGE + "&exten=2001&size=2&page=1", 3, List.of("L2"), "linkedid");
		// Action rows run by member, then time. ana has 11 events, so page 3 of size 5 (rows 16 to
		// 19) holds bruno's last four.
		assertPage("action?" + RANGE + "&size=5&page=3", 19, List.of("pause", "resume", "dialer", "logout"), "actionType");
		assertPage("login-logout?" + RANGE + "&size=2&page=1", 3, List.of("bruno"), "memberName");
		assertPage("pause?" + RANGE + "&size=2&page=1", 3, List.of("11:00:00"), "timePause");
		// Without an agent filter received-originated has 5 rows, the 4 answered calls plus the
		// tracked one, which comes last.
		assertPage("history/call/received-originated?" + RANGE + "&size=2&page=2", 5, List.of("ORIGINATED"), "type");
	}

	@Test
	void queuesAgentsAndReasonsFilter() {
		// The queues filter takes queue numbers while the rows show descriptions.
		assertEquals(List.of("ana VENDAS 2:30:00"), rows(get("/api/v1/agent/login-logout?" + RANGE + "&queues=601"), "memberName", "queue", "activatedTime"));
		assertEquals(List.of("0:15:00", "0:45:00"), rows(get("/api/v1/agent/pause?" + RANGE + "&agents=bruno"), "pausedTime"));
		assertEquals(List.of("ana VENDAS 1 1"), rows(get("/api/v1/agent/performance?" + RANGE + "&queues=601&agents=ana"), "memberName", "queue", "answeredQty", "notAnsweredQty"));
		assertEquals(List.of("L4"), rows(get("/api/v1/agent/history/call?" + RANGE + "&queues=601"), "linkedid"));
		// Filters apply to the totals row too: ana alone leaves only her ALMOCO hour, and
		// reasons=CAFE leaves only bruno's 15 minutes.
		assertEquals(List.of("ALMOCO 1:00:00 1", "null 1:00:00 1"), rows(get("/api/v1/statistic/agent/paused/reason?" + RANGE + "&agents=ana"), "pausedreason", "duration", "qty"));
		assertEquals(List.of("CAFE 0:15:00 1", "null 0:15:00 1"), rows(get("/api/v1/statistic/agent/paused/reason?" + RANGE + "&reasons=CAFE"), "pausedreason", "duration", "qty"));
	}

	@Test
	void performanceDurationBoundsLeaveOutCallsAndRings() {
		// talkTimeMinDuration=60 keeps the 120, 60 and 300 s calls, so 60 itself passes, and drops
		// the 30 s one. ringNoAnswerTimeMaxDuration=7 keeps ana's 6 s ring and drops bruno's 8 s.
		// offeredQty is answered plus not answered.
		assertEquals(List.of("ana SUPORTE 2 0 2", "ana VENDAS 0 1 1", "bruno SUPORTE 1 0 1"),
				rows(get("/api/v1/agent/performance?" + RANGE + "&talkTimeMinDuration=60&ringNoAnswerTimeMaxDuration=7"),
						"memberName", "queue", "answeredQty", "notAnsweredQty", "offeredQty"));
		// talkTimeMaxDuration=100 keeps only the 60 and 30 s calls, while busy time still adds
		// tracked and dialer calls. For example, ana/SUPORTE is 60 s + 120 s = 0:03:00 and bruno
		// is 90 s = 0:01:30.
		assertEquals(List.of("ana SUPORTE 1 0 0:03:00", "ana VENDAS 1 0 0:00:30", "bruno SUPORTE 0 1 0:01:30"),
				rows(get("/api/v1/agent/performance?" + RANGE + "&talkTimeMaxDuration=100&ringNoAnswerTimeMinDuration=7"),
						"memberName", "queue", "answeredQty", "notAnsweredQty", "busyTotalTime"));
	}

	@Test
	void sessionsOpenAtTheRangeEdgesAreCutThere() {
		// A 09:20-11:20 window cuts open sessions and pauses at its edges.
		String window = "initialDate=" + ms(at("09:20")) + "&finalDate=" + ms(at("11:20"));
		assertEquals(List.of("ana VENDAS 09:20:00-10:30:00", "ana SUPORTE 09:20:00-11:20:00", "bruno SUPORTE 09:20:00-11:20:00"),
				rows(get("/api/v1/agent/login-logout?" + window), "memberName", "queue", "timeLogin", "-timeLogout"));
		assertEquals(List.of("ana 09:20:00-10:00:00", "bruno 09:20:00-09:30:00", "bruno 11:00:00-11:20:00"),
				rows(get("/api/v1/agent/pause?" + window), "memberName", "timePause", "-timeResume"));
		// ana/SUPORTE is 09:20-11:20 = 2:00 with ALMOCO cut to 09:20-10:00 = 0:40, and ana/VENDAS
		// is 09:20-10:30 = 1:10. bruno has 2:00 with 0:10 + 0:20 = 0:30 paused.
		assertEquals(List.of("2:00:00 0:40:00", "1:10:00 0:00:00", "2:00:00 0:30:00"),
				rows(get("/api/v1/agent/performance?" + window), "connectedTotalTime", "notAvailableTotalTime"));
	}

	@Test
	void anEmptyRangeGivesEmptyLists() {
		// Two to three days after DAY hold no events.
		String nextDay = "initialDate=" + ms(DAY.plusDays(2)) + "&finalDate=" + ms(DAY.plusDays(3));
		assertEquals(0, get("/api/v1/agent/performance?" + nextDay).size());
		assertEquals(0, get("/api/v1/statistic/agent/paused/reason?" + nextDay).size());
		for (String report : List.of("action", "login-logout", "pause", "history/call", "history/call/received-originated"))
			assertPage(report + "?" + nextDay + "&size=5", 0, List.of(), "linkedid");
	}

	// ---- how the data gets in ----

	static long ms(LocalDateTime t) {
		// Reads the local time in the JVM's default zone, so epoch values sent in queries and
		// POSTs name the same wall-clock times as the received() strings.
		return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	static LocalDateTime at(String hhmm) {
		// Accepts "HH:mm" or "HH:mm:ss", as LocalTime.parse does; "11:10:20" gives DAY + 40220 s.
		return DAY.plusSeconds(LocalTime.parse(hhmm).toSecondOfDay());
	}

	static String received(LocalDateTime t) {
		// Formats, to the millisecond, the received time passed to the repository insert methods.
		return t.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS"));
	}

	static String description(String queue) {
		// Any queue other than 600 maps to VENDAS, matching the stubbed queue list.
		return queue.equals("600") ? "SUPORTE" : "VENDAS";
	}

	/**
	 * Builds an insertion-ordered Gson map from alternating keys and values; an odd count throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static LinkedTreeMap<Object, Object> event(Object... keysAndValues) {
		LinkedTreeMap<Object, Object> map = new LinkedTreeMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2)
			map.put(keysAndValues[i], keysAndValues[i + 1]);
		return map;
	}

	LinkedTreeMap<Object, Object> member(String name, String queue, String iface) {
		// Numbers are doubles, as Gson produces when parsing JSON, and stateinterface turns
		// Local/2001@from-queue/n into SIP/2001.
		return event("membership", "dynamic", "penalty", 0.0, "callsTaken", 0.0, "lastCall", 0.0, "status", 1.0, "paused", false,
				"stateinterface", iface.replace("Local/", "SIP/").replace("@from-queue/n", ""), "_interface", iface, "ringinuse", false,
				"queue", queue, "memberName", name, "privilege", "agent,all");
	}

	void login(String name, String queue, String iface, String time) {
		members.insertQueueMemberAdd(member(name, queue, iface), description(queue), received(at(time)));
	}

	void logout(String name, String queue, String iface, String time) {
		members.insertQueueMemberRemoved(member(name, queue, iface), description(queue), received(at(time)));
	}

	void pause(String name, String queue, String iface, String time, String reason) {
		LinkedTreeMap<Object, Object> e = member(name, queue, iface);
		e.put("iface", iface); e.put("incall", false); e.put("paused", true); e.put("pausedreason", reason); e.put("reason", reason);
		// Pause and resume go through the same insert: paused and pausedreason tell them apart,
		// and resume passes null where pause passes 3600L.
		members.insertQueueMemberPaused(e, description(queue), received(at(time)), 3600L);
	}

	void resume(String name, String queue, String iface, String time) {
		LinkedTreeMap<Object, Object> e = member(name, queue, iface);
		e.put("iface", iface); e.put("incall", false); e.put("pausedreason", ""); e.put("reason", "");
		members.insertQueueMemberPaused(e, description(queue), received(at(time)), null);
	}

	LinkedTreeMap<Object, Object> call(String name, String queue, String iface, String linkedId, String callerIdNum) {
		return event("queue", queue, "memberName", name, "iface", iface, "linkedId", linkedId, "uniqueId", linkedId, "callerIdNum", callerIdNum,
				"callerIdName", "CLIENTE", "destCallerIdNum", "40040000", "destConnectedLineNum", callerIdNum, "destChannel", iface.replace("/n", "-00000001;1"),
				"destChannelStateDesc", "Up", "destChannelState", 6.0, "destPriority", 1.0, "priority", 1.0, "channelState", 6.0,
				"channelStateDesc", "Up", "exten", queue, "context", "ext-queues", "channel", "SIP/trunk-00000001", "privilege", "agent,all");
	}

	void answered(String name, String queue, String iface, String linkedId, String callerIdNum, String answeredAt, double ringtime, double talkTime) {
		LinkedTreeMap<Object, Object> connect = call(name, queue, iface, linkedId, callerIdNum);
		// ringtime here is in seconds, unlike ringNoAnswer's milliseconds.
		connect.put("holdTime", 10.0); connect.put("ringtime", ringtime);
		agents.insertAgentConnect(connect, description(queue), received(at(answeredAt)));
		LinkedTreeMap<Object, Object> complete = call(name, queue, iface, linkedId, callerIdNum);
		complete.put("holdTime", 10.0); complete.put("talkTime", talkTime); complete.put("reason", "caller");
		// The complete event is received talkTime seconds after the connect, the time history/call
		// shows as timeAnswered.
		agents.insertAgentComplete(complete, description(queue), received(at(answeredAt).plusSeconds((long) talkTime)));
	}

	void ringNoAnswer(String name, String queue, String iface, String linkedId, String time, double ringtimeMs) {
		LinkedTreeMap<Object, Object> e = call(name, queue, iface, linkedId, "11911119999");
		e.put("ringtime", ringtimeMs); e.put("destChannelStateDesc", "Ringing");
		callers.insertRingNoAnswer(e, description(queue), received(at(time)));
	}

	void post(String path, String json) {
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		// The path is the failure message, so a refused fixture POST names itself.
		assertEquals(200, rest.postForEntity(path, new HttpEntity<>(json, headers), String.class).getStatusCodeValue(), path);
	}

	JsonNode get(String path) {
		ResponseEntity<JsonNode> response = rest.getForEntity(path, JsonNode.class);
		assertEquals(200, response.getStatusCodeValue(), String.valueOf(response.getBody()));
		// A 200 may still carry errors, so both are checked, with the body as message.
		assertEquals(0, response.getBody().get("errors").size(), String.valueOf(response.getBody()));
		return response.getBody().get("data");
	}

	/** An agent report's page: its totalElements and its rows as {@link #rows} gives them. */
	void assertPage(String report, int totalElements, List<String> expectedRows, String... fields) {
		JsonNode page = get("/api/v1/agent/" + report);
		assertEquals(totalElements, page.get("totalElements").asInt(), report);
		assertEquals(expectedRows, rows(page, fields), report);
	}

	/** Each row as its fields joined by spaces (a field named "-x" is joined by "-"). */
	static List<String> rows(JsonNode pageOrList, String... fields) {
		// Paged reports wrap their rows in content, while performance and the statistic return a
		// bare list.
		JsonNode list = pageOrList.has("content") ? pageOrList.get("content") : pageOrList;
		List<String> rows = new ArrayList<>();
		list.forEach(r -> {
			StringBuilder row = new StringBuilder();
			for (String f : fields)
				row.append(f.startsWith("-") ? "-" + r.get(f.substring(1)).asText() : (row.length() > 0 ? " " : "") + r.get(f).asText());
			rows.add(row.toString());
		});
		return rows;
	}

	static void assertRow(JsonNode row, String... fieldsAndValues) {
		for (int i = 0; i < fieldsAndValues.length; i += 2)
			assertEquals(fieldsAndValues[i + 1], row.get(fieldsAndValues[i]).asText(), fieldsAndValues[i] + " in " + row);
	}
}
