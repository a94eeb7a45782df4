// Stand-in for the maker's auth client library (com.obroro.apphostauthclient), which no registry
// serves: the calls to the sign-in service. Answers come as retrofit2.Response, as the project's
// callers expect: an error status is a Response, not an exception.
package com.obroro.apphostauthclient;

import java.io.IOException;

import retrofit2.Response;

/** The sign-in service's token calls. Obtain it from {@link JAuthAPI#getTokenService()}. */
public interface JAuthenticationService {

	/**
	 * Checks the credentials for the module and issues a new token: 200 with user and token, 401 for
	 * an unknown user or a wrong password, 400 for a missing field or an unknown module.
	 */
	Response<JLoginResponse> login(JLogin login) throws IOException;

	/**
	 * The user of a token this service issued: 200 with the user, 401 for any other token or an
	 * unknown module.
	 */
	Response<JUser> validateToken(String token, String module) throws IOException;
}
