/*
 * Immutable phone lookup result built through one of two constructors, with getters only and no
 * setters.
 */
package com.obroro.callcenter.report.entities;

/**
 * Classification of one phone number, returned as JSON by the phone-type endpoint. A number that
 * could not be classified carries only phoneNumber and "Error" in callType.
 */
public class JDataPhone {

	private String ddd;
	private String phoneNumber;
	private String callType;
	private String city;
	private String cnlLocalCode;

	/**
	 * Five Strings in a row, so swapping any two neighbouring arguments still compiles and
	 * silently stores the values in the wrong fields.
	 */
	public JDataPhone(String ddd, String phoneNumber, String callType, String city, String cnlLocalCode) {
		this.ddd = ddd;
		this.phoneNumber = phoneNumber;
		this.callType = callType;
		this.city = city;
		this.cnlLocalCode = cnlLocalCode;
	}

	/**
	 * For a failed lookup: ddd, city and cnlLocalCode stay null.
	 */
	public JDataPhone(String phoneNumber, String callType) {
		// Only two fields are set; the getters for the other three return null, and a reader of
		// this result must handle that.
		this.phoneNumber = phoneNumber;
		this.callType = callType;
	}

	public String getDdd() {
		return ddd;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getCallType() {
		return callType;
	}

	public String getCity() {
		return city;
	}

	public String getCnlLocalCode() {
		return cnlLocalCode;
	}
}
