/*
 * Hosts the notification fragment in the shared base layout: it sets the screen name, then places
 * a new NotificationFragment under its companion's tag, and adds no other behaviour.
 */
package com.dormerex.android.umay.activitys;

import android.view.View;

import com.dormerex.core.NotificationFragment;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class NotificationActivity extends BaseActivity {
    public Map<Integer, View> viewCache;

    public NotificationActivity() {
        this.viewCache = new LinkedHashMap<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    public void setupViews() {
        setScreenName("แจ้งเตือน");
        NotificationFragment.Companion notificationFragment$Companion = NotificationFragment.Companion;
        showFragment(notificationFragment$Companion.newInstance(), notificationFragment$Companion.getTag());
    }
}
