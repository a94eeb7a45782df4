// Stand-in for the maker's CDR billing/CNL library (com.obroro.billing.cdr), which no registry
// serves: looks numbers up in a CNL table (cnl.dat) and classifies them against the local number.
// Written for this project from its callers; the table format is its own (see below).
package com.obroro.billing.cdr;

import com.obroro.billing.cdr.controller.util.JPhoneNumberUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * CNL table, UTF-8, one locality a line; blank lines and lines starting with '#' are skipped:
 * {@code DDD;prefixStart-prefixEnd;CNL code;city;state;local area}. A prefix is the subscriber
 * number without its last 4 digits: 4 digits for fixed (8-digit) numbers, 5 digits starting with 9
 * for mobile (9-digit) numbers; a single prefix may stand for a range of one. Two numbers are local
 * to each other when they share DDD and local area.
 * <p>
 * {@link #setMyPhoneNumber(String)} sets the local number for the current thread (and the local DDD
 * used by {@link JPhoneNumberUtil#getDDD(String)}); the lookups throw IllegalArgumentException for a
 * number they cannot read or find, and IllegalStateException when the local number is missing or
 * unreadable.
 */
public class JBilling {

	private record Locality(String ddd, int prefixLength, int start, int end, String cnlCode, String city,
			String state, String localArea) {
	}

	/** The current thread's local number: its locality, or why it has none. */
	private record Local(String number, Locality locality, String error) {
	}

	private final List<Locality> localities = new ArrayList<>();
	private final ThreadLocal<Local> local = new ThreadLocal<>();

	public JBilling(InputStream cnl) throws IOException {
		if (cnl == null)
			throw new IllegalArgumentException("no CNL table");
		try (BufferedReader in = new BufferedReader(new InputStreamReader(cnl, StandardCharsets.UTF_8))) {
			String line;
			int n = 0;
			while ((line = in.readLine()) != null) {
				n++;
				if (line.isBlank() || line.trim().startsWith("#"))
					continue;
				localities.add(parse(line.trim(), n));
			}
		}
		if (localities.isEmpty())
			throw new IllegalArgumentException("CNL table has no locality");
	}

	private Locality parse(String line, int n) {
		String[] f = line.split(";", -1);
		if (f.length != 6)
			throw new IllegalArgumentException("cnl line " + n + ": 6 fields expected, got " + f.length);
		for (int i = 0; i < 6; i++) {
			f[i] = f[i].trim();
			if (f[i].isEmpty())
				throw new IllegalArgumentException("cnl line " + n + ": field " + (i + 1) + " is empty");
		}
		if (!f[0].matches("[1-9][1-9]"))
			throw new IllegalArgumentException("cnl line " + n + ": bad DDD '" + f[0] + "'");
		String[] range = f[1].split("-", -1);
		String from = range[0].trim(), to = range.length == 2 ? range[1].trim() : from;
		if (range.length > 2 || !from.matches("[0-9]{4}|9[0-9]{4}") || to.length() != from.length()
				|| !to.matches("[0-9]+") || Integer.parseInt(to) < Integer.parseInt(from))
			throw new IllegalArgumentException("cnl line " + n + ": bad prefix range '" + f[1] + "'");
		Locality l = new Locality(f[0], from.length(), Integer.parseInt(from), Integer.parseInt(to), f[2], f[3],
				f[4], f[5]);
		for (Locality o : localities) {
			if (o.ddd.equals(l.ddd) && o.prefixLength == l.prefixLength && o.start <= l.end && l.start <= o.end)
				throw new IllegalArgumentException("cnl line " + n + ": prefix range overlaps " + o.city + "'s");
		}
		return l;
	}

	/** Sets the local number of the current thread; an unreadable one makes the lookups throw. */
	public void setMyPhoneNumber(String myPhoneNumber) {
		String national;
		try {
			national = JPhoneNumberUtil.normalize(myPhoneNumber, null);
		} catch (IllegalArgumentException e) {
			JPhoneNumberUtil.setLocalDDD(null);
			local.set(new Local(myPhoneNumber, null, "local number unreadable: " + e.getMessage()));
			return;
		}
		JPhoneNumberUtil.setLocalDDD(national.substring(0, 2));
		try {
			local.set(new Local(myPhoneNumber, find(national), null));
		} catch (IllegalArgumentException e) {
			local.set(new Local(myPhoneNumber, null, "local number not in CNL table: " + e.getMessage()));
		}
	}

	/** Local/long distance and fixed/mobile, relative to the local number. */
	public ECallType getCallType(String phoneNumber) {
		String national = JPhoneNumberUtil.normalize(phoneNumber);
		Locality target = find(national);
		Locality home = localLocality();
		boolean mobile = national.length() == 11;
		boolean sameArea = target.ddd.equals(home.ddd) && target.localArea.equals(home.localArea);
		if (sameArea)
			return mobile ? ECallType.LOCAL_MOBILE : ECallType.LOCAL_FIXED;
		return mobile ? ECallType.LONG_DISTANCE_MOBILE : ECallType.LONG_DISTANCE_FIXED;
	}

	/** City of the number's locality. */
	public String getCityName(String phoneNumber) {
		return find(JPhoneNumberUtil.normalize(phoneNumber)).city;
	}

	/** CNL code of the number's locality. */
	public String getCnlLocalCode(String phoneNumber) {
		return find(JPhoneNumberUtil.normalize(phoneNumber)).cnlCode;
	}

	private Locality localLocality() {
		Local l = local.get();
		if (l == null)
			throw new IllegalStateException("no local number set (call setMyPhoneNumber first)");
		if (l.locality == null)
			throw new IllegalStateException(l.error);
		return l.locality;
	}

	/** The locality of a normalised number (DDD + subscriber). */
	private Locality find(String national) {
		String ddd = national.substring(0, 2);
		String subscriber = national.substring(2);
		String prefixDigits = subscriber.substring(0, subscriber.length() - 4);
		int prefix = Integer.parseInt(prefixDigits);
		boolean dddKnown = false;
		for (Locality l : localities) {
			if (!l.ddd.equals(ddd))
				continue;
			dddKnown = true;
			if (l.prefixLength == prefixDigits.length() && l.start <= prefix && prefix <= l.end)
				return l;
		}
		throw new IllegalArgumentException(dddKnown ? "prefix " + prefixDigits + " not in CNL table for DDD " + ddd
				: "unknown DDD " + ddd);
	}
}
