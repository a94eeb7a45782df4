/*
 * Calls the login and refresh-token endpoints with the users that the auth service knows. The test
 * checks the statuses, the user and roles in the body, and whether the returned token is the one
 * sent.
 */
package com.obroro.callcenter.report.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.obroro.apphostauthclient.JLogin;
import com.obroro.apphostauthclient.JLoginResponse;
import com.obroro.callcenter.report.JIntegrationTestBase;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

class JAuthControllerTest extends JIntegrationTestBase {

	private ResponseEntity<JLoginResponse> login(String username, String password) {
		// The application field is null here. JSpringSecurityConfigTest logs in with an explicit
		// application instead.
		return rest.postForEntity("/api/v1/login", new JLogin(username, password, null), JLoginResponse.class);
	}

	@Test
	void loginAnswersUserAndTokenOrTheRefusal() {
		ResponseEntity<JLoginResponse> ok = login("supervisor", "supervisor123");
		assertEquals(200, ok.getStatusCodeValue());
		assertEquals("supervisor", ok.getBody().getUser().getUsername());
		// Roles come back as a list in this order; comparing its toString checks both the content
		// and the order.
		assertEquals("[ROLE_SUPERVISOR, ROLE_ADMIN]", ok.getBody().getUser().getUserRole().toString());
		assertNotNull(ok.getBody().getToken().getToken());

		assertEquals(401, login("supervisor", "wrong").getStatusCodeValue());
		// A wrong password gives 401, while correct credentials for a user without access give
		// 403.
		assertEquals(403, login("noaccess", "noaccess123").getStatusCodeValue());
	}

	@Test
	void refreshTokenGivesBackAnIssuedTokenOnly() {
		String token = login("admin", "admin123").getBody().getToken().getToken();
		HttpHeaders headers = new HttpHeaders();
		// Plain text, because the raw token is the whole request body, not a JSON field.
		headers.setContentType(MediaType.TEXT_PLAIN);

		ResponseEntity<JLoginResponse> ok = rest.postForEntity("/api/v1/refresh-token", new HttpEntity<>(token, headers),
				JLoginResponse.class);
		assertEquals(200, ok.getStatusCodeValue());
		// The same token comes back, not a new one, together with the user it belongs to.
		assertEquals(token, ok.getBody().getToken().getToken());
		assertEquals("admin", ok.getBody().getUser().getUsername());

		// A token the service never issued gets 401.
		assertEquals(401, rest.postForEntity("/api/v1/refresh-token", new HttpEntity<>("not-issued", headers),
				JLoginResponse.class).getStatusCodeValue());
	}
}
