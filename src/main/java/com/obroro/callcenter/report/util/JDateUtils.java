/*
 * Turns epoch-millisecond report bounds into yyyy-MM-dd HH:mm:ss strings in the JVM default time
 * zone, and caps the end bound at the current time.
 */
package com.obroro.callcenter.report.util;

import java.util.Date;

import org.apache.commons.lang3.time.FastDateFormat;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JDateUtils {
    private static final Logger log = LoggerFactory.getLogger(JDateUtils.class);
    private static final FastDateFormat sdf = FastDateFormat.getInstance("yyyy-MM-dd HH:mm:ss");

    /**
     * A null input yields null instead of a formatted date.
     */
    public static String getInitialDate(Long initialDate) throws NumberFormatException {

        Date iDate = null;

        if (initialDate != null) {
            iDate = new Date(initialDate);
            log.debug("INITIAL_DATE: " + sdf.format(iDate));
        }

        return iDate == null ? null : sdf.format(iDate);

    }

    /**
     * Gives the earlier of finalDate and now, or now when finalDate is null; e.g. a bound an hour
     * ahead becomes the current time.
     */
    public static String getFinalDateorDateNow(Long finalDate) throws NumberFormatException {

        Date fDate = null;

        if (finalDate != null) {
            fDate = (new Date(finalDate));
            log.debug("FINAL_DATE: " + sdf.format(fDate));
        }

        Date fDateDay = null;
        Date dateNow = null;

        if (fDate != null) {
            fDateDay = new Date(finalDate);
            dateNow = new Date();

            if (fDateDay.getTime() >= dateNow.getTime()) {
                fDate = dateNow;
                log.debug("FINAL_DATE_NOW: " + sdf.format(fDate));
            }

        } else {
            fDate = new Date();
            log.debug("FINAL_DATE_NOW: " + sdf.format(fDate));
        }

        return sdf.format(fDate);

    }

}
