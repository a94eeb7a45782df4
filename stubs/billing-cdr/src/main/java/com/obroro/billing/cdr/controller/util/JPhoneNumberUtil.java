// Stand-in for the maker's CDR billing/CNL library (com.obroro.billing.cdr), which no registry
// serves: reading Brazilian phone numbers into DDD + subscriber number. Written for this project.
package com.obroro.billing.cdr.controller.util;

/**
 * Normalises a number: only digits and the separators {@code + - ( ) . space} are allowed; then a
 * leading country code 55 (12 or 13 digits), a leading trunk 0 and a 2-digit carrier code after it
 * (13 or 12 digits after the 0) are dropped. What remains must be DDD + subscriber: 10 digits (fixed,
 * 8-digit subscriber) or 11 digits (mobile, 9-digit subscriber starting with 9). A bare 8- or 9-digit
 * number belongs to the local DDD, which {@code JBilling.setMyPhoneNumber} sets for the current
 * thread. Anything else throws IllegalArgumentException.
 */
public final class JPhoneNumberUtil {

	private static final ThreadLocal<String> LOCAL_DDD = new ThreadLocal<>();

	private JPhoneNumberUtil() {
	}

	/** The DDD of the number, e.g. "47"; the local DDD for a bare 8/9-digit number. */
	public static String getDDD(String number) {
		return normalize(number).substring(0, 2);
	}

	/** The number as DDD + subscriber (10 or 11 digits), using the current thread's local DDD. */
	public static String normalize(String number) {
		return normalize(number, LOCAL_DDD.get());
	}

	/**
	 * The number as DDD + subscriber (10 or 11 digits).
	 *
	 * @param localDDD DDD for a number given without one; null if unknown (such a number then throws)
	 */
	public static String normalize(String number, String localDDD) {
		if (number == null || number.trim().isEmpty())
			throw new IllegalArgumentException("empty number");
		if (!number.matches("[0-9+\\-(). ]+"))
			throw new IllegalArgumentException("not a phone number: '" + number + "'");
		String d = number.replaceAll("[^0-9]", "");
		if (d.startsWith("55") && (d.length() == 12 || d.length() == 13)) {
			d = d.substring(2); // country code
		} else if (d.startsWith("0")) {
			d = d.substring(1); // trunk prefix
			if (d.length() == 12 || d.length() == 13)
				d = d.substring(2); // carrier code
			if (d.length() != 10 && d.length() != 11)
				throw new IllegalArgumentException("number '" + number + "' has a wrong length after the trunk 0");
		} else if (d.length() == 8 || d.length() == 9) {
			if (localDDD == null)
				throw new IllegalArgumentException("number '" + number + "' has no DDD and no local DDD is known");
			d = localDDD + d;
		}
		if (d.length() != 10 && d.length() != 11)
			throw new IllegalArgumentException("number '" + number + "' has a wrong length");
		if (d.charAt(0) == '0' || d.charAt(1) == '0')
			throw new IllegalArgumentException("number '" + number + "' has an invalid DDD " + d.substring(0, 2));
		if (d.length() == 11 && d.charAt(2) != '9')
			throw new IllegalArgumentException("number '" + number + "' has 9 digits but does not start with 9");
		return d;
	}

	/** Sets (or clears, with null) the local DDD of the current thread; called by JBilling. */
	public static void setLocalDDD(String ddd) {
		if (ddd == null)
			LOCAL_DDD.remove();
		else
			LOCAL_DDD.set(ddd);
	}
}
