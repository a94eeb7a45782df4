package com.obroro.callcenter.report.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.obroro.callcenter.report.JIntegrationTestBase;

import org.junit.jupiter.api.Test;
import org.springframework.http.ResponseEntity;

class JTypeAbandonControllerTest extends JIntegrationTestBase {

	@Test
	void listsTheAbandonTypesStored() {
		ResponseEntity<String> empty = rest.getForEntity("/api/v1/type/abandon", String.class);
		assertEquals(200, empty.getStatusCodeValue());
		assertEquals("{\"data\":[],\"errors\":[]}", empty.getBody());

		db.update("INSERT INTO queue_caller_abandon (queue, _type, date_received) VALUES ('600', 'QUEUE', NOW()), ('601', 'URA', NOW()), ('600', 'QUEUE', NOW())");
		String body = rest.getForObject("/api/v1/type/abandon", String.class);
		assertEquals(true, body.contains("QUEUE") && body.contains("URA"), body);
	}
}
