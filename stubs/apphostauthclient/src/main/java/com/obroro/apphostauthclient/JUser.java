// Stand-in for the maker's auth client library (com.obroro.apphostauthclient), which no registry
// serves: a user as the sign-in service describes it (also the project's Spring Security principal).
package com.obroro.apphostauthclient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A user of the sign-in service. It carries no password. */
public class JUser implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private String username;
	private String email;
	private String phone;
	/** Ordered: the first role decides whether the user may enter (ROLE_NO_ACCESS refuses). */
	private List<ERole> userRole = new ArrayList<>();

	public JUser() {
	}

	/** A user without roles, e.g. the project's internal-request principal. */
	public JUser(String name, String username, String email, String phone) {
		this(name, username, email, phone, new ArrayList<>());
	}

	public JUser(String name, String username, String email, String phone, List<ERole> userRole) {
		this.name = name;
		this.username = username;
		this.email = email;
		this.phone = phone;
		setUserRole(userRole);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/** The roles in their order; never null. */
	public List<ERole> getUserRole() {
		return userRole;
	}

	public void setUserRole(List<ERole> userRole) {
		this.userRole = userRole == null ? new ArrayList<>() : new ArrayList<>(userRole);
	}

	/**
	 * The username: Spring Security takes toString() as the name of a principal that is neither a
	 * UserDetails nor a java.security.Principal.
	 */
	@Override
	public String toString() {
		return username;
	}
}
