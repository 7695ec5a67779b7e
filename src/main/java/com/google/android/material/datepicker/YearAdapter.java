/*
 * Lists the years allowed by the calendar constraints, one TextView row per year, for
 * MaterialCalendar's year view. Positions and years convert by an offset from the constraint start
 * year. Binding styles each row as a year with a selected day, the current year, or a plain year.
 * Clicking a row moves the calendar to the same month in that year, clamped to the constraints,
 * then switches back to day selection.
 */
package com.google.android.material.datepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.R;

import java.util.Calendar;
import java.util.Locale;

public class YearAdapter extends RecyclerView.Adapter<YearAdapter.YearViewHolder> {

    public final MaterialCalendar<?> picker;

    public static class YearViewHolder extends RecyclerView.ViewHolder {
        public final TextView yearLabel;

        public YearViewHolder(TextView root) {
            super(root);
            yearLabel = root;
        }
    }

    public YearAdapter(final MaterialCalendar<?> picker) {
        this.picker = picker;
    }

    @Override
    public int getItemCount() {
        return picker.getCalendarConstraints().getYearSpan();
    }

    public int toIndex(int year) {
        // With a start year of 2020, year 2023 maps to index 3, and toYear(3) gives 2023 again.
        return year - picker.getCalendarConstraints().getStart().year;
    }

    public int toYear(int index) {
        return picker.getCalendarConstraints().getStart().year + index;
    }

    @Override
    public void onBindViewHolder(YearViewHolder holder, int index) {
        final int year = toYear(index);
        Context context = holder.yearLabel.getContext();
        String yearText = String.format(Locale.getDefault(), "%d", year);
        String contentDescription =
                String.format(context.getString(R.string.mtrl_picker_navigate_to_year_description), year);

        holder.yearLabel.setText(yearText);
        holder.yearLabel.setContentDescription(contentDescription);
        CalendarStyle styles = picker.getCalendarStyle();
        final Calendar today = UtcDates.getTodayCalendar();
        // The selection loop below runs after this pick, so a selected day in this year overrides
        // the today style.
        CalendarItemStyle style = today.get(Calendar.YEAR) == year ? styles.todayYear : styles.year;

        for (long day : picker.getDateSelector().getSelectedDays()) {
            // The today calendar is reused as scratch space; its year was already compared above,
            // so overwriting it changes no result.
            today.setTimeInMillis(day);
            if (today.get(Calendar.YEAR) == year) {
                style = styles.selectedYear;
            }
        }
        style.styleItem(holder.yearLabel);
        holder.yearLabel.setOnClickListener(createClickListener(year));
    }

    @Override
    public YearViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        TextView textView = (TextView) LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.mtrl_calendar_year, viewGroup,
                        false);
        return new YearViewHolder(textView);
    }

    public final View.OnClickListener createClickListener(final int year) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Month requestedMonth = Month.create(year, picker.getCurrentMonth().month);
                // Clamping keeps the jump inside the allowed range, so a month outside the
                // constraints is pulled back to the nearest allowed month.
                Month newMonths = picker.getCalendarConstraints().clamp(requestedMonth);

                picker.setCurrentMonth(newMonths);
                picker.setSelector(MaterialCalendar.CalendarSelector.DAY);
            }
        };
    }
}
