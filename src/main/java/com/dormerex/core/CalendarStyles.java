package com.dormerex.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import com.dormerex.core.dd2;
import com.dormerex.core.nd2;
import com.dormerex.core.qh2;
import com.dormerex.core.rh2;
import com.dormerex.core.se2;
import com.dormerex.core.ye2;

public final class CalendarStyles {
   public final se2 dayInvalidStyle;
   public final se2 dayStyle;
   public final se2 dayTodayStyle;
   public final se2 daySelectedStyle;
   public final se2 yearStyle;
   public final se2 yearSelectedStyle;
   public final se2 yearTodayStyle;
   public final Paint rangePaint;

   public CalendarStyles(Context context) {
      TypedArray attributes = context.obtainStyledAttributes(qh2.d(context, dd2.materialCalendarStyle, ye2.class.getCanonicalName()), nd2.MaterialCalendar);
      // A missing style attribute yields resource id 0, which is passed on unchanged.
      this.dayStyle = se2.a(context, attributes.getResourceId(nd2.MaterialCalendar_dayStyle, 0));
      this.dayInvalidStyle = se2.a(context, attributes.getResourceId(nd2.MaterialCalendar_dayInvalidStyle, 0));
      this.daySelectedStyle = se2.a(context, attributes.getResourceId(nd2.MaterialCalendar_daySelectedStyle, 0));
      this.dayTodayStyle = se2.a(context, attributes.getResourceId(nd2.MaterialCalendar_dayTodayStyle, 0));
      ColorStateList rangeFillColor = rh2.a(context, attributes, nd2.MaterialCalendar_rangeFillColor);
      this.yearStyle = se2.a(context, attributes.getResourceId(nd2.MaterialCalendar_yearStyle, 0));
      this.yearSelectedStyle = se2.a(context, attributes.getResourceId(nd2.MaterialCalendar_yearSelectedStyle, 0));
      this.yearTodayStyle = se2.a(context, attributes.getResourceId(nd2.MaterialCalendar_yearTodayStyle, 0));
      Paint paint = new Paint();
      this.rangePaint = paint;
      // Only the default color of the fill list is used, and its per-state colors are ignored.
      paint.setColor(rangeFillColor.getDefaultColor());
      // This comes last because every attribute read above needs the array still unrecycled.
      attributes.recycle();
   }
}
