// Stand-in for the maker's CDR billing/CNL library (com.obroro.billing.cdr), which no registry
// serves: the call types JBilling gives, relative to the local number.
package com.obroro.billing.cdr;

/** Type of a call from the local number to another number. */
public enum ECallType {
	/** Fixed number in the local number's local area. */
	LOCAL_FIXED,
	/** Mobile number (9 digits starting with 9) in the local number's local area. */
	LOCAL_MOBILE,
	/** Fixed number outside the local area (same or other DDD). */
	LONG_DISTANCE_FIXED,
	/** Mobile number outside the local area (same or other DDD). */
	LONG_DISTANCE_MOBILE
}
