/*
 * Optional timestamp plus optional time zone that produces Calendar objects; EMPTY has neither, so
 * its calendars show the current time in the default zone.
 */
package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

public class TimeContext {
    public static final TimeContext EMPTY;
    public final Long timeMillis;
    public final TimeZone timeZone;
    static {
        EMPTY = new TimeContext(null, null);
    }
    public TimeContext(Long timestamp, TimeZone timeZone) {
        timeMillis = timestamp;
        this.timeZone = timeZone;
    }

    public static TimeContext getEmpty() {
        return EMPTY;
    }

    public Calendar getCalendar() {
        return createCalendar(timeZone);
    }

    /**
     * getCalendar passes the stored zone; other callers may pass a different one, and null selects
     * the default zone.
     */
    public Calendar createCalendar(TimeZone timeZone) {
        Calendar calendar;
        if (timeZone == null) {
            calendar = Calendar.getInstance();
        } else {
            calendar = Calendar.getInstance(timeZone);
        }

        // Without a timestamp the calendar keeps the current time that Calendar.getInstance gave
        // it.
        if (timeMillis != null) {
            calendar.setTimeInMillis(timeMillis.longValue());
        }

        return calendar;
    }
}
