/*
 * Returns the text inside the first angle-bracket pair of a caller ID name, or null if there is
 * none.
 */
package com.obroro.callcenter.report.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JGetPrefix {
    public static String extractPrefixFromCallerIdName(String callerIdName) {
        String prefix = null;
        // The lazy match stops at the first closing bracket, so "<12>x<3>" gives "12".
        Pattern pattern = Pattern.compile("<(.*?)>");
        Matcher matcher = pattern.matcher(callerIdName);
        if (matcher.find()) {
            prefix = matcher.group(1);
        }
        return prefix;
    }
}
