package com.dormerex.core;

import android.content.Context;
import android.widget.Toast;

/**
 * Holds the application context for code that has none of its own; MainApp sets it at start-up.
 */
public final class AppContext2 {

    public static final AppContext2 instance = new AppContext2();
    public static final AppContext2 Companion = instance;
    public static final AppContext2 holder = instance;

    private static Context context;

    public void init(Context applicationContext) {
        context = applicationContext;
    }

    public static Context getInstance() {
        return context;
    }

    public static Context getContext() {
        return context;
    }

    /** Shows the text in a long toast, for code whose screen is already closed. */
    public static void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
