/*
 * Passes menu-item settings either to the SupportMenuItem interface or to the framework MenuItem.
 * Each setter first checks for SupportMenuItem and calls its method there. Otherwise it calls the
 * framework method only on API level 26 (O) and above, and does nothing on older versions.
 * setActionProvider works differently: it returns a MenuItem for call chaining, and for a
 * framework item it logs a warning and returns the item unchanged without setting anything.
 */
package com.dormerex.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.view.ActionProvider;

/**
 * Helper for accessing features in {@link MenuItem}.
 */
public final class MenuItemHelper {

    /**
     * Sets an {@link ActionProvider} on an item that implements {@link SupportMenuItem}.
     * Other items are left unchanged and a warning is logged.
     *
     * @param actionProvider The ActionProvider that will be given the responsibility to
     *                       provide a view for the presentation of this item as an action.
     * @return This MenuItem instance for call chaining
     */
    public static MenuItem setActionProvider(MenuItem item,
                                             ActionProvider actionProvider) {
        // This instanceof check picks both the path and the return value. The item returned by
        // setSupportActionProvider is handed straight back, so callers chain on whatever that
        // method returns.
        if (item instanceof SupportMenuItem) {
            SupportMenuItem sItem = (SupportMenuItem) item;
            return sItem.setSupportActionProvider(actionProvider);
        }
        // Framework items are left unchanged.
        Log.w("MenuItemCompat", "setActionProvider: item does not implement SupportMenuItem; ignoring");
        return item;
    }

    public static void setAlphabeticShortcut2(MenuItem item,char alphaChar, int alphaModifiers) {
        // The early return after the SupportMenuItem call stops the framework call below from
        // running a second time on the same item. Every setter in this class follows the same
        // pattern.
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setAlphabeticShortcut(alphaChar, alphaModifiers);
            return;
        }
        // The framework overloads called in these setters exist only from API 26 (O). On older
        // versions a plain MenuItem is left exactly as it was, and unlike setActionProvider no
        // warning is logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            item.setAlphabeticShortcut(alphaChar, alphaModifiers);
        }
    }

    public static void setContentDescription2(MenuItem item,CharSequence contentDescription) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setContentDescription(contentDescription);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            item.setContentDescription(contentDescription);
        }
    }

    /**
     * The tint list is passed through unchanged to whichever path runs, including null. Below API
     * 26 a framework item keeps its current icon tint.
     */
    public static void setIconTintList2(MenuItem item,ColorStateList tint) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setIconTintList(tint);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            item.setIconTintList(tint);
        }
    }

    public static void setIconTintMode2(MenuItem item,PorterDuff.Mode tintMode) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setIconTintMode(tintMode);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            item.setIconTintMode(tintMode);
        }
    }

    public static void setNumericShortcut2(MenuItem item,char numericChar, int numericModifiers) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setNumericShortcut(numericChar, numericModifiers);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            item.setNumericShortcut(numericChar, numericModifiers);
        }
    }

    public static void setTooltipText2(MenuItem item,CharSequence tooltipText) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setTooltipText(tooltipText);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            item.setTooltipText(tooltipText);
        }
    }
}
