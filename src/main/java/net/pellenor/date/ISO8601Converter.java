/*
 * Converts between Date and UTC text with the pattern yyyy-MM-dd'T'HH:mmZ, which has minute
 * precision and a numeric offset, through one shared formatter.
 */
package net.pellenor.date;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public abstract class ISO8601Converter {
private static final TimeZone tz = TimeZone.getTimeZone("UTC");
/**
 * SimpleDateFormat is not thread-safe, so every use of this field goes through the static
 * synchronized methods below.
 */
private static final DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mmZ");

static {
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
		return null;
	}
}

}
