/*
 * Two private fields filled by reflection, with getters only. rest is a boxed Long, so check it
 * for null before unboxing.
 */
package com.obroro.callcenter.report.entities;

/**
 * Pause type read by Gson from the call-center API (GET api/v1/pause-type). rest is the allowed
 * pause length in milliseconds, and may be null when the API leaves it out.
 */
public class JReasonPause {

	private String type;
	private Long rest;

	public String getType() {
		return type;
	}

	public Long getRest() {
		return rest;
	}
}
