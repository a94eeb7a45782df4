/*
 * Shared by the integration tests. One MockWebServer starts in the static initializer and lives
 * for the whole JVM, and every test class points both outside URLs at it. A test changes what the
 * server returns by assigning outsideAnswer. The dispatcher reads that field on each request, so
 * the new answer takes effect at once. Before each test, every table is truncated, the answer goes
 * back to an empty JSON object, and leftover recorded requests are drained. As a result, ids
 * restart at 1 and request checks see only the current test's traffic.
 */
package com.obroro.callcenter.report;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.TestConfiguration;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.scheduling.TaskScheduler;
import org.springframework.scheduling.Trigger;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * Starts the whole application against MariaDB (scripts/mariadb-setup.sh) on a random port. The
 * CTI and call-center APIs point at a MockWebServer this class starts; the scheduler runs nothing,
 * so a test calls a scheduled task itself. Every report table is emptied before each test.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@Import(JIntegrationTestBase.NoScheduling.class)
public abstract class JIntegrationTestBase {

	/** The outside servers' stand-in for tests: answers what {@link #outsideAnswer} gives. */
	protected static final MockWebServer OUTSIDE = new MockWebServer();
	/**
	 * volatile because tests assign it on the test thread while MockWebServer's own threads read
	 * it to answer requests.
	 */
	protected static volatile OutsideAnswer outsideAnswer = request -> new MockResponse().setBody("{}");

	public interface OutsideAnswer {
		MockResponse answer(RecordedRequest request);
	}

	static {
		OUTSIDE.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				return outsideAnswer.answer(request);
			}
		});
		try {
			// Started before Spring builds any context, because the port is needed when the
			// dynamic properties below are registered.
			OUTSIDE.start();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@DynamicPropertySource
	static void outsideServers(DynamicPropertyRegistry registry) {
		String url = "127.0.0.1:" + OUTSIDE.getPort() + "/";
		registry.add("cti.url", () -> url);
		registry.add("call-center-api.url", () -> url);
	}

	/**
	 * Replaces the scheduler bean: every method drops its task and returns null, so no scheduled
	 * job runs on its own during a test.
	 */
	@TestConfiguration
	static class NoScheduling {
		@Bean
		TaskScheduler taskScheduler() {
			return new TaskScheduler() {
				public ScheduledFuture<?> schedule(Runnable task, Trigger trigger) { return null; }
				public ScheduledFuture<?> schedule(Runnable task, java.util.Date startTime) { return null; }
				public ScheduledFuture<?> scheduleAtFixedRate(Runnable task, java.util.Date startTime, long period) { return null; }
				public ScheduledFuture<?> scheduleAtFixedRate(Runnable task, long period) { return null; }
				public ScheduledFuture<?> scheduleWithFixedDelay(Runnable task, java.util.Date startTime, long delay) { return null; }
				public ScheduledFuture<?> scheduleWithFixedDelay(Runnable task, long delay) { return null; }
			};
		}
	}

	@Autowired
	protected TestRestTemplate rest;

	@Autowired
	@Qualifier("callcenterReportJdbcTemplate")
	protected JdbcTemplate db;

	@BeforeEach
	void emptyReportTables() throws InterruptedException {
		// Lists the tables of the current schema at each run, so a newly added table is emptied
		// without changing this code.
		List<String> tables = db.queryForList("SELECT table_name FROM information_schema.tables WHERE table_schema = DATABASE()", String.class);
		// TRUNCATE also resets AUTO_INCREMENT, so the first row a test inserts gets id 1, as
		// JAnsProtocolControllerTest expects.
		tables.forEach(t -> db.execute("TRUNCATE TABLE " + t));
		outsideAnswer = request -> new MockResponse().setBody("{}");
		// A zero timeout makes takeRequest return null once the queue is empty, so this loop
		// drains without waiting.
		while (OUTSIDE.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) != null) {
			// drops the requests an earlier test left
		}
	}
}
