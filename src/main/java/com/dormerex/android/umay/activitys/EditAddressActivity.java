/*
 * Runs the form screen for changing one of three kinds of customer record, picked by the "type"
 * extra: the home address, the office address, or, for any other value, the ID-card address
 * together with the Thai and English names. setupViews reads the records passed in the Intent,
 * wires the buttons and pickers, fills the fields through refreshFormFields, and loads six lookup
 * lists into static lists that later instances reuse. The Next button checks the required fields
 * in a fixed order and then calls saveAddress. On success, the "address" type goes to
 * requestAddressConfirmation and ConfirmDocChangeAddressActivity, and every other type goes to a
 * confirm dialog, requestOtp and OTPActivity. A RESULT_OK from either child screen closes this one
 * with RESULT_OK, and the submitting flag stops the three network methods from overlapping.
 */
package com.dormerex.android.umay.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;
import com.dormerex.android.umay.views.NormalEditTextView;
import com.dormerex.android.umay.views.NormalTextView;
import com.dormerex.core.ActionDialog;
import com.dormerex.core.AddressInfo;
import com.dormerex.core.Amphur;
import retrofit2.Call;
import retrofit2.Callback;
import com.dormerex.core.ApiClient2;
import retrofit2.Response;
import com.dormerex.core.ApiService;
import com.dormerex.core.BuildingType;
import com.dormerex.core.Decryptor;
import com.dormerex.core.JsonWrapper;
import androidx.appcompat.app.AlertDialog;
import com.dormerex.core.PersonalInfo;
import com.dormerex.core.Province;
import com.dormerex.core.Tambol;
import com.dormerex.core.ThemeManager;
import com.dormerex.core.TitleName;
import com.dormerex.core.TitleOffice;
import com.dormerex.core.Toggleable;
import com.dormerex.core.UserInfo;
import com.dormerex.core.ViewIds;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONArray;

/**
 * The six lookup lists below are static, so every instance and the Companion getters share one
 * copy, and that copy stays filled after this screen finishes.
 */
public final class EditAddressActivity extends BaseActivity {

    /**
     * Single holder whose getters hand the static lookup lists to other code.
     */
    public static final Companion Companion = new Companion();

    /**
     * Filled by loadInitialData and read by showProvinceDialog; an empty list here, or in any of
     * the other five, makes setupViews call loadInitialData again.
     */
    public static final ArrayList<Province> provinces = new ArrayList<>();
    /**
     * Holds the whole set; showTambolDialog keeps only the entries whose amphur code equals the
     * one currently stored in addressInfo.
     */
    public static final ArrayList<Tambol> tambols = new ArrayList<>();
    /**
     * Holds the whole set; showAmphurDialog keeps only the entries whose province code equals the
     * one currently stored in addressInfo.
     */
    public static final ArrayList<Amphur> amphurs = new ArrayList<>();
    /**
     * Title-name choices for the name-change form; showPrefixDialog writes the chosen code and
     * description into personalInfo.
     */
    public static final ArrayList<TitleName> prefixes = new ArrayList<>();
    /**
     * Office-type choices, used by showTitleOfficeDialog and by the office-type preselect in
     * setupViews and loadInitialData.
     */
    public static final ArrayList<TitleOffice> titleOffices = new ArrayList<>();
    /**
     * Building-type choices; the preselect looks an entry up by code to show its name.
     */
    public static final ArrayList<BuildingType> buildingTypes = new ArrayList<>();

    /**
     * Set to true at the start of saveAddress, requestAddressConfirmation and requestOtp, and set
     * back to false at the top of each of their callbacks. A call made while it is true returns at
     * once, with no spinner and no request.
     */
    public boolean submitting;
    /**
     * Cache used by findCachedViewById, keyed by view id; only views that were found are stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // The trailing numbers mark the constructor parameters that take their defaults
    public PersonalInfo personalInfo = new PersonalInfo("", null, null, null, null, null, null, null, null, null,
            null, null, 4094, null);
    public AddressInfo addressInfo = new AddressInfo("", null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, false, false, false, false, -2, 3, null);
    /**
     * Picks the branch in nearly every method. The default "address" is also the exact value that
     * saveAddress tests before calling requestAddressConfirmation, so it governs both the ID-card
     * form and the document path.
     */
    public String addressType = "address";

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    /**
     * Runs in this order: read the extras, set the screen name, attach the listeners, fill the
     * fields, then either load the lookup lists or preselect from the ones already held.
     */
    @Override
    public void setupViews() {
        // Each requireNonNull throws if the extras bundle or the value is missing, and the catch
        // ignores it. The assignments run in order, so with no "type" extra the two records are
        // still taken and addressType stays "address".
        try {
            addressInfo = (AddressInfo) Objects.requireNonNull(
                    Objects.requireNonNull(getIntent().getExtras()).getParcelable("addressData"));
            personalInfo = (PersonalInfo) Objects.requireNonNull(
                    Objects.requireNonNull(getIntent().getExtras()).getParcelable("personalData"));
            addressType = Objects.requireNonNull(Objects.requireNonNull(getIntent().getExtras()).getString("type"));
        } catch (Exception e) {
        }
        // The screen name follows the same three-way split as the rest of the class; any type
        // other than home or office gets the third name.
        setScreenName("home".equals(addressType)
                ? "Change_Data_เปลี่ยนแปลงที่อยู่ปัจจุบัน"
                : "office".equals(addressType)
                ? "Change_Data_เปลี่ยนแปลงที่อยู่สถานที่ทำงาน"
                : "Change_Data_เปลี่ยนแปลงชื่อที่อยู่ตามบัตรประชาชน");

        // Next button: the first required field that is empty decides the message, and only a
        // fully filled form reaches saveAddress.
        findCachedViewById(ViewIds.flNext).setOnClickListener(view -> {
            // Starts true; only the final else of each branch clears it, which is also where
            // saveAddress is called.
            boolean shouldShowDialog = true;
            String message;
            // Home checks seven fields in order: number, moo, road, province, amphur, tambol and
            // zip code. If moo and road are both empty, only the moo message is shown, because the
            // chain stops at the first empty field.
            if ("home".equals(addressType)) {
                if (((NormalEditTextView) findCachedViewById(ViewIds.editAddress)).getText().length() == 0) {
                    message = "กรุณาระบุเลขที่";
                } else if (((NormalEditTextView) findCachedViewById(ViewIds.editMoo)).getText().length() == 0) {
                    message = "กรุณาระบุหมู่ที่";
                } else if (((NormalEditTextView) findCachedViewById(ViewIds.editRoad)).getText().length() == 0) {
                    message = "กรุณาระบุถนน";
                } else if (((NormalEditTextView) findCachedViewById(ViewIds.editProvince)).getText().length() == 0) {
                    message = "กรุณาระบุจังหวัด";
                } else if (((NormalEditTextView) findCachedViewById(ViewIds.editAmphur)).getText().length() == 0) {
                    message = "กรุณาระบุเขต/อำเภอ";
                } else if (((NormalEditTextView) findCachedViewById(ViewIds.editTambol)).getText().length() == 0) {
                    message = "กรุณาระบุแขวง/ตำบล";
                } else if (((NormalEditTextView) findCachedViewById(ViewIds.editZipCode)).getText().length() == 0) {
                    message = "กรุณาระบุรหัสไปรษณีย์";
                } else {
                    // The flag is cleared and saveAddress runs before message is set; the empty
                    // message is never shown because the dialog check below is skipped.
                    shouldShowDialog = false;
                    saveAddress();
                    message = "";
                }
            } else if ("office".equals(addressType)) {
                if (((NormalEditTextView) findCachedViewById(ViewIds.editTitleOffice)).getText().length() == 0) {
                    message = "กรุณาระบุประเภทบริษัท";
                } else if (((NormalEditTextView) findCachedViewById(ViewIds.editCompanyName)).getText().length() == 0) {
                    message = "กรุณาระบุชื่อบริษัท";
                } else if (((NormalEditTextView) findCachedViewById(ViewIds.editAddress)).getText().length() == 0) {
                    message = "กรุณาระบุเลขที่";
                } else if (((NormalEditTextView) findCachedViewById(ViewIds.editMoo)).getText().length() == 0) {
                    message = "กรุณาระบุหมู่ที่";
                } else if (((NormalEditTextView) findCachedViewById(ViewIds.editRoad)).getText().length() == 0) {
                    message = "กรุณาระบุถนน";
                } else if (((NormalEditTextView) findCachedViewById(ViewIds.editProvince)).getText().length() == 0) {
                    message = "กรุณาระบุจังหวัด";
                } else if (((NormalEditTextView) findCachedViewById(ViewIds.editAmphur)).getText().length() == 0) {
                    message = "กรุณาระบุเขต/อำเภอ";
                } else if (((NormalEditTextView) findCachedViewById(ViewIds.editTambol)).getText().length() == 0) {
                    message = "กรุณาระบุแขวง/ตำบล";
                } else if (((NormalEditTextView) findCachedViewById(ViewIds.editZipCode)).getText().length() == 0) {
                    message = "กรุณาระบุรหัสไปรษณีย์";
                } else {
                    shouldShowDialog = false;
                    saveAddress();
                    message = "";
                }
            } else {
                if (((NormalEditTextView) findCachedViewById(ViewIds.editPrefix)).getText().length() == 0) {
                    message = "กรุณาระบุคำนำหน้าชื่อ";
                } else if (((NormalEditTextView) findCachedViewById(ViewIds.editName)).getText().length() == 0) {
                    message = "กรุณาระบุชื่อภาษาไทย";
                } else if (((NormalEditTextView) findCachedViewById(ViewIds.editLastName)).getText().length() == 0) {
                    message = "กรุณาระบุนามสกุลภาษาไทย";
                } else if (((NormalEditTextView) findCachedViewById(ViewIds.editNameEN)).getText().length() == 0) {
                    message = "กรุณาระบุชื่อภาษาอังกฤษ";
                } else if (((NormalEditTextView) findCachedViewById(ViewIds.editLastNameEN)).getText().length() == 0) {
                    message = "กรุณาระบุนามสกุลภาษาอังกฤษ";
                } else if (((NormalEditTextView) findCachedViewById(ViewIds.editAddress)).getText().length() == 0) {
                    message = "กรุณาระบุเลขที่";
                } else if (((NormalEditTextView) findCachedViewById(ViewIds.editMoo)).getText().length() == 0) {
                    message = "กรุณาระบุหมู่ที่";
                } else if (((NormalEditTextView) findCachedViewById(ViewIds.editRoad)).getText().length() == 0) {
                    message = "กรุณาระบุถนน";
                } else if (((NormalEditTextView) findCachedViewById(ViewIds.editProvince)).getText().length() == 0) {
                    message = "กรุณาระบุจังหวัด";
                } else if (((NormalEditTextView) findCachedViewById(ViewIds.editAmphur)).getText().length() == 0) {
                    message = "กรุณาระบุเขต/อำเภอ";
                } else if (((NormalEditTextView) findCachedViewById(ViewIds.editTambol)).getText().length() == 0) {
                    message = "กรุณาระบุแขวง/ตำบล";
                } else if (((NormalEditTextView) findCachedViewById(ViewIds.editZipCode)).getText().length() == 0) {
                    message = "กรุณาระบุรหัสไปรษณีย์";
                } else {
                    shouldShowDialog = false;
                    saveAddress();
                    message = "";
                }
            }

            // At most one dialog per tap, holding the first missing field's message.
            if (shouldShowDialog) {
                showDialog(message, false);
            }
        });

        // Both back controls finish without calling setResult, so the caller gets Android's
        // default RESULT_CANCELED. Only onActivityResult reports RESULT_OK.
        findCachedViewById(ViewIds.buttonBack).setOnClickListener(view -> finish());
        findCachedViewById(ViewIds.flBack).setOnClickListener(view -> finish());

        // Province, tambol and amphur are filled by pickers rather than typing. The amphur list
        // depends on the province code picked, and the tambol list depends on the amphur code
        // picked.
        findCachedViewById(ViewIds.editProvince).setOnClickListener(view -> showProvinceDialog());
        findCachedViewById(ViewIds.editTambol).setOnClickListener(view -> showTambolDialog());
        findCachedViewById(ViewIds.editAmphur).setOnClickListener(view -> showAmphurDialog());
        findCachedViewById(ViewIds.editPrefix).setOnClickListener(view -> showPrefixDialog());
        findCachedViewById(ViewIds.editBuildingType).setOnClickListener(view -> showBuildingTypeDialog());
        findCachedViewById(ViewIds.editTitleOffice).setOnClickListener(view -> showTitleOfficeDialog());
        ((CheckBox) findCachedViewById(ViewIds.cbThaiCard)).setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked) {
                addressInfo = personalInfo.getAddressInfo();
                // Background used while the fields are locked; the unchecked branch sets
                // shape_rect_gray back on the same twelve fields.
                int bgResourceID = R.drawable.shape_rect_gray_9e;

                findCachedViewById(ViewIds.editBuilding).setBackgroundResource(bgResourceID);
                findCachedViewById(ViewIds.editVillage).setBackgroundResource(bgResourceID);
                findCachedViewById(ViewIds.editFloor).setBackgroundResource(bgResourceID);
                findCachedViewById(ViewIds.editRoom).setBackgroundResource(bgResourceID);
                findCachedViewById(ViewIds.editAddress).setBackgroundResource(bgResourceID);
                findCachedViewById(ViewIds.editMoo).setBackgroundResource(bgResourceID);
                findCachedViewById(ViewIds.editSoi).setBackgroundResource(bgResourceID);
                findCachedViewById(ViewIds.editRoad).setBackgroundResource(bgResourceID);
                findCachedViewById(ViewIds.editProvince).setBackgroundResource(bgResourceID);
                findCachedViewById(ViewIds.editTambol).setBackgroundResource(bgResourceID);
                findCachedViewById(ViewIds.editAmphur).setBackgroundResource(bgResourceID);
                findCachedViewById(ViewIds.editZipCode).setBackgroundResource(bgResourceID);

            } else {
                addressInfo = personalInfo.getHomeAddressInfo();
                int bgResourceID = R.drawable.shape_rect_gray;

                findCachedViewById(ViewIds.editBuilding).setBackgroundResource(bgResourceID);
                findCachedViewById(ViewIds.editVillage).setBackgroundResource(bgResourceID);
                findCachedViewById(ViewIds.editFloor).setBackgroundResource(bgResourceID);
                findCachedViewById(ViewIds.editRoom).setBackgroundResource(bgResourceID);
                findCachedViewById(ViewIds.editAddress).setBackgroundResource(bgResourceID);
                findCachedViewById(ViewIds.editMoo).setBackgroundResource(bgResourceID);
                findCachedViewById(ViewIds.editSoi).setBackgroundResource(bgResourceID);
                findCachedViewById(ViewIds.editRoad).setBackgroundResource(bgResourceID);
                findCachedViewById(ViewIds.editProvince).setBackgroundResource(bgResourceID);
                findCachedViewById(ViewIds.editTambol).setBackgroundResource(bgResourceID);
                findCachedViewById(ViewIds.editAmphur).setBackgroundResource(bgResourceID);
                findCachedViewById(ViewIds.editZipCode).setBackgroundResource(bgResourceID);
            }

            // The same twelve fields as above. Building type, prefix, names, company and
            // department stay editable either way.
            findCachedViewById(ViewIds.editBuilding).setEnabled(!isChecked);
            findCachedViewById(ViewIds.editVillage).setEnabled(!isChecked);
            findCachedViewById(ViewIds.editFloor).setEnabled(!isChecked);
            findCachedViewById(ViewIds.editRoom).setEnabled(!isChecked);
            findCachedViewById(ViewIds.editAddress).setEnabled(!isChecked);
            findCachedViewById(ViewIds.editMoo).setEnabled(!isChecked);
            findCachedViewById(ViewIds.editSoi).setEnabled(!isChecked);
            findCachedViewById(ViewIds.editRoad).setEnabled(!isChecked);
            findCachedViewById(ViewIds.editProvince).setEnabled(!isChecked);
            findCachedViewById(ViewIds.editTambol).setEnabled(!isChecked);
            findCachedViewById(ViewIds.editAmphur).setEnabled(!isChecked);
            findCachedViewById(ViewIds.editZipCode).setEnabled(!isChecked);

            // Rewrites every field from the newly assigned addressInfo, so the form shows the
            // swapped record.
            refreshFormFields();
        });

        // The first fill comes straight from the passed records; province, amphur and tambol show
        // their stored descriptions, so this works before any lookup list is loaded.
        refreshFormFields();

        // If any one of the six lists is empty, all six are fetched again. Because the lists are
        // static, a second opening of the screen in the same process skips the request and
        // preselects at once.
        if (provinces.isEmpty() || tambols.isEmpty() || amphurs.isEmpty() || prefixes.isEmpty()
                || titleOffices.isEmpty() || buildingTypes.isEmpty()) {
            loadInitialData();
        } else {
            // Shows the building-type name for the stored code. The loop does not break, so if two
            // entries share the code, the last one's name is kept.
            if (!addressInfo.getBuildingTypeCode().isEmpty()) {
                for (BuildingType buildingType : buildingTypes) {
                    if (Objects.equals(buildingType.getCode(), addressInfo.getBuildingTypeCode())) {
                        addressInfo.setBuildingTypeName(buildingType.getName());
                        ((NormalEditTextView) findCachedViewById(ViewIds.editBuildingType))
                                .setText(addressInfo.getBuildingTypeName());
                    }
                }
            }

            // Only the office form shows an office type; just the text field is set, and
            // addressInfo keeps its code unchanged.
            if ("office".equals(addressType) && !addressInfo.getOfficeTypeCode().isEmpty()) {
                for (TitleOffice titleOffice : titleOffices) {
                    if (Objects.equals(titleOffice.getCode(), addressInfo.getOfficeTypeCode())) {
                        ((NormalEditTextView) findCachedViewById(ViewIds.editTitleOffice))
                                .setText(titleOffice.getDesc());
                    }
                }
            }
        }

    }

    public final AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public final PersonalInfo getPersonalInfo() {
        return personalInfo;
    }

    public final String getAddressType() {
        return addressType;
    }

    /**
     * Lets other code set or clear the guard that saveAddress, requestAddressConfirmation and
     * requestOtp check.
     */
    public final void setSubmitting(boolean submitting) {
        this.submitting = submitting;
    }

    /**
     * Fetches all six lookup lists in one call and refills the static lists. Status 1
     * means success, and the payload in "data" is decrypted before it is parsed.
     */
    public final void loadInitialData() {
        // The spinner shown here is dismissed first thing in both onResponse and onFailure, so
        // every outcome removes it.
        showLoading();
        ApiService.DefaultImpls.getCustInit(ApiClient2.Companion.getApiService(),
                ThemeManager.Companion.getAppNameValue(), null, 2, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Dismissed before parsing, so any error dialog below appears without the spinner.
                dismissLoading();

                if (response.isSuccessful()) {
                    try {
                        ResponseBody body = response.body();
                        // A null body becomes null here, requireNonNull then throws, and the catch
                        // shows the generic notice text.
                        String bodyString = body != null ? body.string() : null;
                        JsonWrapper resBody = new JsonWrapper(Objects.requireNonNull(bodyString));
                        // A missing "status" reads as 0, which takes the failure branch and shows
                        // the server's friendly_msg_th.
                        int resCode = resBody.getInt("status", 0);
                        if (resCode == 1) {
                            String toDecrypt = resBody.getString("data");
                            String decrypted = new Decryptor().decrypt(toDecrypt);
                            JsonWrapper data = new JsonWrapper(decrypted);
                            // Emptied first: a list that came back empty triggers a new load, and
                            // the other lists must not be appended to twice.
                            provinces.clear();
                            tambols.clear();
                            amphurs.clear();
                            prefixes.clear();
                            titleOffices.clear();
                            // All six lists are emptied before any is refilled, so a reply that
                            // lacks one key leaves that list empty and not stale.
                            buildingTypes.clear();

                            // A missing key gives an empty array, so that list stays empty; the
                            // next setupViews will then call loadInitialData again.
                            JSONArray jsonArrProvince = data.getJSONArray("listProvince", new JSONArray());
                            for (int i = 0; i < jsonArrProvince.length(); i++) {
                                // Each element is read with getString and parsed again into its
                                // own JsonWrapper before the Province is built.
                                provinces.add(new Province(new JsonWrapper(jsonArrProvince.getString(i)), true));
                            }
                            JSONArray jsonArrTambol = data.getJSONArray("listTambolCode", new JSONArray());
                            for (int i = 0; i < jsonArrTambol.length(); i++) {
                                tambols.add(new Tambol(new JsonWrapper(jsonArrTambol.getString(i))));
                            }
                            JSONArray jsonArrAmphur = data.getJSONArray("listAmphurCode", new JSONArray());
                            for (int i = 0; i < jsonArrAmphur.length(); i++) {
                                amphurs.add(new Amphur(new JsonWrapper(jsonArrAmphur.getString(i)), true));
                            }
                            JSONArray jsonArrPrefix = data.getJSONArray("listTitleName", new JSONArray());
                            for (int i = 0; i < jsonArrPrefix.length(); i++) {
                                prefixes.add(new TitleName(new JsonWrapper(jsonArrPrefix.getString(i))));
                            }
                            JSONArray jsonArrTitleOffice = data.getJSONArray("listTitleOffice", new JSONArray());
                            for (int i = 0; i < jsonArrTitleOffice.length(); i++) {
                                titleOffices.add(new TitleOffice(new JsonWrapper(jsonArrTitleOffice.getString(i))));
                            }
                            JSONArray jsonArrBuildingType = data.getJSONArray("listBuildingType", new JSONArray());
                            for (int i = 0; i < jsonArrBuildingType.length(); i++) {
                                buildingTypes.add(new BuildingType(new JsonWrapper(jsonArrBuildingType.getString(i))));
                            }

                            //preselect initial data
                            if (!addressInfo.getBuildingTypeCode().isEmpty()) {
                                for (BuildingType buildingType : buildingTypes) {
                                    if (Objects.equals(buildingType.getCode(), addressInfo.getBuildingTypeCode())) {
                                        addressInfo.setBuildingTypeName(buildingType.getName());
                                        ((NormalEditTextView) findCachedViewById(ViewIds.editBuildingType))
                                                .setText(addressInfo.getBuildingTypeName());
                                    }
                                }
                            }
                            if ("office".equals(addressType) && !addressInfo.getOfficeTypeCode().isEmpty()) {
                                for (TitleOffice titleOffice : titleOffices) {
                                    if (Objects.equals(titleOffice.getCode(), addressInfo.getOfficeTypeCode())) {
                                        ((NormalEditTextView) findCachedViewById(ViewIds.editTitleOffice))
                                                .setText(titleOffice.getDesc());
                                    }
                                }
                            }
                        } else {
                            // The server's Thai message is shown, or an empty string when the key
                            // is absent.
                            String friendlyTH = resBody.getString("friendly_msg_th", "");
                            showDialog(friendlyTH, true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure in reading, decrypting or parsing ends here, and the lists
                        // may be left partly filled. They are cleared again on the next successful
                        // load.
                        showDialog(String.valueOf(ThemeManager.Companion.getNoticeText()), true);
                    }
                } else {
                    // A non-2xx HTTP reply shows the same generic notice as a parse failure.
                    showDialog(String.valueOf(ThemeManager.Companion.getNoticeText()), true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismissLoading();
                try {
                    // The dialog call is wrapped so that an exception while showing it is only
                    // logged and does not leave the callback.
                    showDialog(ThemeManager.Companion.getNoticeText(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Copies the form into the two records, then sends them to the endpoint for this addressType.
     * Province, amphur, tambol, zip, building-type and title codes are not read from text; they
     * come from the picker dialogs or the passed records.
     */
    public final void saveAddress() {
        // A tap made while a request is pending is dropped quietly; the Next listener has already
        // passed validation, so nothing tells the user.
        if (submitting)
            return;

        submitting = true;

        showLoading();
        String apiPath;

        // The request path follows the type: home and office have their own, and any other type
        // uses the ID-card path. Only office copies department and company name.
        if ("home".equals(addressType)) {
            apiPath = "typec/homeadr";
        } else if ("office".equals(addressType)) {
            apiPath = "typec/officeadr";
            addressInfo.setDepartment(
                    ((NormalEditTextView) findCachedViewById(ViewIds.editDepartment)).getText().toString());
            addressInfo.setOfficeName(
                    ((NormalEditTextView) findCachedViewById(ViewIds.editCompanyName)).getText().toString());
        } else {
            // The ID-card form also copies the four typed name fields into personalInfo; the
            // prefix is already in it from showPrefixDialog.
            apiPath = "typea/address";

            personalInfo.setCustomerNameTh(
                    ((NormalEditTextView) findCachedViewById(ViewIds.editName)).getText().toString());
            personalInfo.setCustomerSurnameTh(
                    ((NormalEditTextView) findCachedViewById(ViewIds.editLastName)).getText().toString());
            personalInfo.setCustomerNameEn(
                    ((NormalEditTextView) findCachedViewById(ViewIds.editNameEN)).getText().toString());
            personalInfo.setCustomerSurnameEn(
                    ((NormalEditTextView) findCachedViewById(ViewIds.editLastNameEN)).getText().toString());
        }

        // These eight free-text fields are copied for every type, including while the checkbox
        // locks them. Their text was written from addressInfo by refreshFormFields, so a locked
        // field copies back its own value.
        addressInfo.setAddressNumber(((NormalEditTextView) findCachedViewById(ViewIds.editAddress)).getText().toString());
        addressInfo.setMoo(((NormalEditTextView) findCachedViewById(ViewIds.editMoo)).getText().toString());
        addressInfo.setSoi(((NormalEditTextView) findCachedViewById(ViewIds.editSoi)).getText().toString());
        addressInfo.setRoad(((NormalEditTextView) findCachedViewById(ViewIds.editRoad)).getText().toString());
        addressInfo.setBuildingName(((NormalEditTextView) findCachedViewById(ViewIds.editBuilding)).getText().toString());
        addressInfo.setVillageName(((NormalEditTextView) findCachedViewById(ViewIds.editVillage)).getText().toString());
        addressInfo.setFloor(((NormalEditTextView) findCachedViewById(ViewIds.editFloor)).getText().toString());
        addressInfo.setRoomNo(((NormalEditTextView) findCachedViewById(ViewIds.editRoom)).getText().toString());

        // The trailing numbers mark the parameters that take their defaults
        ApiService.DefaultImpls.verifyChangeAddress(
                ApiClient2.Companion.getApiService(),
                apiPath,
                addressInfo.getBuildingTypeCode(),
                addressInfo.getBuildingName(),
                addressInfo.getVillageName(),
                addressInfo.getAddressNumber(),
                addressInfo.getFloor(),
                addressInfo.getRoomNo(),
                addressInfo.getMoo(),
                addressInfo.getSoi(),
                addressInfo.getRoad(),
                addressInfo.getTambolCode(),
                addressInfo.getAmphurCode(),
                addressInfo.getProvinceCode(),
                addressInfo.getZipCode(),
                personalInfo.getTitleNameCode(),
                personalInfo.getCustomerNameTh(),
                personalInfo.getCustomerSurnameTh(),
                personalInfo.getCustomerNameEn(),
                personalInfo.getCustomerSurnameEn(),
                null,
                null,
                null,
                "office".equals(addressType) ? addressInfo.getOfficeTypeCode() : null,
                "office".equals(addressType) ? addressInfo.getOfficeName() : null,
                "office".equals(addressType) ? addressInfo.getDepartment() : null,
                ThemeManager.Companion.getAppNameValue(),
                null,
                67108864,
                null
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Cleared before branching so that requestAddressConfirmation or requestOtp,
                // started from this reply, passes its own submitting check.
                submitting = false;
                dismissLoading();

                if (response.isSuccessful()) {
                    try {
                        ResponseBody body = response.body();
                        String bodyString = body != null ? body.string() : null;
                        JsonWrapper resBody = new JsonWrapper(Objects.requireNonNull(bodyString));
                        int resCode = resBody.getInt("status", 0);
                        if (resCode == 1) {
                            // Only the exact value "address" takes the document path. Home, office
                            // and any other type value fall to the else branch, so they get the
                            // confirm dialog and then requestOtp.
                            if ("address".equals(addressType)) {
                                //do request txid
                                requestAddressConfirmation();
                            } else {
                                // The cancel button's onDismiss does nothing and leaves the user
                                // on the form to edit more; confirming starts requestOtp.
                                ActionDialog dialog = showConfirmDialog(
                                        "กรุณายืนยันการแก้ไขข้อมูลของท่าน",
                                        "",
                                        "แก้ไขข้อมูลเพิ่มเติม",
                                        "ยืนยัน",
                                        new ActionDialog.DialogListener() {
                                            @Override
                                            public void onDismiss() {}

                                            @Override
                                            public void onConfirm() {
                                                //do request OTP
                                                requestOtp();
                                            }
                                        }
                                );
                                // showConfirmDialog may return null, so show and both styling
                                // calls are each guarded. The styling is applied after show.
                                if (dialog != null) {
                                    dialog.show();
                                }
                                if (dialog != null) {
                                    dialog.setButtonBackground(R.drawable.shape_btn_white_4dp);
                                }
                                if (dialog != null) {
                                    dialog.setButtonTextColor(R.color.colorTextBlue2);
                                }
                            }
                        } else {
                            // error_code 403 refreshes the session, and its hide callback runs
                            // saveAddress again. The retry reads the form fields again rather than
                            // reusing the values sent the first time.
                            if (resBody.getInt("error_code", 0) == 403) {
                                refreshSession(new Toggleable() {
                                    @Override
                                    public void show() {}

                                    @Override
                                    public void hide() {
                                        //retry request again!
                                        saveAddress();
                                    }
                                });
                            } else {
                                // Any other server error shows friendly_msg_th, or an empty string
                                // when the key is absent.
                                String friendlyTH = resBody.getString("friendly_msg_th", "");
                                showDialog(friendlyTH, false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showDialog(String.valueOf(ThemeManager.Companion.getNoticeText()), false);
                    }

                } else {
                    showDialog(String.valueOf(ThemeManager.Companion.getNoticeText()), false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Cleared on network failure too, so the user can tap Next again.
                submitting = false;
                dismissLoading();
                try {
                    showDialog(ThemeManager.Companion.getNoticeText(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches a transactionFileId for the ID-card change, asks for confirmation, then opens
     * ConfirmDocChangeAddressActivity with the id and both records.
     */
    public final void requestAddressConfirmation() {
        if (submitting)
            return;

        submitting = true;
        showLoading();

        ApiService.DefaultImpls.getTranForChangeInfo(ApiClient2.Companion.getApiService(),
                ThemeManager.Companion.getAppNameValue(), null, 2, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Reset before the dialog so that a 403 retry, or a later tap, is not blocked by
                // the guard.
                submitting = false;
                dismissLoading();

                if (response.isSuccessful()) {
                    try {
                        ResponseBody body = response.body();
                        String bodyString = body != null ? body.string() : null;
                        JsonWrapper resBody = new JsonWrapper(Objects.requireNonNull(bodyString));
                        int resCode = resBody.getInt("status", 0);
                        if (resCode == 1) {
                            String toDecrypt = resBody.getString("data");
                            String decrypted = new Decryptor().decrypt(toDecrypt);
                            JsonWrapper data = new JsonWrapper(decrypted);
                            // Defaults to "" when the decrypted data lacks the key; the empty id
                            // is still passed on if the user confirms.
                            String transactionFileId = data.getString("transactionFileId", "");

                            ActionDialog dialog = showConfirmDialog(
                                    "กรุณายืนยันการแก้ไขข้อมูลของท่าน", "",
                                    "แก้ไขข้อมูลเพิ่มเติม",
                                    "ยืนยัน",
                                    new ActionDialog.DialogListener() {
                                        @Override
                                        public void onDismiss() {}

                                        @Override
                                        public void onConfirm() {
                                            // The records are put into the Intent when the user
                                            // confirms, so any picker changes made before this
                                            // point are included.
                                            Intent intent = new Intent(getActivity(), ConfirmDocChangeAddressActivity.class);
                                            intent.putExtra("transactionFileId", transactionFileId);
                                            intent.putExtra("addressData", addressInfo);
                                            intent.putExtra("personalData", personalInfo);
                                            // Request code 213 is one of the two codes that
                                            // onActivityResult accepts.
                                            startActivityForResult(intent, 213);
                                        }
                                    }
                            );
                            if (dialog != null) {
                                dialog.show();
                            }
                            if (dialog != null) {
                                dialog.setButtonBackground(R.drawable.shape_btn_white_4dp);
                            }
                            if (dialog != null) {
                                dialog.setButtonTextColor(R.color.colorTextBlue2);
                            }

                        } else {
                            // Same 403 handling as saveAddress: refresh the session, then call
                            // this method again from hide.
                            if (resBody.getInt("error_code", 0) == 403) {
                                refreshSession(new Toggleable() {
                                    @Override
                                    public void show() {}

                                    @Override
                                    public void hide() {
                                        //retry request again!
                                        requestAddressConfirmation();
                                    }
                                });
                            } else {
                                String friendlyTH = resBody.getString("friendly_msg_th", "");
                                showDialog(friendlyTH, false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showDialog(String.valueOf(ThemeManager.Companion.getNoticeText()), false);
                    }

                } else {
                    showDialog(String.valueOf(ThemeManager.Companion.getNoticeText()), false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                submitting = false;
                dismissLoading();
                try {
                    showDialog(ThemeManager.Companion.getNoticeText(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks the server to send an OTP for this change, then opens OTPActivity with the returned
     * reference and both records.
     */
    public final void requestOtp() {
        if (submitting)
            return;

        submitting = true;
        showLoading();

        String type;
        // These type strings differ from the saveAddress paths; any type other than home or office
        // sends "info".
        if ("home".equals(addressType)) {
            type = "home/address";
        } else if ("office".equals(addressType)) {
            type = "office/address";
        } else {
            type = "info";
        }

        ApiService.DefaultImpls.requestOtpChangeAddress(ApiClient2.Companion.getApiService(), type, "",
                ThemeManager.Companion.getAppNameValue(), null, 8, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                submitting = false;
                dismissLoading();

                if (response.isSuccessful()) {
                    try {
                        ResponseBody body = response.body();
                        String bodyString = body != null ? body.string() : null;
                        JsonWrapper resBody = new JsonWrapper(Objects.requireNonNull(bodyString));

                        int resCode = resBody.getInt("status", 0);
                        // Status 1 continues to OTPActivity; anything else, including a missing
                        // status read as 0, takes the error branch.
                        if (resCode == 1) {
                            //proceed to next page

                            String toDecrypt = resBody.getString("data");
                            String decrypted = new Decryptor().decrypt(toDecrypt);
                            JsonWrapper data = new JsonWrapper(decrypted);
                            // Both values default to "" when missing and are forwarded as they
                            // are.
                            String mobileNumber = data.getString("mobileNumber", "");
                            String refOTP = data.getString("refOTP", "");

                            // Throws if there is no session handler; the catch then shows the
                            // generic notice and no screen opens.
                            String userId = Objects.requireNonNull(ThemeManager.Companion.getSessionHandler()).getId();

                            // Only the user id is filled; the remaining constructor values are
                            // null, false or the default marker passed as shown.
                            UserInfo user = new UserInfo(userId, null, null, null, null, null, null, null, null, null,
                                    false, 2046, null);

                            Intent mainIntent = new Intent(Objects.requireNonNull(getActivity()), OTPActivity.class);
                            mainIntent.putExtra("refOTP", refOTP);
                            mainIntent.putExtra("user", user);

                            // Empty because the OTP path, unlike requestAddressConfirmation, has
                            // no transaction file.
                            mainIntent.putExtra("transactionFileId", "");
                            mainIntent.putExtra("mobileNumber", mobileNumber);

                            mainIntent.putExtra("personalData", personalInfo);
                            mainIntent.putExtra("addressData", addressInfo);
                            // The OTP screen's type constant follows the same three-way split:
                            // home, office, or the name change for any other type.
                            mainIntent.putExtra("type", "home".equals(addressType)
                                    ? OTPActivity.Companion.getTypeHomeAddress()
                                    : "office".equals(addressType)
                                    ? OTPActivity.Companion.getTypeOfficeAddress()
                                    : OTPActivity.Companion.getTypeChangeName());

                            // Request code 161 is the other code that onActivityResult accepts.
                            startActivityForResult(mainIntent, 161);

                        } else {
                            // The 403 retry calls requestOtp again once the session is refreshed.
                            if (resBody.getInt("error_code", 0) == 403) {
                                refreshSession(new Toggleable() {
                                    @Override
                                    public void show() {}

                                    @Override
                                    public void hide() {
                                        //retry request again!
                                        requestOtp();
                                    }
                                });
                            } else {
                                String friendlyTH = resBody.getString("friendly_msg_th", "");
                                showDialog(friendlyTH, false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showDialog(String.valueOf(ThemeManager.Companion.getNoticeText()), false);
                    }

                } else {
                    showDialog(String.valueOf(ThemeManager.Companion.getNoticeText()), false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Cleared so that confirming the dialog again can send another request.
                submitting = false;
                dismissLoading();

                try {
                    showDialog(ThemeManager.Companion.getNoticeText(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * If either child screen returns RESULT_OK, this screen passes RESULT_OK back and closes. A
     * cancel, or any other request code, leaves the form open for more edits.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((requestCode == 161 || requestCode == 213) && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Writes every visible field from the current addressInfo and personalInfo. Visibility calls
     * here only show or hide fixed views by type, and in this class addressType is assigned only
     * in setupViews, so calling it again, as the checkbox does, gives the same layout.
     */
    public final void refreshFormFields() {

        if ("home".equals(addressType)) {
            ((NormalTextView) findCachedViewById(ViewIds.textSubTitle2)).setText("ที่อยู่ปัจจุบัน");
            // Home and office hide the profile block; the ID-card form leaves it as the layout
            // defines it.
            findCachedViewById(ViewIds.llProfile).setVisibility(View.GONE);

            findCachedViewById(ViewIds.textAddressStar).setVisibility(View.VISIBLE);
            findCachedViewById(ViewIds.textMooStar).setVisibility(View.VISIBLE);
            findCachedViewById(ViewIds.textRoadStar).setVisibility(View.VISIBLE);

        } else if ("office".equals(addressType)) {
            ((NormalTextView) findCachedViewById(ViewIds.textSubTitle2)).setText("สถานที่ทำงาน");
            findCachedViewById(ViewIds.llProfile).setVisibility(View.GONE);

            // Only office shows the company, department and office-type rows; the office-type text
            // itself is set by the preselect, not here.
            findCachedViewById(ViewIds.llCompanyName).setVisibility(View.VISIBLE);
            findCachedViewById(ViewIds.llDepartment).setVisibility(View.VISIBLE);
            findCachedViewById(ViewIds.llTitleOffice).setVisibility(View.VISIBLE);

            findCachedViewById(ViewIds.textAddressStar).setVisibility(View.VISIBLE);
            findCachedViewById(ViewIds.textMooStar).setVisibility(View.VISIBLE);
            findCachedViewById(ViewIds.textRoadStar).setVisibility(View.VISIBLE);

            ((NormalEditTextView) findCachedViewById(ViewIds.editDepartment)).setText(addressInfo.getDepartment());
            ((NormalEditTextView) findCachedViewById(ViewIds.editCompanyName)).setText(addressInfo.getOfficeName());

        } else {
            ((NormalEditTextView) findCachedViewById(ViewIds.editPrefix)).setText(personalInfo.getTitleNameDesc());
            ((NormalEditTextView) findCachedViewById(ViewIds.editName)).setText(personalInfo.getCustomerNameTh());
            ((NormalEditTextView) findCachedViewById(ViewIds.editLastName)).setText(personalInfo.getCustomerSurnameTh());
            ((NormalEditTextView) findCachedViewById(ViewIds.editNameEN)).setText(personalInfo.getCustomerNameEn());
            ((NormalEditTextView) findCachedViewById(ViewIds.editLastNameEN)).setText(personalInfo.getCustomerSurnameEn());

            // All three types show the same three required-field stars, matching the number, moo
            // and road checks in the Next listener.
            findCachedViewById(ViewIds.textAddressStar).setVisibility(View.VISIBLE);
            findCachedViewById(ViewIds.textMooStar).setVisibility(View.VISIBLE);
            findCachedViewById(ViewIds.textRoadStar).setVisibility(View.VISIBLE);
        }
        ((NormalEditTextView) findCachedViewById(ViewIds.editBuilding)).setText(addressInfo.getBuildingName());
        ((NormalEditTextView) findCachedViewById(ViewIds.editVillage)).setText(addressInfo.getVillageName());
        ((NormalEditTextView) findCachedViewById(ViewIds.editFloor)).setText(addressInfo.getFloor());
        ((NormalEditTextView) findCachedViewById(ViewIds.editRoom)).setText(addressInfo.getRoomNo());

        ((NormalEditTextView) findCachedViewById(ViewIds.editAddress)).setText(addressInfo.getAddressNumber());
        ((NormalEditTextView) findCachedViewById(ViewIds.editMoo)).setText(addressInfo.getMoo());
        ((NormalEditTextView) findCachedViewById(ViewIds.editSoi)).setText(addressInfo.getSoi());
        ((NormalEditTextView) findCachedViewById(ViewIds.editRoad)).setText(addressInfo.getRoad());

        ((NormalEditTextView) findCachedViewById(ViewIds.editProvince)).setText(addressInfo.getProvinceDesc());
        ((NormalEditTextView) findCachedViewById(ViewIds.editTambol)).setText(addressInfo.getTambolDesc());
        ((NormalEditTextView) findCachedViewById(ViewIds.editAmphur)).setText(addressInfo.getAmphurDesc());

        ((NormalEditTextView) findCachedViewById(ViewIds.editZipCode)).setText(addressInfo.getZipCode());
    }

    /**
     * The item array is built from prefixes when the dialog opens, so an empty list gives a dialog
     * with no items. which indexes both the array and prefixes because they share the same order.
     */
    public final void showPrefixDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        String[] list = new String[prefixes.size()];
        for (int i = 0; i < list.length; i++) {
            list[i] = prefixes.get(i).getDesc();
        }
        dialogBuilder.setItems(list, (dialogInterface, which) -> {
            ((NormalEditTextView) findCachedViewById(ViewIds.editPrefix)).setText(list[which]);
            personalInfo.setTitleNameCode(prefixes.get(which).getCode());
            personalInfo.setTitleNameDesc(prefixes.get(which).getDesc());
        });
        Dialog dialog = dialogBuilder.create();
        dialog.show();
    }

    /**
     * Stores only the office-type code; the description exists only in the text field and in
     * titleOffices.
     */
    public final void showTitleOfficeDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        String[] list = new String[titleOffices.size()];
        for (int i = 0; i < list.length; i++) {
            list[i] = titleOffices.get(i).getDesc();
        }
        dialogBuilder.setItems(list, (dialogInterface, which) -> {
            ((NormalEditTextView) findCachedViewById(ViewIds.editTitleOffice)).setText(list[which]);
            addressInfo.setOfficeTypeCode(titleOffices.get(which).getCode());
        });
        Dialog dialog = dialogBuilder.create();
        dialog.show();
    }

    /**
     * Stores both the name and the code, so the building-type preselect and saveAddress see the
     * new choice.
     */
    public final void showBuildingTypeDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        String[] list = new String[buildingTypes.size()];
        for (int i = 0; i < list.length; i++) {
            list[i] = buildingTypes.get(i).getName();
        }
        dialogBuilder.setItems(list, (dialogInterface, which) -> {
            ((NormalEditTextView) findCachedViewById(ViewIds.editBuildingType)).setText(list[which]);
            addressInfo.setBuildingTypeName(buildingTypes.get(which).getName());
            addressInfo.setBuildingTypeCode(buildingTypes.get(which).getCode());
        });
        Dialog dialog = dialogBuilder.create();
        dialog.show();
    }

    /**
     * The province id is stored as provinceCode. For example, picking the third entry stores
     * provinces.get(2).getId(), and the next amphur dialog lists only amphurs whose province code
     * equals it.
     */
    public final void showProvinceDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        String[] list = new String[provinces.size()];
        for (int i = 0; i < list.length; i++) {
            list[i] = provinces.get(i).getDescTh();
        }
        dialogBuilder.setItems(list, (dialogInterface, which) -> {
            ((NormalEditTextView) findCachedViewById(ViewIds.editProvince)).setText(list[which]);
            addressInfo.setProvinceCode(provinces.get(which).getId());
            addressInfo.setProvinceDesc(provinces.get(which).getDescTh());
        });
        Dialog dialog = dialogBuilder.create();
        dialog.show();
    }

    /**
     * Filters tambols by the amphur code already chosen; with no match, the dialog shows no items.
     */
    public final void showTambolDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        List<Tambol> list = new ArrayList<>();
        for (Tambol item : tambols) {
            if (Objects.equals(item.getAmphurCode(), addressInfo.getAmphurCode())) {
                list.add(item);
            }
        }
        String[] listDesc = new String[list.size()];
        for (int i = 0; i < listDesc.length; i++) {
            listDesc[i] = list.get(i).getTambolDesc();
        }
        // which indexes the filtered list, not tambols, so the code, description and zip are taken
        // from list.
        dialogBuilder.setItems(listDesc, (dialogInterface, which) -> {
            ((NormalEditTextView) findCachedViewById(ViewIds.editTambol)).setText(listDesc[which]);
            addressInfo.setTambolCode(list.get(which).getTambolCode());
            addressInfo.setTambolDesc(list.get(which).getTambolDesc());

            // The zip code comes from the chosen tambol and is written to both the record and the
            // field, which meets the zip-code check in the Next listener.
            addressInfo.setZipCode(list.get(which).getZipCode());
            ((NormalEditTextView) findCachedViewById(ViewIds.editZipCode)).setText(list.get(which).getZipCode());
        });
        Dialog dialog = dialogBuilder.create();
        dialog.show();
    }

    /**
     * Filters amphurs by the province code already chosen, in the same way showTambolDialog
     * filters by amphur.
     */
    public final void showAmphurDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        List<Amphur> list = new ArrayList<>();
        for (Amphur item : amphurs) {
            if (Objects.equals(item.getProvinceCode(), addressInfo.getProvinceCode())) {
                list.add(item);
            }
        }

        String[] listDesc = new String[list.size()];
        for (int i = 0; i < listDesc.length; i++) {
            listDesc[i] = list.get(i).getDescriptionTh();
        }
        dialogBuilder.setItems(listDesc, (dialogInterface, which) -> {
            ((NormalEditTextView) findCachedViewById(ViewIds.editAmphur)).setText(listDesc[which]);

            // The amphur id is stored as amphurCode, which is the key showTambolDialog filters on
            // next.
            addressInfo.setAmphurCode(list.get(which).getAmphurId());
            addressInfo.setAmphurDesc(list.get(which).getDescriptionTh());
        });
        Dialog dialog = dialogBuilder.create();
        dialog.show();
    }

    // Looks a view up by id once and keeps it for later calls
    public View findCachedViewById(int id) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    /**
     * Each getter returns the static list object itself, so a change made through it is seen by
     * every instance of this screen.
     */
    public static final class Companion {

        public final ArrayList<Amphur> getAmphurs() {
            return amphurs;
        }

        public final ArrayList<BuildingType> getBuildingTypes() {
            return buildingTypes;
        }

        public final ArrayList<Province> getProvinces() {
            return provinces;
        }

        public final ArrayList<Tambol> getTambols() {
            return tambols;
        }

        public final ArrayList<TitleName> getPrefixes() {
            return prefixes;
        }

        public final ArrayList<TitleOffice> getTitleOffices() {
            return titleOffices;
        }
    }

}
