/*
 * Shows a sample document picture and title for one numbered step and, when the accept area is
 * tapped, obtains camera permission and opens a file picker. The step travels from
 * Factory.newInstance through the "step" argument into onCreate. It then drives both the sample
 * chosen in onViewCreated and the picker options in openCameraCapture. A picked image is copied
 * into a Doc folder under the app's files directory, re-encoded as JPEG at a quality chosen from
 * its size, and returned to the host activity as the "file" extra with RESULT_OK before the
 * activity finishes. Views are looked up through a cache that onDestroyView empties.
 */
package com.dormerex.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import com.dormerex.android.umay.R;
import com.dormerex.android.umay.views.NormalTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IdCardSampleFragment extends ScreenFragment {

    /**
     * Creates instances; the DefaultConstructorMarker overload only forwards to the no-argument
     * constructor.
     */
    public static final class Factory {
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Factory() {
        }

        public final String getTag() {
            return IdCardSampleFragment.getFragmentTag();
        }

        /**
         * Stores the step in the arguments Bundle, which the fragment keeps across recreation;
         * onCreate reads it back under the same "step" key.
         */
        public final IdCardSampleFragment newInstance(int i) {
            IdCardSampleFragment idCardSampleFragment = new IdCardSampleFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("step", i);
            idCardSampleFragment.setArguments(bundle);
            return idCardSampleFragment;
        }
    }

    public static final String getFragmentTag() {
        return tag;
    }

    public static final void onAcceptClick(IdCardSampleFragment idCardSampleFragment, View view) {
        // Any result other than 0 (granted) requests the camera permission with request code 821
        // and returns without opening the capture; only an already granted permission opens it in
        // this call.
        if (PermissionHelper.checkSelfPermission(idCardSampleFragment.requireActivity(), "android.permission.CAMERA") != 0) {
            ActivityCompat.requestPermissions(idCardSampleFragment.requireActivity(), new String[]{"android.permission.CAMERA"}, 821);
        } else {
            idCardSampleFragment.openCameraCapture();
        }
    }

    /**
     * Maps view ids to views already found in the current view tree; it is cleared in
     * onDestroyView so views of a destroyed tree are never returned.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    public static final Factory factory = new Factory(null);
    public static String tag = "ics";
    public final int requestCode = 177;
    public int step;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(getLayoutRes(), viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((FrameLayout) findCachedView(ViewIds.flAccept)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                IdCardSampleFragment.onAcceptClick(IdCardSampleFragment.this, view2);
            }
        });
        // Step 0, the value when no arguments were set, and any value above 8 fall to default and
        // leave the inflated layout unchanged.
        switch (this.step) {
            case 1:
                ((NormalTextView) findCachedView(ViewIds.textTitle)).setText("\u0e15\u0e31\u0e27\u0e2d\u0e22\u0e48\u0e32\u0e07\u0e2a\u0e33\u0e40\u0e19\u0e32\u0e1a\u0e31\u0e15\u0e23\u0e1b\u0e23\u0e30\u0e0a\u0e32\u0e0a\u0e19");
                ((ImageView) findCachedView(ViewIds.imageSample)).setImageResource(R.drawable.edit_aw_id_doc_01);
                return;
            // Steps 2 and 8 show the same title and sample image.
            case 2:
            case 8:
                ((NormalTextView) findCachedView(ViewIds.textTitle)).setText("\u0e15\u0e31\u0e27\u0e2d\u0e22\u0e48\u0e32\u0e07 Slip/\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e23\u0e31\u0e1a\u0e23\u0e2d\u0e07\u0e40\u0e07\u0e34\u0e19\u0e40\u0e14\u0e37\u0e2d\u0e19");
                ((ImageView) findCachedView(ViewIds.imageSample)).setImageResource(R.drawable.edit_aw_id_doc_02);
                return;
            case 3:
                ((NormalTextView) findCachedView(ViewIds.textTitle)).setText("\u0e15\u0e31\u0e27\u0e2d\u0e22\u0e48\u0e32\u0e07 \u0e1a\u0e31\u0e0d\u0e0a\u0e35\u0e18\u0e19\u0e32\u0e04\u0e32\u0e23");
                ((ImageView) findCachedView(ViewIds.imageSample)).setImageResource(R.drawable.edit_aw_id_doc_03);
                return;
            case 4:
                ((NormalTextView) findCachedView(ViewIds.textTitle)).setText("\u0e15\u0e31\u0e27\u0e2d\u0e22\u0e48\u0e32\u0e07 \u0e40\u0e2d\u0e01\u0e2a\u0e32\u0e23\u0e41\u0e2a\u0e14\u0e07\u0e23\u0e32\u0e22\u0e44\u0e14\u0e49\u0e2d\u0e37\u0e48\u0e19\u0e46");
                ((ImageView) findCachedView(ViewIds.imageSample)).setImageResource(R.drawable.edit_aw_id_doc_04);
                return;
            case 5:
                ((NormalTextView) findCachedView(ViewIds.textTitle)).setText("\u0e15\u0e31\u0e27\u0e2d\u0e22\u0e48\u0e32\u0e07 \u0e40\u0e2d\u0e01\u0e2a\u0e32\u0e23\u0e2d\u0e37\u0e48\u0e19\u0e46");
                ((ImageView) findCachedView(ViewIds.imageSample)).setImageResource(R.drawable.edit_aw_id_doc_05);
                return;
            // Steps 6 and 7 also replace the accept button text; the other steps keep the layout's
            // text.
            case 6:
                ((NormalTextView) findCachedView(ViewIds.textTitle)).setText("\u0e15\u0e31\u0e27\u0e2d\u0e22\u0e48\u0e32\u0e07\u0e2a\u0e33\u0e40\u0e19\u0e32\u0e1a\u0e31\u0e15\u0e23\u0e1b\u0e23\u0e30\u0e0a\u0e32\u0e0a\u0e19");
                ((NormalTextView) findCachedView(ViewIds.textAccept)).setText("\u0e16\u0e48\u0e32\u0e22\u0e23\u0e39\u0e1b");
                ((ImageView) findCachedView(ViewIds.imageSample)).setImageResource(R.drawable.img_idcard_example);
                return;
            case 7:
                ((NormalTextView) findCachedView(ViewIds.textTitle)).setText("\u0e15\u0e31\u0e27\u0e2d\u0e22\u0e48\u0e32\u0e07 \u0e40\u0e2d\u0e01\u0e2a\u0e32\u0e23\u0e2d\u0e37\u0e48\u0e19\u0e46");
                ((NormalTextView) findCachedView(ViewIds.textAccept)).setText("\u0e16\u0e48\u0e32\u0e22\u0e23\u0e39\u0e1b");
                ((ImageView) findCachedView(ViewIds.imageSample)).setImageResource(R.drawable.img_sheet_example);
                return;
            default:
                return;
        }
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
    }

    /**
     * Only found views are cached; a miss, including a call before the view exists or after it is
     * gone, returns null and the lookup is retried on the next call.
     */
    public View findCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = getView();
            view = rootView != null ? rootView.findViewById(i) : null;
            if (view == null) {
                return view;
            }
            map.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Integer division truncates: 12287 bytes give 11, and anything under 1024 bytes gives 0.
     */
    public final long getFileSizeKb(File file) {
        return file.length() / 1024;
    }

    public final int getLayoutRes() {
        return R.layout.fragment_id_card_sample;
    }

    public final void readArguments(Bundle bundle) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        readArguments(bundle);
        // Without arguments the step stays 0, so onViewCreated sets no sample.
        if (getArguments() != null) {
            this.step = requireArguments().getInt("step", 0);
        }
    }

    public final void openCameraCapture() {
        FilePicker.Companion companion = FilePicker.Companion;
        FragmentManager fragmentManager = requireFragmentManager();
        FilePicker dialog = FilePicker.Companion.newInstance(companion, fragmentManager, false, 2, null);
        FilePickerDialog picker = FilePickerDialog.Companion.newInstance();
        // File browsing is turned off for every step; steps 6, 7 and 8 also turn off the gallery
        // option, while the other steps keep it.
        picker.setShowFiles(false);
        int i = this.step;
        if (i == 6 || i == 7 || i == 8) {
            picker.setShowGallery(false);
        }
        dialog.setPicker(picker);
        // Disables the accept area while a pick runs and re-enables it only on failure; after a
        // successful pick the activity finishes, so the area stays disabled.
        dialog.setCallbacks(new FilePickerCallbacks.Listener() {
            @Override
            public void onPickStarted(long j) {
                ((FrameLayout) IdCardSampleFragment.this.findCachedView(ViewIds.flAccept)).setClickable(false);
            }

            @Override
            public void onPickFailed(long j, Throwable th) {
                ((FrameLayout) IdCardSampleFragment.this.findCachedView(ViewIds.flAccept)).setClickable(true);
            }

            @Override
            public void onFilePicked(long j, PickedFile pickedFile) {
                try {
                    Date date = new Date();
                    CharSequence dateText = DateFormat.format("yyyy-MM-dd_hh:mm:ss", date);
                    Intent intent = new Intent();
                    Activity activity = IdCardSampleFragment.this.getActivity();
                    File filesDir = activity.getFilesDir();
                    String docDir = File.separator + "Doc";
                    // nextInt(90000) yields 0 to 89999, so the suffix is always five digits, 10000
                    // to 99999; the file name is the formatted stamp, those digits and ".png".
                    int suffix = new Random().nextInt(90000) + 10000;
                    File copiedFile = new File(filesDir + docDir, "" + dateText + suffix + ".png");
                    File dir = new File(filesDir + docDir);
                    // Creates the Doc folder on first use, before anything is copied into it.
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // Overwrite is false, so an existing target makes copyTo throw and the catch
                    // block finishes the activity without a result; 8192 is the copy buffer size.
                    FilesKt.copyTo(pickedFile.getFile(), copiedFile, false, 8192);
                    // The size is measured on the copy: 10 KB, for example, falls in the 9 KB band
                    // and gives quality 75, while anything under 3 KB gives 95.
                    int sizeKb = (int) IdCardSampleFragment.this.getFileSizeKb(copiedFile);
                    // The larger the size, the lower the JPEG quality
                    int quality = sizeKb >= 13 ? 60
                            : sizeKb >= 11 ? 70 : sizeKb >= 9 ? 75 : sizeKb >= 7 ? 80 : sizeKb >= 5 ? 85 : sizeKb >= 3 ? 90 : 95;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A sample size of 1 decodes at full resolution; if the file can't be decoded,
                    // decodeFile returns null, compress then throws, and the catch block handles
                    // it.
                    options.inSampleSize = 1;
                    Bitmap bitmap = BitmapFactory.decodeFile(copiedFile.getPath(), options);
                    // Same directory and name as copiedFile, so the re-encoded bytes replace the
                    // copy; the bitmap is already decoded into memory, so truncating the file when
                    // the stream opens does not lose its pixels.
                    File outputFile = new File(filesDir + docDir, "" + dateText + suffix + ".png");
                    // A failure while writing is passed to the outer handler, so no result is sent.
                    try (FileOutputStream stream = new FileOutputStream(outputFile)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
                        stream.flush();
                        stream.close();
                        // Frees the bitmap's pixel memory once it has been written out.
                        bitmap.recycle();
                    }
                    // The File object itself goes into the extra under the key "file".
                    intent.putExtra("file", outputFile);
                    Activity resultActivity = IdCardSampleFragment.this.getActivity();
                    resultActivity.setResult(Activity.RESULT_OK, intent);
                    Activity finishingActivity = IdCardSampleFragment.this.getActivity();
                    finishingActivity.finish();
                } catch (Exception e) {
                    // Any failure, from the copy to the result, only prints the trace and
                    // finishes; no setResult call is made on this path, so the caller gets
                    // Android's default RESULT_CANCELED.
                    e.printStackTrace();
                    Activity activity = IdCardSampleFragment.this.getActivity();
                    activity.finish();
                }
            }
        });
        dialog.open();
    }
}
