/*
 * Runs the queue-description schedule twice against two stubbed CTI answers and then checks the
 * table. Queue 601 keeps its row but takes the new description, 602 is appended, and 600 stays
 * even though the second answer leaves it out. ctiQueues swaps the mock server's answer and wraps
 * the given array in the data/errors envelope.
 */
package com.obroro.callcenter.report.restrofit.schedule;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.obroro.callcenter.report.JIntegrationTestBase;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class JQueuesDescriptionScheduleTest extends JIntegrationTestBase {

	@Autowired
	private JQueuesDescriptionSchedule schedule;

	private void ctiQueues(String data) {
		outsideAnswer = request -> new MockResponse().setHeader("Content-Type", "application/json")
				.setBody("{\"data\":" + data + ",\"errors\":[]}");
	}

	@Test
	void insertsNewQueuesAndUpdatesKnownOnes() {
		ctiQueues("[{\"queue\":\"600\",\"descr\":\"SUPORTE\"},{\"queue\":\"601\",\"descr\":\"VENDAS\"}]");
		schedule.insertQueuesDescriptions();
		ctiQueues("[{\"queue\":\"601\",\"descr\":\"VENDAS ONLINE\"},{\"queue\":\"602\",\"descr\":\"FINANCEIRO\"}]");
		schedule.insertQueuesDescriptions();

		assertEquals(List.of("600|SUPORTE", "601|VENDAS ONLINE", "602|FINANCEIRO"),
				db.queryForList("SELECT CONCAT(queue, '|', description) FROM queues_description ORDER BY id", String.class));
	}
}
