// Stand-in for the maker's auth client library (com.obroro.apphostauthclient), which no registry
// serves. The real client calls the sign-in service at the given server; this stand-in answers
// in-process from the users file auth-users.properties on the classpath (see JUsersFileAuthService).
// It keeps the server string, reports it by getServer() and logs at start that it is not contacted.
package com.obroro.apphostauthclient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Entry point of the auth client: one per server, giving the token service. */
public class JAuthAPI {
	private static final Logger LOGGER = LoggerFactory.getLogger(JAuthAPI.class);

	/** Classpath resource with the users this stand-in knows. */
	public static final String USERS_RESOURCE = "auth-users.properties";

	private final String server;
	private final JAuthenticationService tokenService;

	/**
	 * @param server the sign-in service's base URL; kept and reported, but no request is sent to it
	 * @throws IllegalStateException if the users file is missing or malformed
	 */
	public JAuthAPI(String server) {
		if (server == null)
			throw new IllegalArgumentException("auth server must not be null");
		this.server = server;
		JUsersFileAuthService service = JUsersFileAuthService.fromClasspath(USERS_RESOURCE);
		this.tokenService = service;
		LOGGER.warn("Auth stand-in: answering in-process for {} user(s) from classpath:{}; auth server '{}' is NOT contacted",
				service.userCount(), USERS_RESOURCE, server);
	}

	/** The server given to the constructor (not contacted by this stand-in). */
	public String getServer() {
		return server;
	}

	/** The token service; the same instance on every call, so tokens it issued stay valid. */
	public JAuthenticationService getTokenService() {
		return tokenService;
	}
}
