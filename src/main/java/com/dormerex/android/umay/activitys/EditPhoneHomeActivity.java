package com.dormerex.android.umay.activitys;

import android.content.Intent;
import android.os.Parcelable;

import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;
import com.dormerex.core.AddressInfo;
import com.dormerex.core.EditPhoneFragment;
import com.dormerex.core.PersonalInfo;

/**
 * Hosts the phone editor (EditPhoneFragment) for the home phone: extras "addressData" (the home
 * AddressInfo) and "personalData". A confirmed change (OTP, request 160) closes it with RESULT_OK.
 */
public class EditPhoneHomeActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    public void setupViews() {
        setScreenName(screenName());
        Parcelable personal = getIntent().getParcelableExtra("personalData");
        Parcelable address = getIntent().getParcelableExtra("addressData");
        EditPhoneFragment.Companion companion = EditPhoneFragment.Companion;
        EditPhoneFragment fragment = companion.newInstance(
                personal instanceof PersonalInfo ? (PersonalInfo) personal : new PersonalInfo(),
                address instanceof AddressInfo ? (AddressInfo) address : new AddressInfo(""));
        fragment.requireArguments().putBoolean("home", isHome());
        showFragment(fragment, companion.getTag());
    }

    /** Whether the home phone is changed; the office screen changes the office phone. */
    protected boolean isHome() {
        return true;
    }

    /** The analytics name of the screen. */
    protected String screenName() {
        return "Change_Data_เปลี่ยนแปลงหมายเลขโทรศัพท์บ้าน";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 160 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
