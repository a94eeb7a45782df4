/*
 * Posts abandoned-call events and callback status changes through JCallReportTestBase's helpers,
 * then reads queue_caller_abandon and the request forwarded to the outside mock server.
 */
package com.obroro.callcenter.report.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.jupiter.api.Test;

class JEventCallControllerTest extends JCallReportTestBase {

	@Test
	void savesTheAbandonAndPostsStatusNew() throws InterruptedException {
		assertEquals("{\"data\":\"ABANDON SAVED WITH SUCCESS\",\"errors\":[]}",
				postAbandon("ura", "860", "11955550005", "1765000005.1", 7));

		// The saved row upper-cases the type to URA, adds the description of queue 860 and starts
		// statusCallBack at NEW. Values are compared in the column order of the SELECT.
		assertEquals(Arrays.asList("URA", "860", "SUPORTE", "11955550005", "1765000005.1", 7, "1", "ura-1", "NEW"),
				new ArrayList<>(db.queryForMap("SELECT _type, queue, queue_description, caller_id_num, linkedid, hold_time,"
						+ " `option`, description, statusCallBack FROM queue_caller_abandon").values()));

		RecordedRequest posted = outsideRequest("/api/v1/call/abandon");
		assertEquals("POST", posted.getMethod());
		String body = posted.getBody().readUtf8();
		// The forwarded body repeats the queue number under three keys and keeps the type as sent,
		// in lower case.
		assertTrue(body.contains("\"queue\":\"860\",\"queueNumber\":\"860\",\"numberQueue\":\"860\",\"callerId\":\"11955550005\",\"type\":\"ura\","
				+ "\"linkedid\":\"1765000005.1\",\"status\":\"NEW\""), body);
	}

	@Test
	void movesTheCallbackFromNewToReturningCallToCallbackSuccess() {
		// Three abandons come from the same caller, two in queue 860 and one in 861.
		queueAbandon("860", "11922220002", "1765000001.1", 45, ago(60));
		postAbandon("IVR", "860", "11922220002", "1765000002.1", 3);
		queueAbandon("861", "11922220002", "1765000003.1", 20, ago(50));
		long callBack = millis(LocalDateTime.of(2024, 5, 6, 10, 15, 30));
		String sql = "SELECT CONCAT_WS('|', statusCallBack, agentCallBack, extenCallBack, dateCallBack) FROM queue_caller_abandon ORDER BY id";

		// Only the two rows of queue 860 change; the expected message ends with a space.
		assertEquals("2 records updated in the QUEUE_CALLER_ABANDON table ",
				postStatus("860", "11922220002", "RETURNING_CALL", "Carla Dias", "2003", callBack));
		// CONCAT_WS skips NULLs, so the untouched 861 row shows only its NEW status.
		assertEquals(List.of("RETURNING_CALL|Carla Dias|2003|2024-05-06 10:15:30", "RETURNING_CALL|Carla Dias|2003|2024-05-06 10:15:30", "NEW"),
				db.queryForList(sql, String.class));

		assertEquals("2 records updated in the QUEUE_CALLER_ABANDON table ",
				postStatus("860", "11922220002", "CALLBACK_SUCCESS", "Ana Souza", "2001", callBack));
		assertEquals(List.of("CALLBACK_SUCCESS|Ana Souza|2001|2024-05-06 10:15:30", "CALLBACK_SUCCESS|Ana Souza|2001|2024-05-06 10:15:30", "NEW"),
				db.queryForList(sql, String.class));

		// Posting the status the rows already have changes nothing and returns the no-records
		// message.
		assertEquals("No records updated in the QUEUE_CALLER_ABANDON table from callerId = 11922220002 with status CALLBACK_SUCCESS",
				postStatus("860", "11922220002", "CALLBACK_SUCCESS", "Ana Souza", "2001", callBack));
	}
}
