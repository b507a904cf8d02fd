// Stand-in for the B4A runtime's DateTime keyword (anywheresoftware.b4a.keywords.DateTime): ticks (ms) and the
// process-wide date and time patterns used to format and parse them, in the device's locale and time zone.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTime {
    public static final long TicksPerMinute = 60000L;
    public static final long TicksPerHour = 3600000L;
    private static String dateFormat = "MM/dd/yyyy";
    private static String timeFormat = "HH:mm:ss";

    public static long getNow() {
        return System.currentTimeMillis();
    }

    public static String getDateFormat() {
        return dateFormat;
    }

    public static void setDateFormat(String format) {
        dateFormat = format;
    }

    public static String getTimeFormat() {
        return timeFormat;
    }

    public static void setTimeFormat(String format) {
        timeFormat = format;
    }

    public static String Date(long ticks) {
        return new SimpleDateFormat(dateFormat).format(ticks);
    }

    public static String Time(long ticks) {
        return new SimpleDateFormat(timeFormat).format(ticks);
    }

    public static long DateParse(String date) throws ParseException {
        return new SimpleDateFormat(dateFormat).parse(date).getTime();
    }

    /** The day of {@code date} (DateFormat) at the time of day of {@code time} (TimeFormat). */
    public static long DateTimeParse(String date, String time) throws ParseException {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(DateParse(date));
        Calendar t = Calendar.getInstance();
        t.setTime(new SimpleDateFormat(timeFormat).parse(time));
        for (int field : new int[]{Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND})
            day.set(field, t.get(field));
        return day.getTimeInMillis();
    }
}
