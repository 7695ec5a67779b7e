/*
 * Supplies the weekday header cells for a calendar grid. There is one TextView per day, and the
 * days are ordered to start at the first day of week that Calendar reports for the default locale.
 * A single UTC Calendar is shared by every cell. getView resets its DAY_OF_WEEK before it reads
 * each name, so no state carries over between calls. The visible text and the accessibility
 * description are built separately.
 */
package com.dormerex.core;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import com.google.android.material.R;

public class CalendarDayAdapter extends BaseAdapter {
    // Display style for the weekday names: narrow on API 26+, short before.
    public static final int columnCount = (Build.VERSION.SDK_INT >= 26 ? 4 : 1);
    public final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    /**
     * getMaximum(DAY_OF_WEEK) is 7 for the Gregorian calendar. It serves both as the item count
     * and as the wrap bound in rotatedDayIndex.
     */
    public final int daysInWeek = this.calendar.getMaximum(7);
    public final int firstDayOfWeek = this.calendar.getFirstDayOfWeek();

    @Override
    public Integer getItem(int index) {
        // Positions past the last weekday have no item and yield null.
        if (index >= this.daysInWeek) {
            return null;
        }
        return rotatedDayIndex(index);
    }

    /**
     * Maps a grid position to a 1-based Calendar day constant by offsetting from firstDayOfWeek
     * and wrapping once. For example, with firstDayOfWeek 2, position 0 gives 2 and position 6
     * gives 8 − 7 = 1.
     */
    public final int rotatedDayIndex(int position) {
        int indexPlusFirstDayOfWeekAlignedToOne = position + this.firstDayOfWeek;
        int i = this.daysInWeek;
        return indexPlusFirstDayOfWeekAlignedToOne > i ? indexPlusFirstDayOfWeekAlignedToOne - i : indexPlusFirstDayOfWeekAlignedToOne;
    }

    @Override
    public int getCount() {
        return this.daysInWeek;
    }

    @Override
    public long getItemId(int position) {
        // Every cell reports id 0.
        return 0;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView dayOfWeek = (TextView) convertView;
        if (convertView == null) {
            dayOfWeek = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.mtrl_calendar_day_of_week, parent, false);
        }
        // Field 7 is DAY_OF_WEEK, so this mutates the shared calendar before both display names
        // are read from it.
        this.calendar.set(7, rotatedDayIndex(position));
        Locale thisLocale = dayOfWeek.getResources().getConfiguration().locale;
        dayOfWeek.setText(this.calendar.getDisplayName(7, columnCount, thisLocale));
        // The description uses the long day name in the default locale, while the visible text
        // uses the view's resource locale and the columnCount style.
        dayOfWeek.setContentDescription(String.format(parent.getContext().getString(R.string.mtrl_picker_day_of_week_column_header), new Object[]{this.calendar.getDisplayName(7, 2, Locale.getDefault())}));
        return dayOfWeek;
    }
}
