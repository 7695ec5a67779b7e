/*
 * Hosts RequestLimitAcceptFragment, passing it the transactionFileId and the requestLimit
 * SessionUser taken from the launching intent, and turns off the system back button.
 */
package com.dormerex.android.umay.activitys;

import android.os.Bundle;
import android.os.Parcelable;

import com.dormerex.core.RequestLimitAcceptFragment;
import com.dormerex.core.SessionUser;
import kotlin.jvm.internal.Intrinsics;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

public final class RequestLimitAcceptanceActivity extends BaseActivity {

    public String transactionFileId;
    public SessionUser requestLimit;

    public RequestLimitAcceptanceActivity() {
        this.transactionFileId = "";
        this.requestLimit = new SessionUser("", null, null, null, null, null, null, null, null, null, null, null, null, null, null, 32766, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    public void setupViews() {
        setScreenName("ยินยอมให้ตรวจสอบข้อมูลเครดิต");
        // The two extras are read in separate try blocks, so either one can be missing on its own;
        // a missing one keeps the constructor default, which the fragment still receives.
        try {
            Bundle extras = getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            String string = extras.getString("transactionFileId", "");
            Intrinsics.checkNotNullExpressionValue(string, "intent.extras!!.getString(\"transactionFileId\", \"\")");
            this.transactionFileId = string;
        } catch (Exception unused) {
        }
        try {
            Bundle extras2 = getIntent().getExtras();
            Intrinsics.checkNotNull(extras2);
            Parcelable parcelable = extras2.getParcelable("requestLimit");
            Intrinsics.checkNotNull(parcelable);
            this.requestLimit = (SessionUser) parcelable;
        } catch (Exception unused2) {
        }
        RequestLimitAcceptFragment.Companion companion = RequestLimitAcceptFragment.Companion;
        showFragment(companion.newInstance(this.transactionFileId, this.requestLimit), companion.getTag());
    }

    /**
     * This empty override does not call super, so the back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

}
