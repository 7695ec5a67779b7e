package com.dormerex.android.umay.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dormerex.android.umay.R;
import com.dormerex.android.umay.activitys.ContactUSActivity;
import com.dormerex.android.umay.activitys.MainMenuActivity;
import com.dormerex.android.umay.activitys.SplashScreenActivity;
import com.dormerex.android.umay.activitys.WaringActivity;
import com.dormerex.core.ActionDialog;
import com.dormerex.core.ScreenFragment;
import com.dormerex.core.SessionManager;
import com.dormerex.core.Toggleable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private final ActivityController<WaringActivity> controller = Robolectric.buildActivity(WaringActivity.class).setup();
    private final WaringActivity activity = controller.get();

    @Test
    public void resumingAfterNinetySecondsExpiresTheSession() {
        controller.pause();
        BaseActivity.Companion.setLastPauseTime(System.currentTimeMillis() - 91_000L);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutBroadcastFinishesOpenScreens() {
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("Logout"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refreshWithoutStoredTokenLogsOut() {
        SessionManager.setRefreshToken(activity, "");
        AtomicBoolean told = new AtomicBoolean();
        activity.refreshSession(new Toggleable() {
            @Override
            public void show() {
                told.set(true);
            }

            @Override
            public void hide() {
                told.set(true);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainMenuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!told.get());
    }

    @Test
    public void fragmentRefreshWithoutStoredTokenLogsOutItsHost() {
        ContactUSActivity host = Robolectric.buildActivity(ContactUSActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ScreenFragment fragment = (ScreenFragment) host.getSupportFragmentManager().getFragments().get(0);
        SessionManager.setRefreshToken(host, "");
        fragment.refreshToken(new Toggleable() {
            @Override
            public void show() {
            }

            @Override
            public void hide() {
            }
        });
        assertEquals(MainMenuActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dialogsShowTheirMessageAndCallTheirListener() {
        AtomicBoolean confirmed = new AtomicBoolean();
        ActionDialog dialog = activity.showConfirmDialog("ยืนยันรายการ", "", "ยกเลิก", "ยืนยัน", new ActionDialog.DialogListener() {
            @Override
            public void onConfirm() {
                confirmed.set(true);
            }

            @Override
            public void onDismiss() {
            }
        });
        assertEquals("ยืนยันรายการ", ((TextView) dialog.findViewById(R.id.textMsg)).getText().toString());
        dialog.findViewById(R.id.textAccept).performClick();
        assertTrue(confirmed.get());

        activity.showLoading();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        activity.dismissLoading();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }
}
