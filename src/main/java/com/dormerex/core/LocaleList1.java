package com.dormerex.core;

import android.os.LocaleList;

import java.util.Locale;

// The project's copy of androidx.core.os.LocaleListPlatformWrapper (package-private in core 1.6.0):
// LocaleListCompat's implementation on API 24+, delegating to android.os.LocaleList.
public final class LocaleList1 implements LocaleListInterface {
    public final LocaleList localeList;

    public LocaleList1(LocaleList localeList) {
        this.localeList = localeList;
    }

    @Override
    public Object unwrap() {
        return localeList;
    }

    @Override
    public Locale get(int index) {
        return localeList.get(index);
    }

    @Override
    public boolean equals(Object other) {
        return localeList.equals(((LocaleListInterface) other).unwrap());
    }

    @Override
    public int hashCode() {
        return localeList.hashCode();
    }

    @Override
    public String toString() {
        return localeList.toString();
    }
}
