/*
 * Displays a donation QR code from the "qrcode" extra, then saves an image of the whole root
 * layout to the Pictures/Umay+ media folder and shows a confirmation dialog. setupViews reads the
 * extra and calls initViews, which loads the QR with Glide and schedules showSavedDialog on the
 * image view after 1000 ms. showSavedDialog calls saveQrImage, which draws llRoot into a bitmap,
 * writes it as a JPEG to a MediaStore entry from createImageUri and requests a media scan. The
 * confirmation appears only when saveQrImage returns a file.
 */
package com.dormerex.android.umay.activitys;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dormerex.core.SessionManager;
import com.dormerex.core.ViewIds;
import com.dormerex.core.LoadingDialog2;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.io.File;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public final class EDoNationActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_e_donation;
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Source handed to Glide; it stays empty when the extras or the key are missing.
     */
    public String qrCode = "";

    public static final void onNextClicked(EDoNationActivity activity, View it) {
        activity.finish();
    }

    /**
     * Saves first, then shows the confirmation for 3000 ms only if the image was saved. Any
     * exception while building or showing the dialog is swallowed.
     */
    public static final void showSavedDialog(EDoNationActivity activity) {
        try {
            if (activity.saveQrImage() == null) {
                return;
            }
            LoadingDialog2 dialog = new LoadingDialog2(activity.getActivity(), R.style.AppTheme);
            dialog.setMessage("บันทึกรูปภาพเรียบร้อยแล้ว");

            dialog.show();
            // new Handler() binds to the current thread's Looper, so this must run on a thread
            // that has one, such as the main thread that runs view callbacks.
            new Handler().postDelayed(() -> dismissDialog(dialog), 3000);
        } catch (Exception ignored) {
        }
    }

    /**
     * Checks isShowing so a dialog that is already gone is not dismissed a second time; any error
     * is ignored.
     */
    public static final void dismissDialog(LoadingDialog2 dialog) {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    public final void initViews() {
        EDoNationActivity activity = this;
        FrameLayout flNext = (FrameLayout) findCachedView(ViewIds.flNext);
        flNext.setOnClickListener(view -> onNextClicked(activity, view));

        try {
            RequestBuilder<Drawable> qrBitmap = Glide.with(getActivity()).load(qrCode);
            ImageView imvQr = (ImageView) findCachedView(ViewIds.imageQRcode);
            qrBitmap.into(imvQr);
            // Save a snapshot of the screen to the gallery after a short delay
            imvQr.postDelayed(() -> showSavedDialog(activity), 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final File saveQrImage() {
        try {
            // The bitmap matches llRoot's measured size in ARGB_8888, which uses 4 bytes per
            // pixel; for example, 1080x1920 needs 8,294,400 bytes, about 8.3 MB.
            Bitmap bitmap = Bitmap.createBitmap(((LinearLayout) findCachedView(ViewIds.llRoot)).getMeasuredWidth(), ((LinearLayout) findCachedView(ViewIds.llRoot)).getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            ((LinearLayout) findCachedView(ViewIds.llRoot)).draw(canvas);
            Uri imgUri = createImageUri(getActivity());

            if (imgUri != null) {
                try (OutputStream outputStream = getContentResolver().openOutputStream(imgUri)) {
                    // Quality 100 is the highest JPEG setting; try-with-resources closes the
                    // stream before the scan is requested.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

                    // openOutputStream may return null. compress is still called first, so only flush
                    // is guarded.
                    if (outputStream != null) {
                        outputStream.flush();
                    }
                }

                String[] path = {imgUri.getPath()};
                // The scan callback onScanCompleted is empty, so the outcome of the scan is not
                // used.
                MediaScannerConnection.scanFile(getActivity(), path, null, (path1, uri) -> onScanCompleted(path1, uri));
                // showSavedDialog uses the returned File only to check success against null.
                File f = new File(SessionManager.Companion.getPath(getActivity(), imgUri));

                return f;
            } else {
                return null;
            }
        } catch (Throwable throwable) {
            // Throwable is caught, so errors such as OutOfMemoryError from a large bitmap also end
            // in null rather than escaping.
            throwable.printStackTrace();

            return null;
        }
    }

    public static final void onScanCompleted(String path, Uri uri) {
    }

    @Override
    public void setupViews() {
        try {
            Bundle bundle = getIntent().getExtras();
            bundle.getClass();
            String string = bundle.getString("qrcode", "");
            qrCode = string;
        } catch (Exception ignored) {
        }

        initViews();
    }

    public View findCachedView(int viewId) {
        Map<Integer, View> viewCache = this.viewCache;
        View cachedView = viewCache.get(viewId);
        View findViewById;
        if (cachedView == null) {
            findViewById = findViewById(viewId);
            if (findViewById == null) {
                return (View) null;
            } else {
                viewCache.put(viewId, findViewById);
            }

            return findViewById;
        } else {
            return cachedView;
        }
    }

    public final Uri createImageUri(Context context) {
        // The name has the form edonation_yyyyMMdd_HHmmss_.jpg in local time, so two saves within
        // the same second get the same display name.
        String filename = "edonation_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, filename + ".jpg");
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH is a MediaStore column from API 29 that places the entry under
        // Pictures/Umay+ in shared storage; insert returns null when no row is created, and
        // saveQrImage treats that as failure.
        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Umay+");

        ContentResolver contentResolver = context.getContentResolver();
        return contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }
}
