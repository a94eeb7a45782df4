/*
 * Feeds CTI frames straight into the queue and extension handlers, runs the talk-time task by
 * hand, then checks agent_complete and the agent/complete POSTs. A hangup whose extension and
 * linkedid match a complete marks that row verified and posts it. A hangup from an extension with
 * no complete of its own produces a new agent_complete row. Every outside request is answered by
 * JCtiEvents.outside, which also maps extensions to agent users.
 */
package com.obroro.callcenter.report.service.impl;

import static com.obroro.callcenter.report.ws.JCtiEvents.posts;
import static com.obroro.callcenter.report.ws.JCtiEvents.raise;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.obroro.callcenter.report.JIntegrationTestBase;
import com.obroro.callcenter.report.ws.JCtiEvents;
import com.obroro.callcenter.report.ws.events.JEventExtension;
import com.obroro.callcenter.report.ws.events.JEventQueues;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** MSG_HANGUP on /extension feeds the 10-second task, which reconciles agent_complete and posts agent/complete. */
class JTalkTImeProcessImplTest extends JIntegrationTestBase {

	@Autowired
	private JEventQueues queues;

	@Autowired
	private JEventExtension extension;

	/**
	 * Its scheduled method is called directly, so no test waits on the schedule.
	 */
	@Autowired
	private JTalkTImeProcessImpl talkTime;

	@BeforeEach
	void outsideServers() {
		outsideAnswer = JCtiEvents::outside;
	}

	/**
	 * connect, complete and hangup build frames for one caller. time is a local time of day at
	 * offset -03:00, and exten is placed inside the Local/ iface and destChannel.
	 */
	private void connect(String linkedId, String queue, String exten, String member, String time) {
		raise(queues, "MSG_AGENT_CONNECT", "2024-05-06T" + time + ".000-03:00", "queue", queue, "linkedId", linkedId,
				"callerIdNum", "11999990005", "callerIdName", "Cliente", "memberName", member, "iface", "Local/" + exten + "@from-queue/n",
				"destChannel", "Local/" + exten + "@from-queue-0001;1", "context", "ext-queues");
	}

	private void complete(String linkedId, String queue, String exten, String member, String time, int seconds) {
		raise(queues, "MSG_AGENT_COMPLETE", "2024-05-06T" + time + ".000-03:00", "queue", queue, "linkedId", linkedId,
				"callerIdNum", "11999990005", "callerIdName", "Cliente", "memberName", member, "iface", "Local/" + exten + "@from-queue/n",
				"destChannel", "Local/" + exten + "@from-queue-0001;1", "context", "ext-queues", "talkTime", seconds);
	}

	private void hangup(String linkedId, String exten, String time) {
		raise(extension, "MSG_HANGUP", "2024-05-06T" + time + ".000-03:00", "linkedId", linkedId, "exten", exten,
				"connectedLineNum", "11999990005", "connectedLineName", "Cliente", "context", "from-queue");
	}

	@Test
	void aHangupMatchingTheCompleteMarksItVerifiedAndPostsTheCall() throws InterruptedException {
		connect("1714999500.1", "600", "2001", "ana.souza", "11:00:10");
		hangup("1714999500.1", "2001", "11:01:45");
		complete("1714999500.1", "600", "2001", "ana.souza", "11:01:45", 95);
		// The empty path matches no request, so this only drains what the handlers have sent until
		// the mock server has been quiet for a second.
		posts(OUTSIDE, "");

		talkTime.scheduledProcessTalkTime();

		assertEquals(List.of("2001|ana.souza|95|1"),
				db.queryForList("SELECT CONCAT_WS('|', REPLACE(REPLACE(iface, 'Local/', ''), '@from-queue/n', ''), memberName, talkTime, verify_talk_time) FROM agent_complete", String.class));
		// The posted body carries the row's generated id, so the id is read back before the body
		// is compared.
		Long id = db.queryForObject("SELECT id FROM agent_complete", Long.class);
		assertEquals(List.of("[{\"id\":" + id + ",\"memberName\":\"ana.souza\",\"extension\":\"2001\",\"queue\":\"600\",\"linkedid\":\"1714999500.1\"}]"),
				posts(OUTSIDE, "/api/v1/agent/complete"));
	}

	@Test
	void theHangupOfAnAgentTheCallWasTransferredToAddsItsOwnComplete() throws InterruptedException {
		connect("1714999600.1", "601", "2002", "bruno.lima", "11:02:00");
		hangup("1714999600.1", "2002", "11:03:00");
		// The second extension hangs up 90 s after the first and has no connect or complete of its
		// own.
		hangup("1714999600.1", "2003", "11:04:30");
		complete("1714999600.1", "601", "2002", "bruno.lima", "11:03:00", 60);

		// Worked example: the first connect at 11:02:00 to the 2003 hangup at 11:04:30 is 150 s,
		// and less the 60 s this gives the 90 expected below. The member name for 2003 comes from
		// the outside agent lookup.
		talkTime.scheduledProcessTalkTime();

		// 2003 had no agent_connect: its time runs from the call's first connect, less the 60 s already counted
		assertEquals(List.of("Local/2002@from-queue/n|bruno.lima|601|VENDAS|60|1", "2003|carla.dias|601|VENDAS|90|1"),
				db.queryForList("SELECT CONCAT_WS('|', iface, memberName, queue, queue_description, talkTime, verify_talk_time) FROM agent_complete ORDER BY id", String.class));
		List<String> posted = posts(OUTSIDE, "/api/v1/agent/complete");
		// Only the new row's body is searched for; on failure, the message shows every posted
		// body.
		assertEquals(true, posted.stream().anyMatch(p -> p.contains("\"memberName\":\"carla.dias\",\"extension\":\"2003\",\"queue\":\"601\"")), posted.toString());
	}
}
