// Stand-in for the maker's auth client library (com.obroro.apphostauthclient), which no registry
// serves: the token part of a login answer.
package com.obroro.apphostauthclient;

/** A session token issued by the sign-in service. */
public class JToken {
	private String token;

	public JToken() {
	}

	public JToken(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/** Never prints the token itself. */
	@Override
	public String toString() {
		return "JToken[" + (token == null ? "null" : token.length() + " chars") + "]";
	}
}
