/*
 * Opens EditEmailFragment for the personal data passed in the "personalData" extra.
 */
package com.dormerex.android.umay.activitys;

import android.os.Bundle;
import android.view.View;

import com.dormerex.core.PersonalInfo;
import com.dormerex.core.EditEmailFragment;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class EditEmailActivity extends BaseActivity {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Fallback used when the extra is absent, so the fragment always receives a non-null
     * PersonalInfo.
     */
    public PersonalInfo personalData = new PersonalInfo("", null, null, null, null, null, null, null, null, null, null, null, 4094, null);

    @Override
    public int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    public void setupViews() {
        setScreenName("Change_Data_\u0e40\u0e1b\u0e25\u0e35\u0e48\u0e22\u0e19\u0e41\u0e1b\u0e25\u0e07\u0e2d\u0e35\u0e40\u0e21\u0e25");
        // A missing bundle or extra throws, and the exception is swallowed, keeping the default
        // object above.
        try {
            Bundle bundle = getIntent().getExtras();
            Objects.requireNonNull(bundle);
            PersonalInfo pm = bundle.getParcelable("personalData");
            Objects.requireNonNull(pm);
            personalData = pm;
        } catch (Exception e) {
        }

        EditEmailFragment.Companion companion = EditEmailFragment.Companion;
        // Created after the extra is read, so the fragment receives the parsed data whenever it
        // was present.
        EditEmailFragment editEmailFragment = companion.newInstance(personalData);
        showFragment(editEmailFragment, companion.getTag());
    }
}
