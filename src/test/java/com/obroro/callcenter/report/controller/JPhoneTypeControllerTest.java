/*
 * Posts a local number and a list of numbers in mixed formats to /api/v1/phone-type and checks the
 * classification returned for each, in the order sent.
 */
package com.obroro.callcenter.report.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.obroro.callcenter.report.JIntegrationTestBase;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;

class JPhoneTypeControllerTest extends JIntegrationTestBase {

	@Test
	void classifiesEachNumberAgainstTheLocalOneAndMarksTheUnreadable() {
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		// The list mixes formats: "abc" cannot be read, and the last number shares DDD 47 with the
		// local one but lies in another city.
		String body = "{\"phoneLocal\":\"(47) 3301-2345\",\"phoneList\":[\"33105678\",\"991234567\",\"(51) 98150-0000\",\"abc\",\"+55 47 3460-0000\"]}";

		String answer = rest.postForObject("/api/v1/phone-type", new HttpEntity<>(body, headers), String.class);

		// Numbers without a DDD take the local one, 47, and every phoneNumber is echoed as sent.
		// The unreadable entry gets callType Error with null fields. DDD 47 still yields
		// LONG_DISTANCE_FIXED when city and cnlLocalCode differ from the local ones.
		assertEquals("["
				+ "{\"ddd\":\"47\",\"phoneNumber\":\"33105678\",\"callType\":\"LOCAL_FIXED\",\"city\":\"Vila Aurora\",\"cnlLocalCode\":\"47101\"},"
				+ "{\"ddd\":\"47\",\"phoneNumber\":\"991234567\",\"callType\":\"LOCAL_MOBILE\",\"city\":\"Vila Aurora\",\"cnlLocalCode\":\"47101\"},"
				+ "{\"ddd\":\"51\",\"phoneNumber\":\"(51) 98150-0000\",\"callType\":\"LONG_DISTANCE_MOBILE\",\"city\":\"Campo Lindo\",\"cnlLocalCode\":\"51301\"},"
				+ "{\"ddd\":null,\"phoneNumber\":\"abc\",\"callType\":\"Error\",\"city\":null,\"cnlLocalCode\":null},"
				+ "{\"ddd\":\"47\",\"phoneNumber\":\"+55 47 3460-0000\",\"callType\":\"LONG_DISTANCE_FIXED\",\"city\":\"Ribeirão Fundo\",\"cnlLocalCode\":\"47103\"}"
				+ "]", answer);
	}
}
