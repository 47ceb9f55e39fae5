/*
 * Converts Date to and from minute-precision UTC text through one shared SimpleDateFormat, which
 * is why both methods are synchronized.
 */
package net.dradarex.date;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@Deprecated
public abstract class ISO8601Converter {
    private static final TimeZone tz = TimeZone.getTimeZone("UTC");
    private static final DateFormat df = new SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mmZ");
    static {
        // Seconds are not part of the pattern, so a round trip truncates them.
        df.setTimeZone(tz);
    }

    public static synchronized String toISOString(Date date) {
        return df.format(date);
    }

    public static synchronized Date toDate(String isoDateString) {
        try {
            return df.parse(isoDateString);
        } catch (ParseException e) {
            System.out.println("Date could not be converted: " + isoDateString);
            // Unparseable input is printed to standard output and gives null, not an exception.
            return null;
        }
    }
}
