/*
 * Hosts ActivityEmailFragment for a credit-limit increase request, passing it the email and
 * mobileNumber extras from the launching intent.
 */
package com.dormerex.android.umay.activitys;

import android.os.Bundle;

import com.dormerex.core.ActivityEmailFragment;
import kotlin.jvm.internal.Intrinsics;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

public final class RequestLimitActivity extends BaseActivity {

    public String email;
    public String mobileNumber;

    public RequestLimitActivity() {
        this.email = "";
        this.mobileNumber = "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    public void setupViews() {
        setScreenName("ขอเพิ่มวงเงิน");
        // Both extras share one try block. Each becomes an empty string when its key is absent,
        // and a missing extras bundle leaves both at their empty defaults.
        try {
            Bundle extras = getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            String string = extras.getString("email", "");
            Intrinsics.checkNotNullExpressionValue(string, "intent.extras!!.getString(\"email\", \"\")");
            this.email = string;
            Bundle extras2 = getIntent().getExtras();
            Intrinsics.checkNotNull(extras2);
            String string2 = extras2.getString("mobileNumber", "");
            Intrinsics.checkNotNullExpressionValue(string2, "intent.extras!!.getString(\"mobileNumber\", \"\")");
            this.mobileNumber = string2;
        } catch (Exception unused) {
        }
        ActivityEmailFragment.Companion companion = ActivityEmailFragment.Companion;
        showFragment(companion.newInstance(this.email, this.mobileNumber), companion.getTag());
    }
}
