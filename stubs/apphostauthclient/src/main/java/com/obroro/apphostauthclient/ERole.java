// Stand-in for the maker's auth client library (com.obroro.apphostauthclient), which no registry
// serves: the roles a user carries. The names become Spring Security authorities.
package com.obroro.apphostauthclient;

/** Roles of a user; the first role of a user's list decides whether it may enter at all. */
public enum ERole {
	ROLE_NO_ACCESS,
	ROLE_ADMIN,
	ROLE_SUPERVISOR,
	ROLE_AGENT
}
