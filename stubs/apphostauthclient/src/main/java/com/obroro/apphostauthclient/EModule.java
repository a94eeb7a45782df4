// Stand-in for the maker's auth client library (com.obroro.apphostauthclient), which no registry
// serves: the modules a user signs in to. Only the names this project needs.
package com.obroro.apphostauthclient;

/** Modules of the sign-in service; the name is sent as the module of a login or token check. */
public enum EModule {
	CALL_CENTER_SUPERVISOR,
	CALL_CENTER_AGENT;

	/** The module with this exact name, or null for null or an unknown name. */
	public static EModule fromName(String name) {
		if (name == null)
			return null;
		for (EModule module : values()) {
			if (module.name().equals(name))
				return module;
		}
		return null;
	}
}
