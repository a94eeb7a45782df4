// Stand-in for the maker's auth client library (com.obroro.apphostauthclient), which no registry
// serves: the login request body (read by Jackson in the project's login endpoint).
package com.obroro.apphostauthclient;

/** Credentials and the module the user signs in to (an {@link EModule} name). */
public class JLogin {
	private String username;
	private String password;
	private String module;

	public JLogin() {
	}

	public JLogin(String username, String password, String module) {
		this.username = username;
		this.password = password;
		this.module = module;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	/** Never prints the password. */
	@Override
	public String toString() {
		return "JLogin[username=" + username + ", module=" + module + "]";
	}
}
