/*
 * Treats null, empty and whitespace-only strings alike as empty.
 */
package com.obroro.callcenter.report.util;

public class JStringUtils {
    public static boolean isNullOrEmpty(String str) {
        return null == str || str.trim().isEmpty();
    }
}
