/*
 * Checks that /api/v1/type/abandon starts empty and then lists each abandon type once, sorted.
 * Both queue abandons collapse to QUEUE, and the lowercase ura post comes back as URA.
 */
package com.obroro.callcenter.report.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class JTypeAbandonControllerTest extends JCallReportTestBase {

	@Test
	void listsEachAbandonTypeOnceSorted() {
		assertEquals("{\"data\":[],\"errors\":[]}", rest.getForObject("/api/v1/type/abandon", String.class));

		queueAbandon("860", "11911110001", "1765000001.1", 12, ago(60));
		queueAbandon("861", "11922220002", "1765000002.1", 45, ago(30));
		postAbandon("ura", "860", "11933330003", "1765000003.1", 7);
		postAbandon("IVR", "861", "11944440004", "1765000004.1", 3);

		assertEquals("{\"data\":[\"IVR\",\"QUEUE\",\"URA\"],\"errors\":[]}", rest.getForObject("/api/v1/type/abandon", String.class));
	}
}
