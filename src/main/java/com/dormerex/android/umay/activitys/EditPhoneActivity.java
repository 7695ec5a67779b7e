/*
 * Shows the mobile-number editing fragment inside the shared base layout, seeded with the
 * PersonalInfo parcel passed in the launching intent under "personalData". When a result comes
 * back for request code 160 with RESULT_OK (-1), it passes RESULT_OK on to its own caller and
 * closes, so the whole edit flow ends in one step.
 */
package com.dormerex.android.umay.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.dormerex.android.umay.R;
import com.dormerex.core.PersonalInfo;
import com.dormerex.core.EditMobileFragment;
import kotlin.jvm.internal.Intrinsics;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Hosts the mobile-number editor (EditMobileFragment) in the shared base layout and passes its confirmed result back to the
 * caller.
 */
public final class EditPhoneActivity extends BaseActivity {
    public Map<Integer, View> _$_findViewCache;
    public PersonalInfo personalData;

    public EditPhoneActivity() {
        super();
        this._$_findViewCache = new LinkedHashMap();
        // Placeholder so personalData is never null when the intent carries no usable parcel;
        // setupViews then hands this placeholder to the fragment.
        this.personalData = new PersonalInfo("", null, null, null, null, null, null, null, null, null, null, null, 4094, null);
    }

    @Override 
    public int getLayoutResId() {
        return R.layout.activity_base;
    }

    @Override 
    public void setupViews() {
        setScreenName("Change_Data_เปลี่ยนแปลงหมายเลขโทรศัพท์");
        // Missing extras or a missing parcel make checkNotNull throw a NullPointerException, which
        // is swallowed here, so the placeholder stays in place.
        try {
            Bundle extras = getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            Parcelable parcelable = extras.getParcelable("personalData");
            Intrinsics.checkNotNull(parcelable);
            this.personalData = (PersonalInfo) parcelable;
        } catch (Exception e) {
        }
        EditMobileFragment.Companion companion = EditMobileFragment.Companion;
        showFragment(companion.newInstance(this.personalData), companion.getTag());
    }

    @Override 
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 160 && resultCode == -1) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
