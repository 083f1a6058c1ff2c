/*
 * Date helpers: checks whether a date falls on today or yesterday in the default time zone,
 * formats dates as the server's UTC timestamp text, and computes a millisecond difference.
 */
package com.velnemex.sdk.helpers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateHelper
{
    private static final String             mServerFormat            = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    private static final DateFormat         mServerDateFormat        = new SimpleDateFormat(mServerFormat, Locale.ENGLISH);

    private DateHelper()
    {
        throw new IllegalStateException("Utility class");
    }

    /**
     * Compares year and day-of-year after moving now back one day, so on the first day of a year
     * it matches the last day of the previous year.
     */
    public static boolean isYesterday(Date date)
    {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);

        Calendar requiredDate = Calendar.getInstance();
        requiredDate.setTime(date);
        return (cal.get(Calendar.YEAR) == requiredDate.get(Calendar.YEAR)
                && cal.get(Calendar.DAY_OF_YEAR) == requiredDate.get(Calendar.DAY_OF_YEAR));
    }

    public static boolean isToday(Date date)
    {
        Calendar current = Calendar.getInstance();

        Calendar requiredDate = Calendar.getInstance();
        requiredDate.setTime(date);
        return (current.get(Calendar.YEAR) == requiredDate.get(Calendar.YEAR)
                && current.get(Calendar.DAY_OF_YEAR) == requiredDate.get(Calendar.DAY_OF_YEAR));
    }

    public static String getFormattedDate(Date date)
    {
        // SimpleDateFormat keeps mutable state and is not thread-safe, so the shared instance is
        // used only under its own lock. The zone is set on every call before formatting, and a
        // null date gives null.
        synchronized (mServerDateFormat)
        {
            mServerDateFormat.setTimeZone(TimeZone.getTimeZone("utc"));
            return date != null ? mServerDateFormat.format(date) : null;
        }
    }

    /**
     * Positive when d2 is later than d1; a null argument throws.
     */
    public static Long millisDifference(Date d1, Date d2)
    {
        return d2.getTime() - d1.getTime();
    }
}
