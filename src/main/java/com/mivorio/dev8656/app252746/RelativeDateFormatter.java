package com.mivorio.dev8656.app252746;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.util.Date;

final class RelativeDateFormatter {
    // RFC 822 dates as RSS 2.0 writes them, with and without the weekday, then ISO 8601.
    private static final String[] FORMATS = {
            "EEE, d MMM yyyy HH:mm:ss Z", "EEE, d MMM yyyy HH:mm:ss zzz", "d MMM yyyy HH:mm:ss Z",
            "EEE, d MMM yyyy HH:mm Z", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss"};

    /**
     * The first format that parses the string wins; null when none does.
     */
    static Date parseDate(String text) {
        // The first format that parses wins, so the order decides between overlapping patterns. A
        // null text throws NullPointerException at trim.
        for (int i = 0; i < FORMATS.length; i++) {
            try {
                return DateFormatCache.getFormat(FORMATS[i], false).parse(text.trim());
            } catch (ParseException e) {
            }
        }
        return null;
    }

    /**
     * "5 minutes ago", "2 hours ago", "in 3 days"; under a minute reads "0 minutes ago".
     */
    static String formatRelative(Date date, Date now) {
        // MINUTE_IN_MILLIS is the smallest unit shown.
        return DateUtils.getRelativeTimeSpanString(date.getTime(), now.getTime(), DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
