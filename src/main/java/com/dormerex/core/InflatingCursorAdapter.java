/*
 * CursorAdapter base that inflates each list row and each drop-down row from a layout resource;
 * subclasses still bind cursor data to the views.
 */
package com.dormerex.core;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.cursoradapter.widget.CursorAdapter;

public abstract class InflatingCursorAdapter extends CursorAdapter {
    public int dropDownLayoutResource;
    public int layoutResource;
    public LayoutInflater inflater;

    @Deprecated
    public InflatingCursorAdapter(Context context, int layout, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);

        // Both kinds of row start with the same layout; dropDownLayoutResource can be changed
        // afterwards.
        layoutResource = dropDownLayoutResource = layout;
        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false, so the parent's layout params apply but the view is not added to
        // the parent here.
        return(inflater.inflate(layoutResource, parent, false));
    }

    @Override
    public View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
        return(inflater.inflate(dropDownLayoutResource, parent, false));
    }
}
