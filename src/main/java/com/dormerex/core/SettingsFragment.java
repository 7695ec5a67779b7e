/*
 * Runs a settings screen: onViewCreated attaches click listeners to the layout's rows, each
 * forwarding to a static handler that receives the fragment explicitly. Five handlers launch
 * activities with request code 113, passing either a user id with PIN extras or a header plus
 * "url" or "html" content. A sixth handler flips the fingerprint switch. switchEnabled is loaded
 * from SessionManager when the view is created, shown through updateSwitchIcon and written back on
 * each toggle. Views are found through findCachedView, whose cache lives only as long as the view
 * and is cleared in onDestroyView.
 */
package com.dormerex.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.dormerex.android.umay.R;
import com.dormerex.android.umay.activitys.ChangePasswordActivity;
import com.dormerex.android.umay.activitys.PinCodeActivity;
import com.dormerex.android.umay.activitys.WebViewActivity;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsFragment extends ScreenFragment {
    /**
     * Shared factory; create() builds a new instance with an empty arguments bundle.
     */
    public static final SettingsFragment.Factory factory = new SettingsFragment.Factory((DefaultConstructorMarker)null);
    public static String stateTag = "sflf";
    /**
     * Id-to-view cache for findCachedView. It holds only views of the current layout, so it must
     * be emptied when that view is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Mirrors the stored fingerprint setting; the initial true is replaced in onViewCreated before
     * the icon is drawn.
     */
    public boolean switchEnabled = true;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.setScreenName("ตั้งค่า");
        ((LinearLayout) this.findCachedView(ViewIds.llChangePassword)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                SettingsFragment.openChangePassword(SettingsFragment.this, it);
            }
        });
        ((LinearLayout) this.findCachedView(ViewIds.llChangePin)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                SettingsFragment.openChangePin(SettingsFragment.this, it);
            }
        });
        ((LinearLayout) this.findCachedView(ViewIds.llAbout)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                SettingsFragment.openAbout(SettingsFragment.this, it);
            }
        });
        ((LinearLayout) this.findCachedView(ViewIds.llPolicy)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                SettingsFragment.openPrivacyPolicy(SettingsFragment.this, it);
            }
        });
        ((LinearLayout) this.findCachedView(ViewIds.llTerm)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                SettingsFragment.openTerms(SettingsFragment.this, it);
            }
        });
        int fingerPrintId = ViewIds.llFingerPrint;
        ((LinearLayout) this.findCachedView(fingerPrintId)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                SettingsFragment.toggleFingerprint(SettingsFragment.this, it);
            }
        });
        ((LinearLayout) this.findCachedView(fingerPrintId)).setVisibility(View.GONE);
        // The fingerprint row is hidden, but the stored setting is still read so switchEnabled and
        // the icon match it. checkNotNull throws if the fragment has no activity.
        SessionManager tracker = SessionManager.INSTANCE;
        FragmentActivity activity = this.getActivity();
        Intrinsics.checkNotNull(activity);
        this.switchEnabled = tracker.isFingerprintEnabled(activity);
        this.updateSwitchIcon();
    }

    public static final void openChangePassword(SettingsFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // All five launches use request code 113, so their results cannot be told apart by code
        // alone.
        Intent intent = new Intent(this$0.getActivity(), ChangePasswordActivity.class);
        this$0.startActivityForResult(intent, 113);
    }

    public static final void openChangePin(SettingsFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FragmentActivity activity = this$0.getActivity();
        Intent intent = new Intent(activity, PinCodeActivity.class);
        // A session user is required here; checkNotNull throws if ThemeManager returns none.
        EsbUserDao sessionUser = ThemeManager.INSTANCE.getSessionHandler();
        Intrinsics.checkNotNull(sessionUser);
        String userId = sessionUser.getId();
        // Only the session user's id is filled in; every other argument is null or false.
        intent.putExtra("user", new UserInfo(userId, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, false, 2046, (DefaultConstructorMarker)null));
        intent.putExtra("state", 2);
        intent.putExtra("isForgotPin", false);
        intent.putExtra("isChangePin", true);
        this$0.startActivityForResult(intent, 113);
    }

    public static final void openAbout(SettingsFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.setScreenName("เกี่ยวกับ Umay+");
        Intent intent = new Intent(this$0.getActivity(), WebViewActivity.class);
        intent.putExtra("url", "https://www.provider.example/");
        intent.putExtra("header", "เกี่ยวกับ Umay+");
        this$0.startActivityForResult(intent, 113);
    }

    public static final void openPrivacyPolicy(SettingsFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.setScreenName("นโยบายความเป็นส่วนตัว");
        Intent intent = new Intent(this$0.getActivity(), WebViewActivity.class);
        intent.putExtra("url", "https://www.provider.example/service/PrivacyPolicy");
        intent.putExtra("header", "นโยบายความเป็นส่วนตัว");
        this$0.startActivityForResult(intent, 113);
    }

    public static final void openTerms(SettingsFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.setScreenName("ข้อกำหนดและเงื่อนไข");
        Intent intent = new Intent(this$0.getActivity(), WebViewActivity.class);
        // Unlike the other two web pages, terms are sent under "html" with the value of
        // ThemeManager.INSTANCE.getLocale(), and no "url" extra is set.
        intent.putExtra("html", ThemeManager.INSTANCE.getLocale());
        intent.putExtra("header", "ข้อกำหนดและเงื่อนไข");
        this$0.startActivityForResult(intent, 113);
    }

    public static final void toggleFingerprint(SettingsFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // XOR with true flips the flag. The icon is updated before the new value is saved through
        // SessionManager.
        this$0.switchEnabled = this$0.switchEnabled ^ true;
        this$0.updateSwitchIcon();
        SessionManager tracker = SessionManager.INSTANCE;
        FragmentActivity activity = this$0.getActivity();
        Intrinsics.checkNotNull(activity);
        tracker.setFingerprintEnabled(activity, this$0.switchEnabled);
    }

    public final void updateSwitchIcon() {
        // Relies on findCachedView finding the icon, so it must run while the fragment's view
        // exists.
        if (this.switchEnabled) {
            ((ImageView) this.findCachedView(ViewIds.iconSwitch)).setImageResource(R.drawable.btn_setting_on);
        } else {
            ((ImageView) this.findCachedView(ViewIds.iconSwitch)).setImageResource(R.drawable.btn_setting_off);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    // Finds a view under the fragment's root and caches it by id.
    public View findCachedView(int id) {
        Map viewCache = this.viewCache;
        Object result = viewCache.get(Integer.valueOf(id));
        // Only hits are cached. A missing root view or an id not found returns null without
        // storing anything, so a later call looks the id up again.
        if (result == null) {
            View view = this.getView();
            if (view == null) {
                return null;
            } else {
                View it = view.findViewById(id);
                if (it != null) {
                    viewCache.put(id, it);
                    return it;
                } else {
                    return null;
                }
            }
        } else {
            return (View) result;
        }
    }

    public final int getLayoutId() {
        return R.layout.fragment_setting;
    }

    public final void onInitState(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.onInitState(savedInstanceState);
        this.getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates without attaching; the fragment framework adds the returned view to the
        // container.
        return inflater.inflate(this.getLayoutId(), container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super.onDestroyView drops references to the destroyed views, so
        // findCachedView cannot return them for a new layout.
        this.clearViews();
    }

    public static final class Factory {
        public Factory() {
        }

        public Factory(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final SettingsFragment create() {
            SettingsFragment fragment = new SettingsFragment();
            // The bundle is empty; it only makes getArguments non-null for the created fragment.
            Bundle args = new Bundle();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
