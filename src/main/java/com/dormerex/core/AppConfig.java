package com.dormerex.core;

/**
 * ThemeManager under the name many screens use. All of ThemeManager's state is static, so this
 * instance reads and writes the same values as ThemeManager.INSTANCE; Kotlin reaches the inherited
 * static fields as AppConfig.noticeText, AppConfig.sessionHandler and so on.
 */
public final class AppConfig extends ThemeManager {
    public static final AppConfig instance = new AppConfig(), INSTANCE = instance, Companion = instance;
}
