package com.dormerex.android.umay.activitys;

/**
 * Hosts the phone editor (EditPhoneFragment) for the office phone: extras "addressData" (the office
 * AddressInfo) and "personalData", as EditPhoneHomeActivity does for the home phone.
 */
public final class EditPhoneWorkActivity extends EditPhoneHomeActivity {

    @Override
    protected String screenName() {
        return "Change_Data_เปลี่ยนแปลงหมายเลขโทรศัพท์ที่ทำงาน";
    }

    @Override
    protected boolean isHome() {
        return false;
    }
}
