/*
 * Checks that an extension is cut from a Local/ interface, ending at @ or -, and that any other
 * channel type gives an empty string.
 */
package com.obroro.callcenter.report.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class JGetExtensionTest {

	@Test
	void extensionComesFromALocalInterfaceOnly() {
		assertEquals("2001", JGetExtension.extractExtensionFromInterface("Local/2001@from-queue/n"));
		assertEquals("2002", JGetExtension.extractExtensionFromInterface("Local/2002-0001;1"));
		assertEquals("", JGetExtension.extractExtensionFromInterface("SIP/2003"));
	}
}
