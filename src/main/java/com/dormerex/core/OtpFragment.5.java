package com.dormerex.core;

import android.os.Handler;
import com.dormerex.core.gj3;
import com.dormerex.core.rh;
import com.dormerex.core.w63;
import com.dormerex.core.wi3;
import com.dormerex.core.yi3;
import com.dormerex.android.umay.activitys.OTPActivity;
import com.mukesh.OtpView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import okhttp3.ResponseBody;

/**
 * Screen that checks an OTP code for one of three change flows: email, mobile number, or address,
 * phone and personal data. The flow depends on which submit method is called and, for address
 * changes, on mode.
 */
public final class OtpFragment extends ScreenFragment {

    /**
     * Set before a verify request and cleared first thing in both callbacks. Every submit method
     * returns at once while it is set, so a second tap cannot send a duplicate request.
     */
    public boolean isSubmitting;

    /**
     * Decides the endpoint, the sent fields and the success text in submitAddressOtp. Any value
     * not matched there is handled like the default.
     */
    public int mode = OTPActivity.Companion.getTypeDefault();
    public String refOtp = "";
    public String otpRef = "";
    public String mobileNumber = "";
    public String accountId = "";
    public String contactEmail = "";
    public String accessToken = "";
    /**
     * The initial objects are non-null, so the getters in submitAddressOtp can run before real
     * data is assigned.
     */
    public AddressInfo addressData = new AddressInfo("", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, false, -2, 3, null);
    public PersonalInfo addressInfo = new PersonalInfo("", null, null, null, null, null, null, null, null, null, null, null, 4094, null);

    /**
     * Fetches the profile and caches it. Nothing is stored unless status is 1. The failure
     * callback does nothing.
     */
    public final void loadProfile() {
        ApiService.DefaultImpls.getUserProfile(ApiClient2.Companion.getApiService(), ThemeManager.INSTANCE.getSessionToken(), null, 2, null).k(new yi3<ResponseBody>() {
            @Override
            public void a(wi3<ResponseBody> call, gj3<ResponseBody> response) {
                if (response.e()) {
                    try {
                        ResponseBody body = response.a();
                        JsonWrapper wrapper = new JsonWrapper(body.string());
                        if (wrapper.getIntOrDefault("status", 0) == 1) {
                            // The data field must be decrypted before it can be parsed as JSON.
                            String result = new Decryptor().decrypt(wrapper.getString("data"));
                            JsonWrapper wrapper2 = new JsonWrapper(result);
                            ThemeManager themeManager = ThemeManager.INSTANCE;
                            UserProfile userProfile = new UserProfile(wrapper2);
                            // setAppInfo runs before saveAppInfo because the value saved is read
                            // back through getAppInfo.
                            themeManager.setAppInfo(userProfile);
                            SessionManager sessionManager = SessionManager.INSTANCE;
                            rh activity = OtpFragment.this.o();
                            sessionManager.saveAppInfo(activity, themeManager.getAppInfo());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void b(wi3<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Sends the OTP for an email change together with contactEmail, refOtp and accessToken.
     */
    public final void submitEmailOtp(String otpCode) {
        if (this.isSubmitting) {
            return;
        }
        this.isSubmitting = true;
        showLoading();
        ApiService.DefaultImpls.verifyOTPChangeEmail(ApiClient2.Companion.getApiService(), this.contactEmail, this.refOtp, otpCode, this.accessToken, ThemeManager.INSTANCE.getSessionToken(), null, 32, null).k(new yi3<ResponseBody>() {
            @Override
            public void a(wi3<ResponseBody> call, gj3<ResponseBody> response) {
                // The flag is cleared before any branch because the 403 retry below calls this
                // method again. The guard would drop that retry if the flag were still set.
                setSubmitting(false);
                dismissLoading();
                // Only this path and the transport failure pass true to showFinishingDialog.
                // Outcomes carrying a server message pass false.
                if (!response.e()) {
                    showFinishingDialog(String.valueOf(ThemeManager.INSTANCE.getNoticeText()), true);
                    return;
                }
                try {
                    ResponseBody body = response.a();
                    JsonWrapper json = new JsonWrapper(body.string());
                    if (json.getIntOrDefault("status", 0) == 1) {
                        OtpFragment fragment = OtpFragment.this;
                        // Success finishes the activity with result -1 (Activity.RESULT_OK), but
                        // only after the user acts on the alert.
                        fragment.showAlertDialog("ระบบได้ส่ง E-mail Activate* แล้ว", "กรุณาเข้าไป คลิก \"ยืนยันอีเมล\" บน e-mail address ที่ท่านลงทะเบียนแจ้งเปลี่ยนใหม่ ก่อนเวลา 23.00 น. ภายในวันเดียวกัน โดยท่านสามารถค้นหาอีเมลจาก ชื่อผู้ส่ง noreply@service.example \n\n*หากไม่พบอีเมลใน inbox กรุณาตรวจสอบ junk mail\n**บริษัทฯ จะยกเลิกการเปลี่ยนแปลงข้อมูลทันที หากท่านไม่ได้คลิก \"ยืนยันอีเมล\" ภายในเวลาที่กำหนด", () -> {
                            fragment.o().setResult(-1);
                            fragment.o().finish();
                        });
                        return;
                    }
                    // The 403 check comes before the OTP view is cleared, so a token refresh
                    // retries with the same captured otpCode and no new input is needed. Every
                    // other failure clears the entered code.
                    if (json.getIntOrDefault("error_code", 0) == 403) {
                        OtpFragment fragment = OtpFragment.this;
                        fragment.refreshToken(() -> fragment.submitEmailOtp(otpCode));
                        return;
                    }
                    ((OtpView) findCachedView(ViewIds.otpView)).setText("");
                    if (json.getIntOrDefault("api_code", 0) == 202) {
                        OtpFragment fragment2 = OtpFragment.this;
                        String string2 = json.getStringOrDefault("friendly_msg_th", "");
                        fragment2.showFinishingDialog(string2, false);
                        return;
                    }
                    // The api_code 202 branch and this fallback both show friendly_msg_th. When
                    // that field is absent, the message is an empty string.
                    OtpFragment fragment3 = OtpFragment.this;
                    String string3 = json.getStringOrDefault("friendly_msg_th", "");
                    fragment3.showFinishingDialog(string3, false);
                } catch (Exception e) {
                }
            }

            // A transport failure leaves the entered code in the view.
            @Override
            public void b(wi3<ResponseBody> call, Throwable t) {
                setSubmitting(false);
                dismissLoading();
                try {
                    showFinishingDialog(ThemeManager.INSTANCE.getNoticeText(), true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Same flow as submitEmailOtp, but it sends mobileNumber to the telephone endpoint.
     */
    public final void submitMobileOtp(String otpCode) {
        if (this.isSubmitting) {
            return;
        }
        this.isSubmitting = true;
        showLoading();
        ApiService.DefaultImpls.verifyOTPChangeTelephone(ApiClient2.Companion.getApiService(), this.mobileNumber, this.refOtp, otpCode, this.accessToken, ThemeManager.INSTANCE.getSessionToken(), null, 32, null).k(new yi3<ResponseBody>() {
            @Override
            public void a(wi3<ResponseBody> call, gj3<ResponseBody> response) {
                setSubmitting(false);
                dismissLoading();
                if (!response.e()) {
                    showFinishingDialog(String.valueOf(ThemeManager.INSTANCE.getNoticeText()), true);
                    return;
                }
                try {
                    ResponseBody body = response.a();
                    JsonWrapper json = new JsonWrapper(body.string());
                    if (json.getIntOrDefault("status", 0) == 1) {
                        OtpFragment fragment = OtpFragment.this;
                        String string = fragment.Z(com.dormerex.android.umay.R.string.text_dialog_notify_send_otp_to_mobile);
                        OtpFragment fragment1 = OtpFragment.this;
                        // Success does not finish here. It asks for confirmation and passes true
                        // to onMobileOtpDialogClosed.
                        ScreenFragment.showConfirmDialog(fragment, string, "ตกลง", () -> OtpFragment.onMobileOtpDialogClosed(fragment1, true), false, 8, null);
                        return;
                    }
                    if (json.getIntOrDefault("error_code", 0) == 403) {
                        OtpFragment fragment = OtpFragment.this;
                        fragment.refreshToken(() -> fragment.submitMobileOtp(otpCode));
                        return;
                    }
                    ((OtpView) findCachedView(ViewIds.otpView)).setText("");
                    if (json.getIntOrDefault("api_code", 0) == 202) {
                        OtpFragment fragment2 = OtpFragment.this;
                        String string2 = json.getStringOrDefault("friendly_msg_th", "");
                        fragment2.showFinishingDialog(string2, false);
                        return;
                    }
                    OtpFragment fragment3 = OtpFragment.this;
                    String string3 = json.getStringOrDefault("friendly_msg_th", "");
                    fragment3.showFinishingDialog(string3, false);
                } catch (Exception e) {
                }
            }

            @Override
            public void b(wi3<ResponseBody> call, Throwable t) {
                setSubmitting(false);
                dismissLoading();
                try {
                    showFinishingDialog(ThemeManager.INSTANCE.getNoticeText(), true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }


    public final String getOtpRef() {

        return this.otpRef;
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    /**
     * Verifies the OTP for an address, phone, document or personal data change. It sends only the
     * fields that the current mode needs. Fields a mode does not set stay null.
     */
    public final void submitAddressOtp(String otpCode) {
        boolean isEmpty;
        if (this.isSubmitting) {
            return;
        }
        this.isSubmitting = true;
        showLoading();
        // Keys of the attachment groups that hold at least one file
        ArrayList arrayList = new ArrayList();
        // Example: temp files {A:[f1], B:[], C:null} give arrayList [A]. Empty groups and null
        // groups are both skipped.
        for (String next : ThemeManager.INSTANCE.getTempFiles().keySet()) {
            Collection<File> collection = (Collection) ThemeManager.INSTANCE.getTempFiles().get(next);
            if (collection != null && !collection.isEmpty()) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }
            if (!isEmpty) {
                arrayList.add(next);
            }
        }
        String keysString = w63.q(arrayList, ",", null, null, 0, null, null, 62, null);
        // Every branch below assigns apiPath, so this first value is overwritten.
        String apiPath = "info/otp/validate";
        String buildingType = null;
        String buildingName = null;
        String moo = null;
        String road = null;
        String soi = null;
        String houseNo = null;
        String village = null;
        String floor = null;
        String subDistrict = null;
        String district = null;
        String province = null;
        String country = null;
        String postalCode = null;
        String titleEnCode = null;
        String firstName = null;
        String lastName = null;
        String firstNameEn = null;
        String lastNameEn = null;
        String docType = null;
        String telNumber = null;
        String telExtension = null;
        String transferVia = null;
        String companyName = null;
        String department = null;
        String position = null;
        // The OTP mode decides the endpoint and which fields are sent
        if (this.mode == OTPActivity.Companion.getTypeHomeAddress()) {
            // Home address sends the 13 address fields only.
            buildingType = this.addressData.getBuildingType();
            buildingName = this.addressData.getBuildingName();
            moo = this.addressData.getMoo();
            road = this.addressData.getRoad();
            soi = this.addressData.getSoi();
            houseNo = this.addressData.getHouseNo();
            village = this.addressData.getVillage();
            floor = this.addressData.getFloor();
            subDistrict = this.addressData.getSubDistrict();
            district = this.addressData.getDistrict();
            province = this.addressData.getProvince();
            country = this.addressData.getCountry();
            postalCode = this.addressData.getPostalCode();
            apiPath = "home/address/otp/verify";
        } else if (this.mode == OTPActivity.Companion.getTypeHomeTel()) {
            // Phone modes send only the number, the extension and transferVia.
            telNumber = this.addressData.getTelNumber();
            telExtension = this.addressData.getTelExtension();
            transferVia = this.addressData.getTransferVia();
            apiPath = "tel/home/otp/verify";
        } else if (this.mode == OTPActivity.Companion.getTypeOfficeAddress()) {
            // Office address adds companyName, department and position to the address fields.
            buildingType = this.addressData.getBuildingType();
            buildingName = this.addressData.getBuildingName();
            moo = this.addressData.getMoo();
            road = this.addressData.getRoad();
            soi = this.addressData.getSoi();
            houseNo = this.addressData.getHouseNo();
            village = this.addressData.getVillage();
            floor = this.addressData.getFloor();
            subDistrict = this.addressData.getSubDistrict();
            district = this.addressData.getDistrict();
            province = this.addressData.getProvince();
            country = this.addressData.getCountry();
            postalCode = this.addressData.getPostalCode();
            companyName = this.addressData.getCompanyName();
            department = this.addressData.getDepartment();
            position = this.addressData.getPosition();
            apiPath = "office/address/otp/verify";
        } else {
            // Office phone is handled in the else of this negated check.
            if (this.mode != OTPActivity.Companion.getTypeOfficeTel()) {
                if (this.mode == OTPActivity.Companion.getTypeDocHome()) {
                    // Document modes send no address fields, only docType: "H" for home and "O"
                    // for office. Both use the same endpoint.
                    docType = "H";
                    apiPath = "senddoc/address/otp/verify";
                } else if (this.mode != OTPActivity.Companion.getTypeDocOffice()) {
                    // Every remaining mode, including the default, sends the address fields plus
                    // the name fields from addressInfo.
                    buildingType = this.addressData.getBuildingType();
                    buildingName = this.addressData.getBuildingName();
                    moo = this.addressData.getMoo();
                    road = this.addressData.getRoad();
                    soi = this.addressData.getSoi();
                    houseNo = this.addressData.getHouseNo();
                    village = this.addressData.getVillage();
                    floor = this.addressData.getFloor();
                    subDistrict = this.addressData.getSubDistrict();
                    district = this.addressData.getDistrict();
                    province = this.addressData.getProvince();
                    country = this.addressData.getCountry();
                    postalCode = this.addressData.getPostalCode();
                    titleEnCode = this.addressInfo.getTitleEnCode();
                    firstName = this.addressInfo.getFirstName();
                    lastName = this.addressInfo.getLastName();
                    firstNameEn = this.addressInfo.getFirstNameEn();
                    lastNameEn = this.addressInfo.getLastNameEn();
                    apiPath = "info/otp/validate";
                } else {
                    docType = "O";
                    apiPath = "senddoc/address/otp/verify";
                }
            } else {
                telNumber = this.addressData.getTelNumber();
                telExtension = this.addressData.getTelExtension();
                transferVia = this.addressData.getTransferVia();
                apiPath = "tel/office/otp/verify";
            }
        }
        // The argument order must match verifyAddressOtp exactly. Many adjacent parameters are
        // Strings, so a swap would still compile.
        ApiService.DefaultImpls.verifyAddressOtp(ApiClient2.Companion.getApiService(), apiPath, this.accountId, buildingType, buildingName, moo, road, soi, houseNo, village, floor, subDistrict, district, province, country, postalCode, titleEnCode, firstName, lastName, firstNameEn, lastNameEn, docType, telNumber, telExtension, transferVia, companyName, department, position, this.refOtp, otpCode, keysString, ThemeManager.INSTANCE.getSessionToken(), null, Integer.MIN_VALUE, null).k(new yi3<ResponseBody>() {
            @Override
            public void a(wi3<ResponseBody> call, gj3<ResponseBody> response) {
                setSubmitting(false);
                dismissLoading();
                if (!response.e()) {
                    showFinishingDialog(String.valueOf(ThemeManager.INSTANCE.getNoticeText()), true);
                    return;
                }
                try {
                    ResponseBody body = response.a();
                    JsonWrapper wrapper = new JsonWrapper(body.string());
                    if (wrapper.getIntOrDefault("status", 0) == 1) {
                        // Temp files are cleared only on status 1 here. Other server replies keep
                        // them, so a later submit sends the same keys.
                        ThemeManager.INSTANCE.getTempFiles().clear();
                        LoadingDialog2 dialog = new LoadingDialog2(o(), com.dormerex.android.umay.R.style.AppTheme);
                        // The message follows the mode. The two document modes share one text. Any
                        // unmatched mode gets the personal data text.
                        if (OtpFragment.getOtpMode(OtpFragment.this) == OTPActivity.Companion.getTypeHomeAddress()) {
                            dialog.setMessage("ระบบส่งคำขอเปลี่ยนแปลงที่อยู่ปัจจุบันของท่านเรียบร้อยแล้ว");
                        } else if (OtpFragment.getOtpMode(OtpFragment.this) == OTPActivity.Companion.getTypeHomeTel()) {
                            dialog.setMessage("ระบบส่งคำขอเปลี่ยนแปลงหมายเลขโทรศัพท์บ้านของท่านเรียบร้อยแล้ว");
                        } else if (OtpFragment.getOtpMode(OtpFragment.this) == OTPActivity.Companion.getTypeOfficeAddress()) {
                            dialog.setMessage("ระบบส่งคำขอเปลี่ยนแปลงที่อยู่สถานที่ทำงานของท่านเรียบร้อยแล้ว");
                        } else if (OtpFragment.getOtpMode(OtpFragment.this) == OTPActivity.Companion.getTypeOfficeTel()) {
                            dialog.setMessage("ระบบส่งคำขอเปลี่ยนแปลงหมายเลขโทรศัพท์สถานที่ทำงานของท่านเรียบร้อยแล้ว");
                        } else if (OtpFragment.getOtpMode(OtpFragment.this) == OTPActivity.Companion.getTypeDocHome() || OtpFragment.getOtpMode(OtpFragment.this) == OTPActivity.Companion.getTypeDocOffice()) {
                            dialog.setMessage("ระบบส่งคำขอเปลี่ยนแปลงสถานที่จัดส่งเอกสารของท่านเรียบร้อยแล้ว");
                        } else {
                            dialog.setMessage("ระบบส่งคำขอเปลี่ยนแปลงข้อมูลส่วนตัวของท่านเรียบร้อยแล้ว");
                        }
                        dialog.show();
                        // The handler is created on the callback's thread, and the dialog closes
                        // after 3000 ms.
                        Handler handler = new Handler();
                        handler.postDelayed(() -> {
                            // The activity is finished only if the dialog is still showing. If the
                            // dialog was dismissed before then, the screen stays open.
                            if(dialog.isShowing()){
                                dialog.dismiss();
                                o().setResult(-1);
                                o().finish();
                            }

                        }, 3000L);
                        return;
                    }
                    // Same as the 403 handling in submitEmailOtp: it retries with the captured
                    // otpCode after the refresh.
                    if (wrapper.getIntOrDefault("error_code", 0) == 403) {
                        OtpFragment fragment = OtpFragment.this;
                        fragment.refreshToken(() -> fragment.submitAddressOtp(otpCode));
                        return;
                    }
                    ((OtpView) findCachedView(ViewIds.otpView)).setText("");
                    if (wrapper.getIntOrDefault("api_code", 0) == 202) {
                        OtpFragment fragment = OtpFragment.this;
                        String string = wrapper.getStringOrDefault("friendly_msg_th", "");
                        fragment.showFinishingDialog(string, false);
                        return;
                    }
                    OtpFragment fragment2 = OtpFragment.this;
                    String string2 = wrapper.getStringOrDefault("friendly_msg_th", "");
                    fragment2.showFinishingDialog(string2, false);
                } catch (Exception e) {
                }
            }

            @Override
            public void b(wi3<ResponseBody> call, Throwable t) {
                setSubmitting(false);
                // Unlike a server rejection, a transport failure also drops the temp files, so
                // they are not sent again on the next submit.
                ThemeManager.INSTANCE.getTempFiles().clear();
                dismissLoading();
                try {
                    showFinishingDialog(ThemeManager.INSTANCE.getNoticeText(), true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
}
