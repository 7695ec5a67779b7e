package com.dormerex.core;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/**
 * A compat wrapper around {@link LocaleList android.os.LocaleList}.
 *
 * <p>On platform version 24 and above it delegates to {@link LocaleList android.os.LocaleList};
 * below that it keeps the given {@link Locale} instances itself.
 */
public final class LocaleListCompat {
    public LocaleListInterface impl;

    public LocaleListCompat(LocaleListInterface impl) {
        this.impl = impl;
    }

    /**
     * Returns a new LocaleListCompat from the given list of Locales.
     */
    public static LocaleListCompat forLocales(Locale... list) {
        // The platform LocaleList exists from API 24. Older versions keep the Locale array in
        // LocaleList2 instead.
        if (Build.VERSION.SDK_INT >= 24) {
            return wrap(new LocaleList(list));
        } else {
            return new LocaleListCompat(new LocaleList2(list));
        }
    }

    /**
     * Parses a single language tag whose parts are separated by "-" or "_" into a {@link Locale}.
     */
    public static Locale forLanguageTag(String tag) {
        // A hyphen takes precedence over an underscore. "en-US_x" splits on "-" only, giving
        // ["en", "US_x"].
        if (tag.contains("-")) {
            // Limit -1 keeps trailing empty parts, so "en-" yields ["en", ""] and the two-argument
            // Locale. Parts after the third are ignored.
            String[] args = tag.split("-", -1);
            if (args.length > 2) {
                return new Locale(args[0], args[1], args[2]);
            } else if (args.length > 1) {
                return new Locale(args[0], args[1]);
            } else if (args.length == 1) {
                return new Locale(args[0]);
            }
        } else if (!tag.contains("_")) {
            return new Locale(tag);
        } else {
            String[] args = tag.split("_", -1);
            if (args.length > 2) {
                return new Locale(args[0], args[1], args[2]);
            } else if (args.length > 1) {
                return new Locale(args[0], args[1]);
            } else if (args.length == 1) {
                return new Locale(args[0]);
            }
        }
        throw new IllegalArgumentException("Can not parse language tag: [" + tag + "]");
    }

    /**
     * Returns a new LocaleListCompat backed by the given {@link android.os.LocaleList}.
     */
    public static LocaleListCompat wrap(LocaleList locales) {
        return new LocaleListCompat(new LocaleList1(locales));
    }

    /**
     * Created when the class is loaded, through the same API-level branch as forLocales.
     */
    public static final LocaleListCompat EMPTY = forLocales();

    public Locale get(int index) {
        return impl.get(index);
    }

    /**
     * Equality and hashing delegate to impl, so two wrappers match exactly when their
     * implementations do.
     */
    @Override
    public boolean equals(Object objectToCompare) {
        return objectToCompare instanceof LocaleListCompat
                && this.impl.equals(((LocaleListCompat) objectToCompare).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }

    @Override
    public String toString() {
        return impl.toString();
    }

}
