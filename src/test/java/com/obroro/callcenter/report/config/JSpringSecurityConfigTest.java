/*
 * Exercises the access rules on one report path. The same GET is sent with or without a bearer
 * token, and either from loopback or with a forwarded remote address, and the test asserts only
 * the HTTP status. Tokens come either from the public_access_token table or from a real login
 * through the auth service.
 */
package com.obroro.callcenter.report.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.obroro.apphostauthclient.JAuthenticationService;
import com.obroro.apphostauthclient.JLogin;
import com.obroro.callcenter.report.JIntegrationTestBase;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;

/** Requests come from loopback; an X-Forwarded-For hop of 10.0.0.5 makes them come from elsewhere. */
class JSpringSecurityConfigTest extends JIntegrationTestBase {

	/**
	 * Any protected report path would do, since only the status code is checked.
	 */
	private static final String REPORT = "/api/v1/type/abandon";

	@Autowired
	private JAuthenticationService authService;

	/**
	 * A null token sends no Authorization header. remote adds an X-Forwarded-For hop so the
	 * request no longer counts as loopback.
	 */
	private int status(String path, String token, boolean remote) {
		HttpHeaders headers = new HttpHeaders();
		if (token != null)
			headers.setBearerAuth(token);
		if (remote)
			headers.set("X-Forwarded-For", "10.0.0.5");
		return rest.exchange(path, HttpMethod.GET, new HttpEntity<>(headers), String.class).getStatusCodeValue();
	}

	private String loginToken(String username, String password) throws Exception {
		// Logs in for the CALL_CENTER_SUPERVISOR application and unwraps the token string from the
		// nested response.
		return authService.login(new JLogin(username, password, "CALL_CENTER_SUPERVISOR")).body().getToken().getToken();
	}

	@Test
	void storedPublicTokenCountsWhileVisibleOrHiddenAndUnexpired() {
		// The rows cover each case. 'visible' has expired but is visible, 'hidden' is hidden but
		// unexpired, and 'expired' is both hidden and expired. Only that last row is refused.
		db.update("INSERT INTO public_access_token (name, value, visible, expiration_date) VALUES "
				+ "('visible', 'tok-visible', 1, NOW() - INTERVAL 1 DAY), "
				+ "('hidden', 'tok-hidden', 0, NOW() + INTERVAL 1 DAY), "
				+ "('expired', 'tok-expired', 0, NOW() - INTERVAL 1 DAY)");

		assertEquals(200, status(REPORT, "tok-visible", true));
		assertEquals(200, status(REPORT, "tok-hidden", true));
		assertEquals(403, status(REPORT, "tok-expired", true));
	}

	@Test
	void authServiceTokenCountsUnlessTheFirstRoleIsNoAccess() throws Exception {
		assertEquals(200, status(REPORT, loginToken("supervisor", "supervisor123"), true));
		assertEquals(403, status(REPORT, "never-issued", true));
		assertEquals(403, status(REPORT, loginToken("noaccess", "noaccess123"), true));
	}

	@Test
	void withoutTokenOnlyLoopbackEntersAndApiWithoutSlashIsNotFound() {
		assertEquals(200, status(REPORT, null, false));
		assertEquals(403, status(REPORT, null, true));
		// 404, not 403: a path that only starts with "api", without the slash, is not caught by
		// the API rules.
		assertEquals(404, status("/apix", null, false));
	}
}
