/*
 * Checks that JGetQueuesDescription fills its cache from /api/v1/queues/members and answers later
 * lookups of known queues without a request. A lookup for an unknown queue reloads the list. After
 * its reload 701 is found, while 799 stays null, and those two misses leave two requests on the
 * mock server.
 */
package com.obroro.callcenter.report.retrofit.schedule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.obroro.callcenter.report.JIntegrationTestBase;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class JGetQueuesDescriptionTest extends JIntegrationTestBase {

	@Autowired
	private JGetQueuesDescription queuesDescription;

	@Test
	void loadsTheCtiQueuesAndReloadsOnAMiss() throws InterruptedException {
		outsideAnswer = request -> new MockResponse().setHeader("Content-Type", "application/json")
				.setBody("{\"data\":[{\"queue\":\"700\",\"descr\":\"OUVIDORIA\"}],\"errors\":[]}");
		queuesDescription.insertQueuesDescriptions();
		assertEquals("/api/v1/queues/members", OUTSIDE.takeRequest(5, TimeUnit.SECONDS).getPath());
		assertEquals("OUVIDORIA", queuesDescription.getMapQueueDescription("700"));
		// A zero timeout only looks at what has already been recorded.
		assertNull(OUTSIDE.takeRequest(0, TimeUnit.SECONDS), "a cached queue asks nothing");

		outsideAnswer = request -> new MockResponse().setHeader("Content-Type", "application/json")
				.setBody("{\"data\":[{\"queue\":\"701\",\"descr\":\"COBRANCA\"}],\"errors\":[]}");
		// The stub now answers only 701, so this lookup is served by the reload it triggers.
		assertEquals("COBRANCA", queuesDescription.getMapQueueDescription("701"));
		assertNull(queuesDescription.getMapQueueDescription("799"));
		for (int miss = 0; miss < 2; miss++)
			assertEquals("/api/v1/queues/members", OUTSIDE.takeRequest(5, TimeUnit.SECONDS).getPath());
	}
}
