/*
 * Holds an optional instant and time zone and turns them into a Calendar. A null instant leaves
 * the Calendar at the current time, and a null zone uses the default zone. EMPTY holds both as
 * null.
 */
package com.dormerex.core;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarHolder {
    public final Long timeMillis;

    public final TimeZone zone;

    public static CalendarHolder empty() {
        return EMPTY;
    }

    public CalendarHolder(Long timeMillis, TimeZone zone) {
        this.timeMillis = timeMillis;
        this.zone = zone;
    }

    public Calendar getCalendar() {
        return createCalendar(zone);
    }

    /**
     * Takes its zone from the argument, not from the field, so a caller can read the same instant
     * in another zone.
     */
    public Calendar createCalendar(TimeZone timeZone) {
        Calendar result = timeZone == null ? Calendar.getInstance() : Calendar.getInstance(timeZone);

        if(timeMillis != null) {
            result.setTimeInMillis(timeMillis);
        }

        return result;
    }

    /**
     * Set during class initialization, so empty() never returns null even though this line comes
     * after it.
     */
    public final static CalendarHolder EMPTY = new CalendarHolder(null, null);
}
