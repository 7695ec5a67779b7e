package com.dormerex.core;

/**
 * Element type of ThemeManager.recentItems. Nothing fills or reads that list yet, so the type has
 * no members.
 */
public final class RecentItem {
}
