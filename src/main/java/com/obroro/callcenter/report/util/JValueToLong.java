/*
 * Turns any Number into a Long through longValue, dropping fractions; null and non-numbers give
 * null.
 */
package com.obroro.callcenter.report.util;

public class JValueToLong {
    public static Long convert(Object value) {
        if (value instanceof Number) {
            return ((Number)value).longValue();
        }
        return null;
    }
}
