/*
 * Pulls the word characters between a leading Local/ and the next dash, comma or @ out of an
 * interface name, e.g. Local/1001@from-queue/n gives 1001; with no match it returns an empty
 * string.
 */
package com.obroro.callcenter.report.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JGetExtension {

    public static String extractExtensionFromInterface(String iface) {
        String extension = "";

        Pattern pattern = Pattern.compile("(^(Local))\\/([\\w]+)[-,@]");
        Matcher matcher = pattern.matcher(iface);

        if (matcher.find()) {
            extension = matcher.group(3);
        }

        return extension;
    }
}
