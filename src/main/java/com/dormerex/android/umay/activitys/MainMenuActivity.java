/*
 * Shows the main menu fragment and publishes through the static mainMenuActive flag whether a menu
 * activity is live. LoginActivity reads the flag through Companion.isMainMenuActive on back.
 * setupViews sets the flag, onDestroy clears it, and the fragment is built from the showBanner and
 * notiSelectMenu extras.
 */
package com.dormerex.android.umay.activitys;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.dormerex.core.MainMenuFragment;
import com.dormerex.core.ThemeManager;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MainMenuActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Static, so every instance shares it; it holds whatever the latest setupViews or onDestroy
     * wrote.
     */
    public static boolean mainMenuActive;
    public int selectedMenu;
    public Map<Integer, View> viewCache;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final boolean isMainMenuActive() {
            return MainMenuActivity.getMainMenuActive();
        }
    }
    public MainMenuActivity() {
        this.viewCache = new LinkedHashMap<>();
    }

    public static final boolean getMainMenuActive() {
        return mainMenuActive;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    public void setupViews() {
        mainMenuActive = true;
        boolean z = true;
        setScreenName("Main Menu");
        // Each extra is read in its own try, so a missing bundle keeps both defaults: banner shown
        // and menu 0.
        try {
            Bundle extras = getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            z = extras.getBoolean("showBanner", true);
        } catch (Exception unused) {
        }
        try {
            Bundle extras2 = getIntent().getExtras();
            Intrinsics.checkNotNull(extras2);
            this.selectedMenu = extras2.getInt("notiSelectMenu", 0);
        } catch (Exception unused2) {
        }
        showFragment(MainMenuFragment.newInstance(z, this.selectedMenu), MainMenuFragment.getAppKey());
    }

    @Override
    public void onDestroy() {
        mainMenuActive = false;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return to the foreground, not only on creation, and sets ThemeManager's
        // timeout back to 0.
        ThemeManager.instance.setTimeout(0);
    }
}
