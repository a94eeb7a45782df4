// Stand-in for the maker's auth client library (com.obroro.apphostauthclient), which no registry
// serves: the answer to a successful login, {"user": {...}, "token": {"token": "..."}} in JSON.
package com.obroro.apphostauthclient;

/** The signed-in user and the token issued for it. */
public class JLoginResponse {
	private JUser user;
	private JToken token;

	public JLoginResponse() {
	}

	public JLoginResponse(JUser user, JToken token) {
		this.user = user;
		this.token = token;
	}

	public JUser getUser() {
		return user;
	}

	public void setUser(JUser user) {
		this.user = user;
	}

	public JToken getToken() {
		return token;
	}

	public void setToken(JToken token) {
		this.token = token;
	}
}
