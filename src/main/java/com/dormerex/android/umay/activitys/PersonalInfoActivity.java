package com.dormerex.android.umay.activitys;

import android.os.Parcelable;

import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;
import com.dormerex.core.PersonalInfo;
import com.dormerex.core.PersonalInfoFragment;

/**
 * Hosts the personal-information hub (PersonalInfoFragment) for the "personalData" extra that the
 * change-data check returned. Without it the fragment gets an empty PersonalInfo.
 */
public final class PersonalInfoActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    public void setupViews() {
        setScreenName("Change_Data_ข้อมูลส่วนตัว");
        Parcelable extra = getIntent().getParcelableExtra("personalData");
        PersonalInfo personalData = extra instanceof PersonalInfo ? (PersonalInfo) extra : new PersonalInfo();
        PersonalInfoFragment.Companion companion = PersonalInfoFragment.Companion;
        showFragment(companion.newInstance(personalData), companion.getTag());
    }
}
