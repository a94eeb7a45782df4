/*
 * Generic holder whose content list is filled by reflection; it stays null when the JSON has no
 * content field.
 */
package com.obroro.callcenter.report.entities;

import java.util.List;

/**
 * Page read by Gson from the call-center API (a Spring Data page). Only content is read; the other
 * page fields of the JSON are ignored.
 */
public class JPage<T> {

	private List<T> content;

	public List<T> getContent() {
		return content;
	}
}
