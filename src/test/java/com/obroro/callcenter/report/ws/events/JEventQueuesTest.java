/*
 * Feeds CTI frames for queue members, callers, agents and rings straight into JEventQueues, then
 * checks the rows it writes and the abandon POSTs it sends. Queue descriptions come from
 * JCtiEvents.outside, so 600 reads SUPORTE and 601 reads VENDAS. Frame times at offset -03:00 are
 * compared against local, which renders the matching UTC instant in the JVM zone. Abandons stay
 * pending until a completed call from the same caller in the same queue marks them ANSWERED.
 * Frames missing a key are dropped without stopping later ones.
 */
package com.obroro.callcenter.report.ws.events;

import static com.obroro.callcenter.report.ws.JCtiEvents.local;
import static com.obroro.callcenter.report.ws.JCtiEvents.posts;
import static com.obroro.callcenter.report.ws.JCtiEvents.raise;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.obroro.callcenter.report.JIntegrationTestBase;
import com.obroro.callcenter.report.retrofit.schedule.JGetPauseReason;
import com.obroro.callcenter.report.ws.JCtiEvents;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** Frames of /queue, /queue/agent and /queue/statistics as the STOMP session hands them to JEventQueues. */
class JEventQueuesTest extends JIntegrationTestBase {

	@Autowired
	private JEventQueues queues;

	/**
	 * Holds the pause reasons and their rest times, which are refreshed from /api/v1/pause-type.
	 */
	@Autowired
	private JGetPauseReason pauseReason;

	@BeforeEach
	void outsideServers() {
		// Every outside request gets the canned CTI answers, queue descriptions included.
		outsideAnswer = JCtiEvents::outside;
	}

	/**
	 * Each query joins its columns into one string per row, so whole rows compare as lists.
	 */
	private List<String> rows(String sql) {
		return db.queryForList(sql, String.class);
	}

	@Test
	void memberAddedAndRemovedGoToLoginAndLogout() {
		raise(queues, "MSG_QUEUE_MEMBER_ADDED", "2024-05-06T09:00:00.000-03:00", "queue", "600", "memberName", "ana.souza",
				"_interface", "Local/2001@from-queue/n", "penalty", 0, "callsTaken", 0, "paused", false);
		raise(queues, "MSG_QUEUE_MEMBER_REMOVED", "2024-05-06T18:00:00.000-03:00", "queue", "601", "memberName", "bruno.lima",
				"_interface", "Local/2002@from-queue/n", "penalty", 1, "callsTaken", 7, "paused", true);

		// 09:00 at -03:00 is 12:00 UTC and 18:00 is 21:00 UTC. The booleans false and true are
		// stored as 0 and 1.
		assertEquals(List.of("600|SUPORTE|ana.souza|Local/2001@from-queue/n|0|0|0|" + local("2024-05-06T12:00:00Z")),
				rows("SELECT CONCAT_WS('|', queue, queue_description, member_name, _interface, penalty, callsTaken, paused, date_received) FROM queue_member_login"));
		assertEquals(List.of("601|VENDAS|bruno.lima|Local/2002@from-queue/n|1|7|1|" + local("2024-05-06T21:00:00Z")),
				rows("SELECT CONCAT_WS('|', queue, queue_description, member_name, _interface, penalty, calls_taken, paused, date_received) FROM queue_member_logout"));
	}

	@Test
	void pauseWithAKnownReasonGetsItsRestTimeOthersNone() throws InterruptedException {
		// Clearing the map first makes the following reload observable through its size.
		pauseReason.getMapTimeReasonPaused().clear();
		// The reload is asynchronous, so the request is awaited and the map is polled until both
		// pause types are in.
		pauseReason.getTimeReasonPause();
		assertEquals("/api/v1/pause-type?pag=1&size=0", OUTSIDE.takeRequest(5, TimeUnit.SECONDS).getPath());
		for (int i = 0; i < 50 && pauseReason.getMapTimeReasonPaused().size() < 2; i++)
			Thread.sleep(100);

		// ALMOCO is known with a rest of 3600000 ms, stored as 3600. REUNIAO is unknown and the
		// unpause frame has an empty reason, so both get a null timeReasonPause.
		raise(queues, "MSG_QUEUE_MEMBER_PAUSE", "2024-05-06T12:00:00.000-03:00", "queue", "600", "memberName", "ana.souza",
				"iface", "Local/2001@from-queue/n", "paused", true, "reason", "ALMOCO", "pausedreason", "ALMOCO");
		raise(queues, "MSG_QUEUE_MEMBER_PAUSE", "2024-05-06T12:10:00.000-03:00", "queue", "601", "memberName", "bruno.lima",
				"iface", "Local/2002@from-queue/n", "paused", true, "reason", "REUNIAO", "pausedreason", "REUNIAO");
		raise(queues, "MSG_QUEUE_MEMBER_PAUSE", "2024-05-06T13:00:00.000-03:00", "queue", "600", "memberName", "ana.souza",
				"iface", "Local/2001@from-queue/n", "paused", false, "reason", "", "pausedreason", "");

		// The empty reason is stored as an empty string, not null, since CONCAT_WS would skip a
		// null field.
		assertEquals(List.of("600|SUPORTE|ana.souza|1|ALMOCO|3600", "601|VENDAS|bruno.lima|1|REUNIAO|-", "600|SUPORTE|ana.souza|0||-"),
				rows("SELECT CONCAT_WS('|', queue, queue_description, member_name, paused, pausedreason, IFNULL(timeReasonPause, '-')) FROM queue_member_paused ORDER BY date_received"));
	}

	@Test
	void callerJoinLeaveAndLeaveStatus() {
		// callerIdNamePrefix is the text inside the angle brackets of callerIdName, VIP here.
		raise(queues, "MSG_QUEUE_CALLER_JOIN", "2024-05-06T10:00:00.000-03:00", "queue", "600", "linkedId", "1714999000.1",
				"position", 1, "count", 1, "callerIdNum", "11999990001", "callerIdName", "Cliente A <VIP>");
		raise(queues, "MSG_QUEUE_CALLER_LEAVE", "2024-05-06T10:00:30.000-03:00", "queue", "600", "linkedId", "1714999000.1",
				"position", 1, "count", 0, "callerIdNum", "11999990001", "callerIdName", "Cliente A <VIP>");
		raise(queues, "MSG_QUEUE_CALLER_LEAVE", "2024-05-06T10:01:00.000-03:00", "queue", "601", "linkedId", "1714999000.2",
				"position", 2, "count", 0, "callerIdNum", "11999990002", "callerIdName", "Cliente B");
		// The status frame carries no queue and arrives after the leave. It fills status and
		// bridgeChannel on the leave row with the same linkedid, while the 601 leave keeps nulls.
		raise(queues, "MSG_QUEUE_CALLER_LEAVE_STATUS", "2024-05-06T10:00:31.000-03:00", "linkedId", "1714999000.1",
				"status", "ANSWERED", "bridgeChannel", "Local/2001@from-queue-0001;1");

		assertEquals(List.of("600|SUPORTE|1714999000.1|1|1|11999990001|VIP|" + local("2024-05-06T13:00:00Z")),
				rows("SELECT CONCAT_WS('|', queue, queue_description, linkedid, _position, _count, caller_id_num, callerIdNamePrefix, date_received) FROM queue_caller_join"));
		assertEquals(List.of("600|SUPORTE|1714999000.1|11999990001|ANSWERED|Local/2001@from-queue-0001;1", "601|VENDAS|1714999000.2|11999990002|-|-"),
				rows("SELECT CONCAT_WS('|', queue, queue_description, linkedid, caller_id_num, IFNULL(status, '-'), IFNULL(bridge_channel, '-')) FROM queue_caller_leave ORDER BY linkedid"));
	}

	@Test
	void namesWithAQuoteAreStoredAsSent() throws InterruptedException {
		// Each caller frame type is raised with an apostrophe in the caller name, giving one row
		// per table.
		for (String type : List.of("MSG_QUEUE_CALLER_JOIN", "MSG_QUEUE_CALLER_LEAVE", "MSG_QUEUE_CALLER_ABANDON"))
			raise(queues, type, "2024-05-06T10:40:00.000-03:00", "queue", "600", "linkedId", "1714999500.1",
					"callerIdNum", "11999990009", "callerIdName", "Joana D'Arc <VIP>");
		raise(queues, "MSG_QUEUE_CALLER_LEAVE_STATUS", "2024-05-06T10:40:01.000-03:00", "linkedId", "1714999500.1",
				"status", "ANSWERED", "bridgeChannel", "Local/2001@from-queue-0001;1");
		// The member name also holds an apostrophe, and 15000 ms in state Ringing passes the ring
		// filter tested below.
		raise(queues, "MSG_AGENT_RING_NO_ANSWER", "2024-05-06T10:40:02.000-03:00", "queue", "600", "ringtime", 15000,
				"destChannelStateDesc", "Ringing", "linkedId", "1714999500.1", "memberName", "d'avila", "callerIdName", "Joana D'Arc");
		// Collects the abandon POST so the server is quiet before the tables are read.
		posts(OUTSIDE, "/api/v1/call/abandon");

		assertEquals(List.of("Joana D'Arc <VIP>|VIP"), rows("SELECT CONCAT_WS('|', caller_id_name, callerIdNamePrefix) FROM queue_caller_join"));
		assertEquals(List.of("Joana D'Arc <VIP>|ANSWERED"), rows("SELECT CONCAT_WS('|', caller_id_name, status) FROM queue_caller_leave"));
		// _type QUEUE marks an abandon raised from a queue frame.
		assertEquals(List.of("Joana D'Arc <VIP>|QUEUE"), rows("SELECT CONCAT_WS('|', caller_id_name, _type) FROM queue_caller_abandon"));
		assertEquals(List.of("d'avila|Joana D'Arc"), rows("SELECT CONCAT_WS('|', memberName, callerIdName) FROM queue_ring_noanswer"));
	}

	/**
	 * Raises an abandon with a fixed caller name, fixed positions and a 25 s hold; only the
	 * linkedid, queue, number and time vary.
	 */
	private void abandon(String linkedId, String queue, String callerIdNum, String date) {
		raise(queues, "MSG_QUEUE_CALLER_ABANDON", date, "queue", queue, "linkedId", linkedId, "callerIdNum", callerIdNum,
				"callerIdName", "Cliente", "position", 1, "originalPosition", 2, "holdTime", 25);
	}

	@Test
	void onlyTheCallersFirstPendingAbandonInAQueueIsPosted() throws InterruptedException {
		abandon("1714999100.1", "600", "11999990003", "2024-05-06T10:00:00.000-03:00");
		abandon("1714999100.2", "600", "11999990003", "2024-05-06T10:05:00.000-03:00");
		abandon("1714999100.3", "601", "11999990003", "2024-05-06T10:06:00.000-03:00");

		// All three abandons are stored as NEW, the second one in queue 600 included.
		assertEquals(List.of("1714999100.1|600|SUPORTE|11999990003|25|QUEUE|NEW", "1714999100.2|600|SUPORTE|11999990003|25|QUEUE|NEW",
				"1714999100.3|601|VENDAS|11999990003|25|QUEUE|NEW"),
				rows("SELECT CONCAT_WS('|', linkedid, queue, queue_description, caller_id_num, hold_time, _type, statusCallBack) FROM queue_caller_abandon ORDER BY id"));
		// Only the first abandon in 600 and the one in 601 are posted, because the second in 600
		// finds the caller's earlier abandon still NEW there. dateAbandon is the stored local time
		// with .000 milliseconds appended.
		assertEquals(List.of(
				"{\"dateAbandon\":\"" + local("2024-05-06T13:00:00Z") + ".000\",\"queue\":\"SUPORTE\",\"queueNumber\":\"600\",\"numberQueue\":\"600\",\"callerId\":\"11999990003\",\"type\":\"QUEUE\",\"linkedid\":\"1714999100.1\",\"status\":\"NEW\"}",
				"{\"dateAbandon\":\"" + local("2024-05-06T13:06:00Z") + ".000\",\"queue\":\"VENDAS\",\"queueNumber\":\"601\",\"numberQueue\":\"601\",\"callerId\":\"11999990003\",\"type\":\"QUEUE\",\"linkedid\":\"1714999100.3\",\"status\":\"NEW\"}"),
				posts(OUTSIDE, "/api/v1/call/abandon"));
	}

	@Test
	void agentConnectAndCompleteAreStoredAndCompleteAnswersTheCallersAbandonInThatQueue() throws InterruptedException {
		abandon("1714999200.1", "600", "11999990004", "2024-05-06T10:00:00.000-03:00");
		abandon("1714999200.2", "601", "11999990004", "2024-05-06T10:01:00.000-03:00");
		// Drains the two abandon POSTs so they are not mistaken for later requests.
		posts(OUTSIDE, "/api/v1/call/abandon");

		// The connect and complete come from the same caller number in queue 600, under a new
		// linkedid.
		raise(queues, "MSG_AGENT_CONNECT", "2024-05-06T10:10:00.000-03:00", "queue", "600", "linkedId", "1714999200.3",
				"callerIdNum", "11999990004", "callerIdName", "Cliente <P1>", "memberName", "ana.souza", "iface", "Local/2001@from-queue/n",
				"destChannel", "Local/2001@from-queue-0001;1", "holdTime", 8, "ringtime", 4);
		raise(queues, "MSG_AGENT_COMPLETE", "2024-05-06T10:11:35.000-03:00", "queue", "600", "linkedId", "1714999200.3",
				"callerIdNum", "11999990004", "callerIdName", "Cliente <P1>", "memberName", "ana.souza", "iface", "Local/2001@from-queue/n",
				"destChannel", "Local/2001@from-queue-0001;1", "holdTime", 8, "talkTime", 95, "reason", "caller");

		assertEquals(List.of("600|SUPORTE|1714999200.3|ana.souza|8|4|P1|" + local("2024-05-06T13:10:00Z")),
				rows("SELECT CONCAT_WS('|', queue, queue_description, linkedId, memberName, holdTime, ringtime, callerIdNamePrefix, date_received) FROM agent_connect"));
		// talkTime 95 comes from the complete frame, and verify_talk_time starts at 0 for the
		// talk-time task. answeredDate is the connect time, while date_received is the complete
		// time.
		assertEquals(List.of("600|SUPORTE|1714999200.3|ana.souza|95|0|" + local("2024-05-06T13:11:35Z") + "|" + local("2024-05-06T13:10:00Z")),
				rows("SELECT CONCAT_WS('|', queue, queue_description, linkedId, memberName, talkTime, verify_talk_time, date_received, answeredDate) FROM agent_complete"));
		// The caller's abandon in 600 becomes ANSWERED with the connecting agent and extension
		// 2001 taken from the iface; the one in 601 stays NEW.
		assertEquals(List.of("600|ANSWERED|ana.souza|2001", "601|NEW|-|-"),
				rows("SELECT CONCAT_WS('|', queue, statusCallBack, IFNULL(agentCallBack, '-'), IFNULL(extenCallBack, '-')) FROM queue_caller_abandon ORDER BY id"));
	}

	@Test
	void ringNoAnswerIsStoredOnlyAbove3AndNotDown() {
		// 15000 ms in state Ringing is stored, 3 is not, and 8000 in state Down is not.
		for (Object[] ring : new Object[][] { { 15000, "Ringing", "1714999300.1" }, { 3, "Ringing", "1714999300.2" }, { 8000, "Down", "1714999300.3" } })
			raise(queues, "MSG_AGENT_RING_NO_ANSWER", "2024-05-06T10:20:00.000-03:00", "queue", "601", "ringtime", ring[0],
					"destChannelStateDesc", ring[1], "linkedId", ring[2], "memberName", "bruno.lima", "callerIdName", "Cliente");

		// ringtime is stored in seconds, so 15000 becomes 15.000.
		assertEquals(List.of("601|VENDAS|1714999300.1|bruno.lima|15.000|Ringing|" + local("2024-05-06T13:20:00Z")),
				rows("SELECT CONCAT_WS('|', queue, queue_description, linkedId, memberName, ringtime, destChannelStateDesc, date_received) FROM queue_ring_noanswer"));
	}

	@Test
	void anEventWithAMissingKeyIsDroppedAndTheNextStillLands() {
		// This join lacks queue, so it is dropped without a row, and the next frame is still
		// handled.
		raise(queues, "MSG_QUEUE_CALLER_JOIN", "2024-05-06T10:30:00.000-03:00", "linkedId", "1714999400.1", "callerIdName", "Sem fila");
		raise(queues, "MSG_QUEUE_CALLER_JOIN", "2024-05-06T10:31:00.000-03:00", "queue", "601", "linkedId", "1714999400.2", "callerIdName", "Cliente");

		// The VENDAS description shows that the lookup ran for the surviving frame.
		assertEquals(List.of("1714999400.2|VENDAS"), rows("SELECT CONCAT_WS('|', linkedid, queue_description) FROM queue_caller_join"));
	}
}
