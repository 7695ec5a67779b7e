/*
 * Drives a screen where a customer picks a new due day, picks a matching salary date, attaches a
 * document photo, uploads it and then confirms by OTP. All form state lives in the shared
 * ChangeDueDao returned by AppConfig.instance.getAdConfig(): the radio and list handlers write the
 * new due and salary dates, the picker stores the processed photo file, and uploadTransactionData
 * reads all of them. A successful upload (status 1) calls requestOtp, whose success starts
 * OTPActivity, and an OK result for that request finishes the host activity. Either network step
 * that answers error_code 403 refreshes the token with a callback that repeats the same step.
 * Views are looked up through a per-fragment cache that is emptied when the view is destroyed.
 */
package com.dormerex.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.dormerex.android.umay.R;
import com.dormerex.android.umay.activitys.OTPActivity;
import com.dormerex.android.umay.views.NormalEditTextView;
import com.dormerex.android.umay.views.NormalTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ChangeDueFragment extends ScreenFragment{

    /**
     * Single shared holder for getTag and newInstance; the null marker argument only selects the
     * delegating constructor.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Mutable static tag shared by every instance; getTagValue and Companion.getTag both return
     * its current value.
     */
    public static String tag = "cdd";
    /**
     * View cache keyed by resource id, filled lazily by getCachedView and emptied by clearViews so
     * no cached view outlives its hierarchy.
     */
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<Integer, View>();

    /**
     * Handlers are static and take the fragment explicitly; bindListeners wires them up with
     * lambdas. Back ends the whole host activity, not just this fragment, and checkNotNull throws
     * if the fragment is no longer attached.
     */
    public static final void onBackClicked(ChangeDueFragment fragment, View view) {
        Activity activity = fragment.getActivity();
        Intrinsics.checkNotNull(activity);
        activity.finish();
    }

    /**
     * Cancel behaves exactly like back: the host activity is finished, and nothing in the shared
     * DAO is reset here.
     */
    public static final void onCancelClicked(ChangeDueFragment fragment, View view) {
        Activity activity = fragment.getActivity();
        Intrinsics.checkNotNull(activity);
        activity.finish();
    }

    /**
     * Returns the photo area to its empty state by showing the camera placeholder and hiding the
     * preview and the delete icon.
     */
    public static final void onDeleteImageClicked(ChangeDueFragment fragment, View view) {
        ((ImageView) fragment.getCachedView(ViewIds.iconDel)).setVisibility(View.GONE);
        ((LinearLayout) fragment.getCachedView(ViewIds.imageCamera)).setVisibility(View.VISIBLE);
        ((ImageView) fragment.getCachedView(ViewIds.imageDocument)).setVisibility(View.GONE);
        // Clearing the stored photo makes the next Confirm show the missing-photo message instead
        // of uploading; a null DAO is skipped.
        ChangeDueDao changeDueDao = AppConfig.instance.getAdConfig();
        if(changeDueDao != null) {
            changeDueDao.setPhotoUri((File) null);
        }
    }

    /**
     * Checks the form in a fixed order: first the new-date field must be non-empty, then the DAO
     * must hold a photo. Only when both hold is the upload started; otherwise one of two messages
     * is shown and the screen stays open.
     */
    public static final void onConfirmClicked(ChangeDueFragment fragment, View view) {
        String s;
        // Only the field's text is checked, so a date that a radio change has cleared from the
        // field counts as missing even if the DAO still holds it.
        boolean hasNewDate = ((NormalEditTextView) fragment.getCachedView(ViewIds.editNewDueDate)).getText().toString().length() > 0;
        if(hasNewDate) {
            ChangeDueDao changeDueDao = AppConfig.instance.getAdConfig();
            Intrinsics.checkNotNull(changeDueDao);
            if(changeDueDao.getPhotoUri() != null) {
                fragment.uploadTransactionData();
                return;
            }
            // Message used when a date is chosen but no photo is attached.
            s = "\u0e01\u0e23\u0e38\u0e13\u0e32\u0e16\u0e48\u0e32\u0e22\u0e23\u0e39\u0e1b\u0e2a\u0e25\u0e34\u0e1b\u0e40\u0e07\u0e34\u0e19\u0e40\u0e14\u0e37\u0e2d\u0e19\u0e2b\u0e23\u0e37\u0e2d \u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e23\u0e31\u0e1a\u0e23\u0e2d\u0e07\u0e40\u0e07\u0e34\u0e19\u0e40\u0e14\u0e37\u0e2d\u0e19";
        }
        else {
            // Message used when the new-date field is empty; the photo is not checked in this
            // case.
            s = "\u0e01\u0e23\u0e38\u0e13\u0e32\u0e40\u0e25\u0e37\u0e2d\u0e01\u0e27\u0e31\u0e19\u0e17\u0e35\u0e48\u0e23\u0e31\u0e1a\u0e40\u0e07\u0e34\u0e19\u0e40\u0e14\u0e37\u0e2d\u0e19";
        }
        fragment.showFinishingDialog(s, false);
    }

    public static final void onCameraClicked(ChangeDueFragment fragment, View view) {
        // Zero is PackageManager.PERMISSION_GRANTED. Without camera permission the method only
        // asks for it with request code 0x335 and returns, so the picker opens only on a tap made
        // while permission is already granted.
        if(ContextCompat.checkSelfPermission(fragment.requireActivity(), "android.permission.CAMERA") != 0) {
            ActivityCompat.requestPermissions(fragment.requireActivity(), new String[]{"android.permission.CAMERA"}, 0x335);
            return;
        }
        fragment.openImagePicker();
    }

    /**
     * Maps the checked radio to a due day string, stores it as the new due date and opens the
     * salary-date list for that day. For example, with rdoDue17 checked the DAO gets "17" and the
     * list shows the salary dates of the entry whose due date is "17". With no radio checked,
     * nothing happens.
     */
    public static final void onDueDateClicked(ChangeDueFragment fragment, View view) {
        ChangeDueDao changeDueDao;
        String s;
        if(((RadioButton) fragment.getCachedView(ViewIds.rdoDue2)).isChecked()) {
            changeDueDao = AppConfig.instance.getAdConfig();
            Intrinsics.checkNotNull(changeDueDao);
            s = "2";
        }
        else {
            if(((RadioButton) fragment.getCachedView(ViewIds.rdoDue17)).isChecked()) {
                changeDueDao = AppConfig.instance.getAdConfig();
                Intrinsics.checkNotNull(changeDueDao);
                s = "17";
            }
            else if(((RadioButton) fragment.getCachedView(ViewIds.rdoDue27)).isChecked()) {
                changeDueDao = AppConfig.instance.getAdConfig();
                Intrinsics.checkNotNull(changeDueDao);
                s = "27";
            }
            else {
                return;
            }
        }
        changeDueDao.setNewDueDate(s);
        fragment.showDueDatePicker(s);
    }

    /**
     * Any check change on this radio, checking or unchecking, empties the new-date field, so a
     * salary date picked for another due day cannot be confirmed.
     */
    public static final void onDue17Checked(ChangeDueFragment fragment, CompoundButton compoundButton, boolean z) {
        ((NormalEditTextView) fragment.getCachedView(ViewIds.editNewDueDate)).setText("");
    }

    /**
     * Clears the field for the day-27 radio; because the field text drives Confirm's check, a
     * fresh salary date must be picked after switching.
     */
    public static final void onDue27Checked(ChangeDueFragment fragment, CompoundButton compoundButton, boolean z) {
        ((NormalEditTextView) fragment.getCachedView(ViewIds.editNewDueDate)).setText("");
    }

    /**
     * Day-2 variant of the same clearing; the salary date already stored in the DAO is left as it
     * is.
     */
    public static final void onDue2Checked(ChangeDueFragment fragment, CompoundButton compoundButton, boolean z) {
        ((NormalEditTextView) fragment.getCachedView(ViewIds.editNewDueDate)).setText("");
    }

    /**
     * Puts the chosen list entry in the field and stores it as the new salary date; a null entry
     * is stored as an empty string while the field gets null.
     */
    public static final void onDueItemSelected(ChangeDueFragment fragment, String[] listDesc, DialogInterface dialogInterface, int which) {
        ((NormalEditTextView) fragment.getCachedView(ViewIds.editNewDueDate)).setText(listDesc[which]);
        ChangeDueDao changeDueDao = AppConfig.instance.getAdConfig();
        Intrinsics.checkNotNull(changeDueDao);
        String s = listDesc[which];
        if(s == null) {
            s = "";
        }
        changeDueDao.setNewSalaryDate(s);
    }

    /**
     * Static bridge so the picker's anonymous listener can run watermarking; it returns the
     * watermarked file or, on failure, the input file.
     */
    public static final File toWatermarkedFile(ChangeDueFragment fragment, File file) {
        return fragment.createWatermarkedFile(file);
    }

    /**
     * Called by RetryUploadCallback to repeat the upload after a token refresh.
     */
    public static final void retryUploadData(ChangeDueFragment fragment) {
        fragment.uploadTransactionData();
    }

    /**
     * Called after a successful upload, and by RetryOtpCallback after a token refresh.
     */
    public static final void retryRequestOtp(ChangeDueFragment fragment) {
        fragment.requestOtp();
    }

    /**
     * Inserts an empty JPEG entry into shared external images under Pictures/DocCapture, named
     * doc_ plus the yyyyMMdd_HHmmss timestamp plus _.jpg. The returned URI can be null if the
     * insert fails, in which case createWatermarkedFile keeps the original file.
     */
    public final Uri createImageUri(Context context) {
        String s = "doc_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";

        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, s+".jpg");
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        String RELATIVE_PATH = Environment.DIRECTORY_PICTURES+"/DocCapture";
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, RELATIVE_PATH);
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    public static final String getTagValue() {
        return ChangeDueFragment.tag;
    }

    /**
     * Layout inflated by onCreateView; it must contain every id read through ViewIds.
     */
    public final int getLayoutId() {
        return R.layout.activity_change_due;
    }

    /**
     * Empty hook invoked from onCreate with the saved state.
     */
    public final void initState(Bundle bundle) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(this.getLayoutId(), container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the cached views here stops getCachedView from handing out views of the
        // destroyed hierarchy once a new one is created.
        clearViews();
    }

    /**
     * Copies the customer name, office and current salary and due dates from the DAO into the
     * header, and greys out the radio for the current due day; with no DAO nothing is filled.
     */
    public final void updateDueUi() {
        ChangeDueDao changeDueDao = AppConfig.instance.getAdConfig();
        if(changeDueDao != null) {
            ((NormalTextView) this.getCachedView(ViewIds.textName)).setText(changeDueDao.getCustName());
            ((NormalTextView) this.getCachedView(ViewIds.textOffice)).setText(changeDueDao.getOfficeName());
            ((NormalTextView) this.getCachedView(ViewIds.textCurrentSalaryDate)).setText(changeDueDao.getCurrentSalaryDate());
            ((NormalTextView) this.getCachedView(ViewIds.textCurrentDueDate)).setText(changeDueDao.getCurrentDueDate());
            String s = changeDueDao.getCurrentDueDate();
            RadioButton rdoDue2 = (RadioButton) this.getCachedView(ViewIds.rdoDue2);
            RadioButton rdoDue17 = (RadioButton) this.getCachedView(ViewIds.rdoDue17);
            RadioButton rdoDue27 = (RadioButton) this.getCachedView(ViewIds.rdoDue27);
            // The current due date cannot be chosen again
            switch(s) {
                // For example, a current due date of "2" disables only rdoDue2; a value other than
                // 2, 17 or 27 leaves all three radios enabled.
                case "2": {
                    rdoDue2.setEnabled(false);
                    tintRadioButton(rdoDue2, Color.GRAY);

                    return;
                }
                case "17": {
                    rdoDue17.setEnabled(false);
                    tintRadioButton(rdoDue17, Color.GRAY);
                    return;
                }
                case "27": {
                    rdoDue27.setEnabled(false);
                    tintRadioButton(rdoDue27, Color.GRAY);
                }
            }
        }
    }

    /**
     * The first state is a negated attribute, which matches an unchecked button and gets gray; the
     * checked state gets checkedColor. Because the callers here pass Color.GRAY, a disabled radio
     * is gray in both states.
     */
    public final void tintRadioButton(RadioButton radioButton, int checkedColor) {

        radioButton.setButtonTintList(
                new ColorStateList(
                        new int[][]{
                                new int[]{-android.R.attr.state_checked},
                                new int[]{android.R.attr.state_checked},
                        },
                        new int[]{
                                Color.GRAY,
                                checkedColor
                        }
                )
        );

        radioButton.invalidate(); // refresh view after styling
    }

    /**
     * Fills the header name from the session (null text when there is no session), routes each
     * click and check change to its static handler, and colours the remark prefix.
     */
    public final void bindListeners() {
        TextView textView = (TextView) this.getCachedView(ViewIds.textFullname);
        EsbUserDao esbUser = AppConfig.instance.getSessionHandler();
        textView.setText(esbUser != null?esbUser.getCustomerNameTH():null);
        ((Button) this.getCachedView(ViewIds.buttonBack)).setOnClickListener((View v) -> onBackClicked(this, v));
        ((FrameLayout) this.getCachedView(ViewIds.flCancel)).setOnClickListener((View v) -> onCancelClicked(this, v));
        ((ImageView) this.getCachedView(ViewIds.iconDel)).setOnClickListener((View v) -> onDeleteImageClicked(this, v));
        ((FrameLayout) this.getCachedView(ViewIds.flConfirm)).setOnClickListener((View v) -> onConfirmClicked(this, v));
        ((LinearLayout) this.getCachedView(ViewIds.imageCamera)).setOnClickListener((View v) -> onCameraClicked(this, v));
        ((NormalEditTextView) this.getCachedView(ViewIds.editNewDueDate)).setOnClickListener((View v) -> onDueDateClicked(this, v));
        ((RadioButton) this.getCachedView(ViewIds.rdoDue2)).setOnCheckedChangeListener((CompoundButton cb, boolean checked) -> onDue2Checked(this, cb, checked));
        ((RadioButton) this.getCachedView(ViewIds.rdoDue17)).setOnCheckedChangeListener((CompoundButton cb, boolean checked) -> onDue17Checked(this, cb, checked));
        ((RadioButton) this.getCachedView(ViewIds.rdoDue27)).setOnCheckedChangeListener((CompoundButton cb, boolean checked) -> onDue27Checked(this, cb, checked));
        SpannableString spannableString = new SpannableString(((NormalTextView) this.getCachedView(ViewIds.textRemark)).getText());
        // Colours characters 0 to 9 of the remark, so the remark text must be at least 10
        // characters long or setSpan throws. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#e70286")), 0, 10, 33);
        ((NormalTextView) this.getCachedView(ViewIds.textRemark)).setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Both steps read views through getCachedView, which needs getView to be set, so they run
        // here after super rather than in onCreate.
        this.bindListeners();
        this.updateDueUi();
    }

    @Override
    public void clearViews() {
        this._$_findViewCache.clear();
    }

    /**
     * Opens a file picker on the parent fragment manager with its camera and gallery shortcuts
     * hidden. Only onFilePicked does any work, so a failed pick leaves the screen unchanged.
     */
    public final void openImagePicker() {
        FilePicker.Companion companion = FilePicker.Companion;

        FragmentManager fm = getParentFragmentManager();
        Intrinsics.checkNotNull(fm);

        final FilePicker filePickerDialog = FilePicker.Companion.newInstance(companion, fm, false, 2, null);

        final FilePickerDialog dialog = FilePickerDialog.Companion.newInstance();
        dialog.setShowCamera(false);
        dialog.setShowGallery(false);

        filePickerDialog.setPickerDialog(dialog);

        filePickerDialog.setListener(new FilePickerCallbacks.Listener(){
            @Override
            public void onPickStarted(long requestId) {
            }

            @Override
            public void onPickFailed(long requestId, Throwable th) {
            }

            @Override
            public void onFilePicked(long requestId, PickedFile pickedFile) {
                try {
                    Date d = new Date();
                    DateFormat.format("yyyy-MM-dd_hh:mm:ss", d);

                    new Intent();

                    Activity activity = getActivity();
                    Intrinsics.checkNotNull(activity);
                    File root = activity.getFilesDir();

                    // The destination folder is Doc under the app's internal files directory;
                    // mkdirs creates it on first use.
                    String SDCardRoot= root + File.separator + "Doc";

                    Random r = new Random();
                    // nextInt(90000) yields 0 to 89999, so the suffix is always five digits, from
                    // 10000 to 99999.
                    int i1 = (r.nextInt(90000) + 10000);

                    // The name is the Date.toString() text followed by the suffix, so a suffix of
                    // 48213 makes the name end in 48213.png.
                    String name= "" + d + i1 + ".png";
                    File storageDir = new File(SDCardRoot, name);

                    File mediaStorageDir = new File(SDCardRoot);
                    if (!mediaStorageDir.exists())
                    {
                        mediaStorageDir.mkdirs();
                    }
                    // overwrite is false, so an existing file with the same name makes copyTo
                    // throw, and the outer catch ends the handler.
                    FilesKt.copyTo(pickedFile.getFile(), storageDir, false, 8192);

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 1;
                    // Decodes at full size (sample size 1) and writes the bitmap back over the
                    // same file as JPEG at quality 100. Errors in this step are swallowed, and the
                    // handler carries on with whatever is on disk.
                    Bitmap bitmap = BitmapFactory.decodeFile(storageDir.getPath(), options);

                    File f1 = new File(SDCardRoot, name);
                    try (FileOutputStream ostream = new FileOutputStream(f1)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
                        ostream.flush();
                        bitmap.recycle();
                    } catch (Exception e) {

                    }

                    ((LinearLayout) getCachedView(ViewIds.imageCamera)).setVisibility(View.GONE);
                    ((ImageView) getCachedView(ViewIds.imageDocument)).setVisibility(View.VISIBLE);
                    ((ImageView) getCachedView(ViewIds.iconDel)).setVisibility(View.VISIBLE);

                    ChangeDueDao changeDueDao = AppConfig.instance.getAdConfig();
                    if (changeDueDao != null) {
                        // The DAO gets the watermarked file, or f1 itself when watermarking fails.
                        changeDueDao.setPhotoUri(toWatermarkedFile(ChangeDueFragment.this, f1));
                    }

                    // Disk and memory caching are off, so a later pick that resolves to the same
                    // path is decoded afresh instead of showing a cached image.
                    RequestOptions requestOptions = new RequestOptions()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true);
                    RequestManager imageRequest = Glide.with(((ImageView) getCachedView(ViewIds.imageDocument)).getContext());
                    ChangeDueDao currentDao = AppConfig.instance.getAdConfig();
                    imageRequest.load(currentDao != null ? currentDao.getPhotoUri() : null).apply(requestOptions)
                        .into(((ImageView) getCachedView(ViewIds.imageDocument)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        filePickerDialog.showPicker();
    }


	/**
	 * Shows the loading indicator and asks the server for an OTP; every response or failure path
	 * dismisses the indicator before doing anything else.
	 */
	public final void requestOtp() {
            showLoading();

            ApiService apiService = ApiClient2.instance.getApiService();

            ApiService.apiCalls.requestOtpChangeDue(apiService, AppConfig.instance.getAppNameValue(), null, 2, null)
                    .enqueue(new Callback<ResponseBody>(){

                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            dismissLoading();
                            if(response.isSuccessful()) {
                                try {
                                    ResponseBody responseBody = response.body();
                                    String responseText = responseBody == null ? null : responseBody.string();
                                    Intrinsics.checkNotNull(responseText);
                                    JsonWrapper jsonWrapper = new JsonWrapper(responseText);
                                    // On status 1, the data field is decrypted into JSON carrying
                                    // mobileNumber and refOTP. These go to OTPActivity together
                                    // with the user id, the transaction file id and the change-due
                                    // type.
                                    if(jsonWrapper.getIntOrDefault("status", 0) == 1) {
                                        String data = jsonWrapper.getString("data");
                                        String decryptedData = new Decryptor().decrypt(data);
                                        JsonWrapper json = new JsonWrapper(decryptedData);

                                        String currentMobileno = json.getString("mobileNumber");
                                        String refOTP = json.getString("refOTP");
                                        EsbUserDao esbUser = AppConfig.instance.getSessionHandler();
                                        Intrinsics.checkNotNull(esbUser);
                                        UserInfo userInfo = new UserInfo(esbUser.getId(), null, null, null, null, null, null, null, null, null, false, 0x7FE, null);
                                        Intent intent = new Intent(getActivity(), OTPActivity.class);
                                        intent.putExtra("user", userInfo);
                                        intent.putExtra("refOTP", refOTP);
                                        intent.putExtra("mobileNumber", currentMobileno);
                                        ChangeDueDao changeDueDao = AppConfig.instance.getAdConfig();
                                        intent.putExtra("transactionFileId", changeDueDao != null ? changeDueDao.getTransactionFileId() : null);
                                        intent.putExtra("type", OTPActivity.Companion.getChangeDueType());
                                        ComponentActivity activity = getActivity();
                                        Intrinsics.checkNotNull(activity);
                                        // Request code 0x8E is the one onActivityResult checks
                                        // before finishing the host activity.
                                        activity.startActivityForResult(intent, 0x8E);
                                    }
                                    else if(jsonWrapper.getIntOrDefault("error_code", 0) == 403) {
                                        // RetryOtpCallback, passed to refreshToken, repeats this
                                        // request when its hide is called.
                                        refreshToken(new RetryOtpCallback(ChangeDueFragment.this));
                                    }
                                    else {
                                        // Other server errors show friendly_msg_th, or an empty
                                        // message when that key is absent.
                                        showFinishingDialog(jsonWrapper.getStringOrDefault("friendly_msg_th", ""), false);
                                    }
                                }
                                catch(Exception exception) {
                                    exception.printStackTrace();
                                    // A body that cannot be read or decrypted, or a missing
                                    // session user, falls back to the generic notice text.
                                    showFinishingDialog(String.valueOf(AppConfig.instance.getNoticeText()), false);
                                }
                            }
                            else {
                                showFinishingDialog(String.valueOf(AppConfig.instance.getNoticeText()), false);
                            }

                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            dismissLoading();

                            try {
                                showFinishingDialog(AppConfig.instance.getNoticeText(), false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

        }
    /**
     * Finds the first DueDateInfo whose due date equals dueDateValue and lists its salary dates in
     * a dialog; no DAO or no match shows nothing. For example, for "27" with salary dates [A, B]
     * the dialog has two rows, and tapping the second stores B through onDueItemSelected.
     */
    public final void showDueDatePicker(String dueDateValue) {
        if(AppConfig.instance.getAdConfig() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity());
        ChangeDueDao changeDueDao = AppConfig.instance.getAdConfig();
        Intrinsics.checkNotNull(changeDueDao);
        Iterator iterator = changeDueDao.getListDueDateInfo().iterator();
        Object found = null;
        while(true) {
            if(!iterator.hasNext()) {
                break;
            }
            Object next = iterator.next();
            if(Intrinsics.areEqual(((DueDateInfo) next).getDuedate(), dueDateValue)) {
                found = next;
                break;
            }
        }
        DueDateInfo dueDateInfo = (DueDateInfo) found;
        if(dueDateInfo != null) {
            ArrayList<String> listDate = dueDateInfo.getSalaryDates();
            String[] salaryDates = new String[listDate.size()];
            int x = listDate.size();
            // The list is copied into an array because setItems takes CharSequence[]; the lambda
            // captures the same array to resolve the tapped index.
            for(int y = 0; y < x; ++y) {
                salaryDates[y] = listDate.get(y);
            }
            builder.setItems(salaryDates, (DialogInterface dialogInterface, int which) -> onDueItemSelected(this, salaryDates, dialogInterface, which));
            Dialog dialog = builder.create();
            dialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0xFFFFFFFF is -1, Activity.RESULT_OK. Only an OK result for request code 0x8E finishes
        // the host activity; any other result leaves the screen open.
        if(resultCode == 0xFFFFFFFF) {
            if(requestCode == 0x8E) {
                Activity activity = getActivity();
                Intrinsics.checkNotNull(activity);
                activity.finish();
            }
        }
    }

    /**
     * Returns the cached view, or looks it up under the fragment's root and caches it; ids that
     * are not found are not cached and yield null. Before onCreateView or after onDestroyView
     * getView is null, so callers that cast and dereference the result must run while the view
     * exists.
     */
    public View getCachedView(int id) {
        View view=this._$_findViewCache.get(id);
        if(view == null) {
            View root = getView();
            if(root != null) {
                view=root.findViewById(id);
                if(view != null) {
                    this._$_findViewCache.put(id, view);
                }
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * Builds the document image: sets a date caption, shows the photo in the watermark ImageView,
     * draws the rootA4 layout into a bitmap, saves it as JPEG through MediaStore and returns the
     * file behind the new entry. Any Throwable, or a null MediaStore URI, returns originalFile
     * unchanged.
     */
    public final File createWatermarkedFile(File originalFile) {
        try{
            Date d = new Date();

            // The date, year and time parts all come from the same Date d, so the caption pieces
            // always agree.
            String mSelectedDate = new SimpleDateFormat("dd/MM").format(d);
            String mSelectedYear = new SimpleDateFormat("yyyy").format(d);
            // Buddhist calendar year
            int mBYear = Integer.parseInt(mSelectedYear)+543;
            String mSelectedTime = new SimpleDateFormat("HH:mm").format(d);
            ((TextView)getCachedView(ViewIds.textDocDate)).setText("เมื่อวันที่ "+ mSelectedDate+"/"+mBYear+" เวลา "+ mSelectedTime+" น.");

            File bmpFile =  new File(originalFile.getPath());
            if (bmpFile.exists()) {
                // A file that no longer exists is skipped, so the image view keeps its previous
                // bitmap.
                Bitmap bitmapFile = BitmapFactory.decodeFile(bmpFile.getAbsolutePath());
                ((ImageView)getCachedView(ViewIds.imageWaterMark)).setImageBitmap(bitmapFile);
            }

            // Render the A4 layout, photo and date overlay, into one image
            Bitmap b = Bitmap.createBitmap(((FrameLayout) getCachedView(ViewIds.rootA4)).getMeasuredWidth(), ((FrameLayout) getCachedView(ViewIds.rootA4)).getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            // Drawing uses the layout's last measured size; if rootA4 has not been measured,
            // createBitmap above throws for a zero size and originalFile is returned.
            Canvas c = new Canvas(b);
            ((FrameLayout) getCachedView(ViewIds.rootA4)).draw(c);



            Context context = requireContext();
            Uri uri = createImageUri(context);
            if (uri!=null)
            {
                try (OutputStream output = requireActivity().getContentResolver().openOutputStream(uri)) {
                    // openOutputStream may return null. The null check guards flush.
                    b.compress(Bitmap.CompressFormat.JPEG, 100, output);
                    if (output != null) {
                        output.flush();
                    }
                }

                // Asks the media scanner to index the new entry; its completion callback does
                // nothing.
                String[] files = new String[]{uri.getPath()};

                MediaScannerConnection.scanFile(
                    requireActivity(),
                    files,
                    null,
                    (String scannedPath, Uri scannedUri) -> onScanCompleted(scannedPath, scannedUri));

                // SessionManager converts the content URI to a file path; that File, not the URI,
                // is what uploadTransactionData later reads.
                String filePath = SessionManager.instance.getPathFromUri(requireActivity(), uri);
                return new File(filePath);
            }
        }
        catch(Throwable e){
            e.printStackTrace();
        }

        return originalFile;
    }

    /**
     * Sends the photo and the change request, returning silently without showing loading when the
     * DAO or its photo is missing. The whole file is read into memory, encrypted and sent as one
     * file[] part named with the current millisecond time plus _1.jpeg, alongside an encrypted
     * JSON body.
     */
    public final void uploadTransactionData() {
        if(AppConfig.instance.getAdConfig() == null) {
            return;
        }
        ChangeDueDao changeDueDao = AppConfig.instance.getAdConfig();
        Intrinsics.checkNotNull(changeDueDao);
        if(changeDueDao.getPhotoUri() == null) {
            return;
        }
        this.showLoading();
        ArrayList fileuploadRequest = new ArrayList();
        Decryptor responseDecryptor = new Decryptor();
        ChangeDueDao changeDueDao1 = AppConfig.instance.getAdConfig();
        Intrinsics.checkNotNull(changeDueDao1);
        File docFile = changeDueDao1.getPhotoUri();
        Intrinsics.checkNotNull(docFile);
        File bmpFile = new File(docFile.getPath());
        byte[] docBytes = FilesKt.readBytes(bmpFile);
        RequestBody requestFile = RequestBody.create(MediaType.parse("text/plain"), responseDecryptor.encryptBytes(docBytes));
        fileuploadRequest.add(MultipartBody.Part.createFormData("file[]", new Date().getTime() + "_1.jpeg", requestFile));
        JSONObject jObjectFras2 = new JSONObject();
        try {
            ChangeDueDao changeDueDao2 = AppConfig.instance.getAdConfig();
            Intrinsics.checkNotNull(changeDueDao2);
            // The JSON carries the transaction file id under transaction_field, the new salary and
            // due dates, the app name value as device_id, and device info. A put failure is
            // ignored, and the JSON built so far is still sent.
            jObjectFras2.put("transaction_field", changeDueDao2.getTransactionFileId());
            ChangeDueDao changeDueDao3 = AppConfig.instance.getAdConfig();
            Intrinsics.checkNotNull(changeDueDao3);
            jObjectFras2.put("new_salary_date", changeDueDao3.getNewSalaryDate());
            ChangeDueDao changeDueDao4 = AppConfig.instance.getAdConfig();
            Intrinsics.checkNotNull(changeDueDao4);
            jObjectFras2.put("new_due_date", changeDueDao4.getNewDueDate());
            jObjectFras2.put("device_id", AppConfig.instance.getAppNameValue());
            jObjectFras2.put("device_info", DeviceInfo.INSTANCE.buildDeviceInfo());
        }
        catch(Exception ignored) {
        }
        String jsonString = jObjectFras2.toString();
        RequestBody jsonBody = RequestBody.create(MediaType.parse("text/plain"), responseDecryptor.encrypt(jsonString));
        ApiClient3.instance.getApiService().saveChangeDueTrans(fileuploadRequest, jsonBody).enqueue(new Callback<ResponseBody>(){

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ChangeDueFragment.this.dismissLoading();
                if(response.isSuccessful()) {
                    try {
                        String s4;
                        ResponseBody responseBody = response.body();
                        if (responseBody == null) {
                            s4 = null;
                        } else {
                            s4 = responseBody.string();
                        }
                        Intrinsics.checkNotNull(s4);
                        JsonWrapper jsonObject = new JsonWrapper(s4);
                        // Status 1 moves straight on to the OTP request; a 403 refreshes the
                        // token, with RetryUploadCallback repeating the upload; anything else
                        // shows friendly_msg_th.
                        if(jsonObject.getIntOrDefault("status", 0) == 1) {
                            ChangeDueFragment.retryRequestOtp(ChangeDueFragment.this);
                        }
                        else if (jsonObject.getIntOrDefault("error_code", 0) == 403) {
                            ChangeDueFragment.this.refreshToken(new RetryUploadCallback(ChangeDueFragment.this));
                        } else {
                            ChangeDueFragment.this.showFinishingDialog(jsonObject.getStringOrDefault("friendly_msg_th", ""), false);
                        }
                    }
                    catch(Exception ignored) {
                        // An empty body or a parse error falls back to the generic notice text.
                        ChangeDueFragment.this.showFinishingDialog(String.valueOf(AppConfig.instance.getNoticeText()), false);
                    }
                }
                else {
                    ChangeDueFragment.this.showFinishingDialog(String.valueOf(AppConfig.instance.getNoticeText()), false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ChangeDueFragment.this.dismissLoading();
                try {
                    ChangeDueFragment.this.showFinishingDialog(AppConfig.instance.getNoticeText(), false);
                }
                catch(Exception exception) {
                    exception.printStackTrace();
                }
            }
        });

    }


    /**
     * No-op callback for the media scan started in createWatermarkedFile.
     */
    public static final void onScanCompleted(String s, Uri uri) {
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getTag() {
            return tag;
        }

        /**
         * Creates the fragment with an empty argument bundle; no state is passed through it.
         */
        public final ChangeDueFragment newInstance()  {
            ChangeDueFragment instance = new ChangeDueFragment();
            Bundle args = new Bundle();
            instance.setArguments(args);
            return instance;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initState is empty, so creation does nothing beyond the superclass.
        super.onCreate(savedInstanceState);
        this.initState(savedInstanceState);
    }


}
