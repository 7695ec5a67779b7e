/*
 * Reads the theme's calendar style once and turns it into ready-made styles for drawing days and
 * years, plus a paint for the selected range. The constructor does all the work from one
 * styled-attribute array, so each public final field is fixed after construction and callers read
 * the fields directly.
 */
package com.google.android.material.datepicker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;

public final class CalendarStyles {
   public final CalendarItemStyle dayInvalidStyle;
   public final CalendarItemStyle dayStyle;
   public final CalendarItemStyle dayTodayStyle;
   public final CalendarItemStyle daySelectedStyle;
   public final CalendarItemStyle yearStyle;
   public final CalendarItemStyle yearSelectedStyle;
   public final CalendarItemStyle yearTodayStyle;
   /**
    * Only its color is set below, so every other paint setting keeps the Paint defaults.
    */
   public final Paint rangePaint;

   public CalendarStyles(Context context) {
      // The theme attribute resolves to a style resource, and the MaterialCalendar styleable
      // chooses which of its attributes are read; each lookup below indexes into this one array.
      TypedArray attributes = context.obtainStyledAttributes(MaterialAttributes.resolveOrThrow(context, R.attr.materialCalendarStyle, MaterialCalendar.class.getCanonicalName()), R.styleable.MaterialCalendar);
      // A missing style attribute yields resource id 0, which is passed on unchanged.
      this.dayStyle = CalendarItemStyle.create(context, attributes.getResourceId(R.styleable.MaterialCalendar_dayStyle, 0));
      this.dayInvalidStyle = CalendarItemStyle.create(context, attributes.getResourceId(R.styleable.MaterialCalendar_dayInvalidStyle, 0));
      this.daySelectedStyle = CalendarItemStyle.create(context, attributes.getResourceId(R.styleable.MaterialCalendar_daySelectedStyle, 0));
      this.dayTodayStyle = CalendarItemStyle.create(context, attributes.getResourceId(R.styleable.MaterialCalendar_dayTodayStyle, 0));
      // The fill color is kept in a local here and applied only after the paint exists below.
      ColorStateList rangeFillColor = MaterialResources.getColorStateList(context, attributes, R.styleable.MaterialCalendar_rangeFillColor);
      this.yearStyle = CalendarItemStyle.create(context, attributes.getResourceId(R.styleable.MaterialCalendar_yearStyle, 0));
      this.yearSelectedStyle = CalendarItemStyle.create(context, attributes.getResourceId(R.styleable.MaterialCalendar_yearSelectedStyle, 0));
      this.yearTodayStyle = CalendarItemStyle.create(context, attributes.getResourceId(R.styleable.MaterialCalendar_yearTodayStyle, 0));
      Paint paint = new Paint();
      this.rangePaint = paint;
      // Only the default color of the fill list is used, and its per-state colors are ignored.
      paint.setColor(rangeFillColor.getDefaultColor());
      // This comes last because every attribute read above needs the array still unrecycled.
      attributes.recycle();
   }
}
