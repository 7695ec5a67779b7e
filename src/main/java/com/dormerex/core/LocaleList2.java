/*
 * Keeps an ordered array of locales without duplicates, plus a comma-separated tag string built
 * from the same locales in one pass of the constructor. Lookup, equality, hashing and toString all
 * work on the array alone; the tag string is built but never compared. Each stored entry is a
 * clone of the locale passed in.
 */
package com.dormerex.core;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public final class LocaleList2 implements LocaleListInterface {
    public static final Locale[] EMPTY_LOCALES = new Locale[0];
    public static final Locale PSEUDO_EN_XA = new Locale("en", "XA");
    public static final Locale PSEUDO_AR_XB = new Locale("ar", "XB");
    public static final Locale DEFAULT_LOCALE = LocaleListCompat.forLanguageTag("en-Latn");
    public final Locale[] locales;
    public final String languageTags;

    public LocaleList2(Locale... list) {
        // An empty argument list shares the static empty array and gets an empty tag string.
        if (list.length == 0) {
            locales = EMPTY_LOCALES;
            languageTags = "";
        } else {
            List<Locale> list2 = new ArrayList<>();
            HashSet<Locale> set = new HashSet<>();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.length; i++) {
                Locale locale = list[i];
                // The null check comes before the duplicate check, so a null anywhere throws and
                // names its index, for example list[2] is null.
                if (locale == null) {
                    throw new NullPointerException("list[" + i + "] is null");
                } else if (!set.contains(locale)) {
                    // Only the first occurrence of each locale is kept: for (en_US, fr, en_US) the
                    // array becomes [en_US, fr] and the tags become "en-US,fr".
                    Locale locale2 = (Locale) locale.clone();
                    list2.add(locale2);
                    // A comma goes before every tag except the first kept one.
                    if (list2.size() > 1) {
                        sb.append(',');
                    }
                    appendLocaleTag(sb, locale2);
                    set.add(locale2);
                }
            }
            locales = (Locale[]) list2.toArray(new Locale[list2.size()]);
            languageTags = sb.toString();
        }
    }

    /**
     * Writes the language and, only when the country is non-empty, a hyphen and the country;
     * script and variant are left out, so language en with country GB gives "en-GB".
     */
    public static void appendLocaleTag(StringBuilder sb, Locale locale) {
        sb.append(locale.getLanguage());
        String country = locale.getCountry();
        if (country != null && !country.isEmpty()) {
            sb.append('-');
            sb.append(locale.getCountry());
        }
    }

    @Override
    public Object unwrap() {
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LocaleList2)) {
            return false;
        }
        Locale[] locales = ((LocaleList2) obj).locales;
        if (this.locales.length != locales.length) {
            return false;
        }
        int i = 0;
        while (true) {
            Locale[] locales2 = this.locales;
            if (i >= locales2.length) {
                return true;
            }
            // Order matters: [en, fr] and [fr, en] are not equal.
            if (!locales2[i].equals(locales[i])) {
                return false;
            }
            i++;
        }
    }

    @Override
    public Locale get(int i) {
        // Indexes out of range, whether negative or too large, give null instead of throwing.
        if (i < 0) {
            return null;
        }
        Locale[] locales = this.locales;
        if (i < locales.length) {
            return locales[i];
        }
        return null;
    }

    @Override
    public int hashCode() {
        // Same scheme as Arrays.hashCode: start at 1, then multiply by 31 and add each locale's
        // hash in order; an empty list hashes to 1.
        int i = 1;
        int i2 = 0;
        while (true) {
            Locale[] locales = this.locales;
            if (i2 >= locales.length) {
                return i;
            }
            i = (i * 31) + locales[i2].hashCode();
            i2++;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        int i = 0;
        while (true) {
            Locale[] locales = this.locales;
            if (i < locales.length) {
                sb.append(locales[i]);
                // Uses Locale.toString, so the result looks like [en_US,fr], with underscores
                // unlike languageTags.
                if (i < this.locales.length - 1) {
                    sb.append(',');
                }
                i++;
            } else {
                sb.append("]");
                return sb.toString();
            }
        }
    }
}
