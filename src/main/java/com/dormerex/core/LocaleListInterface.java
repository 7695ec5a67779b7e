package com.dormerex.core;

import java.util.Locale;

// The project's copy of androidx.core.os.LocaleListInterface (package-private in core 1.6.0): what
// LocaleListCompat delegates to; LocaleList1 wraps android.os.LocaleList, LocaleList2 keeps a Locale array.
public interface LocaleListInterface {
    Object unwrap();

    Locale get(int index);
}
