/*
 * Shows one bill's payment code in two interchangeable forms, a 1D barcode and a QR code, and can
 * save the visible share frame as a JPEG in the gallery. Companion.newInstance puts the bill into
 * the arguments, onCreate reads it back, and onViewCreated wires the click handlers before
 * showBillData fills the views and starts in barcode mode. showBarcode and showQrCode swap which
 * views are visible and record the mode in paymentMethod, which createImageUri puts into the saved
 * file's name. All view lookups go through findCachedView, whose cache onDestroyView empties.
 */
package com.dormerex.core;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.text.StringsKt;
import androidx.fragment.app.FragmentActivity;
import com.google.zxing.BarcodeFormat;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.views.BarcodeImageView;
import com.dormerex.android.umay.views.NormalTextView;

import java.io.File;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BillPaymentFragment extends ScreenFragment {
    public static final Companion Companion = new Companion();
    /**
     * Static and non-final, so reassigning it changes the tag that getCurrentTag and
     * Companion.getTag return for every instance.
     */
    public static String currentTag = "bpf";

    public float zoomScale = 1.0f;

    /**
     * The bill read from the arguments in onCreate; while it is null, showBillData does nothing.
     */
    public CheckPaymentDao billData;

    /**
     * Set to "barcode" or "qrcode" by the mode switches; it stays empty if no switch has run, so a
     * save at that point yields a name like "bill_payment__" plus the time stamp.
     */
    public String paymentMethod = "";

    /**
     * Holds views of the current view hierarchy only; clearViews empties it when the view is
     * destroyed, so a recreated view is looked up afresh.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public BillPaymentFragment() {
        super();
    }

    /**
     * Bound to the QR frame in setupListeners, where it replaces the onQrCodeClicked binding; both
     * only call showQrCode.
     */
    public static final void onQrCodeSelected(BillPaymentFragment self, View view) {
        self.showQrCode();
    }

    public static final void onSaveClicked(BillPaymentFragment self, View view) {
        self.saveImage();
    }

    /**
     * Receives the media scanner's result from saveImage and ignores it.
     */
    public static final void onScanCompleted(String path, Uri uri) { }

    public static final String getCurrentTag() {
        return currentTag;
    }

    /**
     * Closes the whole host activity, not just this fragment.
     */
    public static final void onBackClicked(BillPaymentFragment self, View view) {
        self.requireActivity().finish();
    }

    public static final void onBarcodeClicked(BillPaymentFragment self, View view) {
        self.showBarcode();
    }

    public static final void onQrCodeClicked(BillPaymentFragment self, View view) {
        self.showQrCode();
    }

    public final int getLayoutId() {
        return R.layout.activity_bill_payment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the bill that Companion.newInstance stored under "data". If getArguments() is null or the
        // read throws, billData stays null and showBillData later draws nothing.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            try {
                // The cast expects the parcelable under "data" to be a CheckPaymentDao; a
                // ClassCastException ends in the empty catch and leaves billData null.
                billData = (CheckPaymentDao) requireArguments().getParcelable("data");
            } catch (Exception e) {
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Listeners are attached before the bill is shown. Both cast findCachedView results
        // without a null check, so they need getView() to return the view root by now.
        super.onViewCreated(view, savedInstanceState);
        setupListeners();
        showBillData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views so that none from the destroyed hierarchy are reused.
        clearViews();
    }

    @Override
    public void clearViews() {
        viewCache.clear();
    }

    // Looks up a view of the fragment by id and caches it.
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        // Misses are not cached, so an id that is not found, or is asked for before the view
        // exists, is searched again on the next call; both cases return null.
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    /**
     * Fills both code labels, the barcode view and the QR image from the same barcode string, then
     * switches to barcode mode as the default.
     */
    public final void showBillData() {
        if (this.billData != null) {
            TextView textView = (NormalTextView) findCachedView(ViewIds.textSR);
            CheckPaymentDao data = this.billData;
            // Carriage returns become spaces for the labels only; e.g. "123\r456" is shown as "123
            // 456", while setBarcode below gets the unchanged string.
            textView.setText(StringsKt.replace(data.getBarcode(), "\r", " ", false));
            TextView textView2 = (NormalTextView) findCachedView(ViewIds.textSR2);
            CheckPaymentDao data2 = this.billData;
            textView2.setText(StringsKt.replace(data2.getBarcode(), "\r", " ", false));
            BarcodeImageView barcodeView = (BarcodeImageView) findCachedView(ViewIds.imageBarcode);
            CheckPaymentDao data3 = this.billData;
            barcodeView.setBarcode(data3.getBarcode());
            // A QR generation failure is only logged: the QR view keeps its earlier image, and
            // showBarcode still runs so the screen ends in barcode mode.
            try {
                ImageView qrView = (ImageView) findCachedView(ViewIds.imageQRcode);
                FragmentActivity activity = getActivity();
                CheckPaymentDao data4 = this.billData;
                qrView.setImageBitmap(CodeBitmapHelper.create(activity, data4.getBarcode(), BarcodeFormat.QR_CODE));
            } catch (Exception e) {
                e.printStackTrace();
            }
            showBarcode();
        }
    }

    /**
     * Selects barcode mode: highlights the barcode tab label, greys the QR label, shows the
     * barcode, the first label and the first remark, and hides their QR counterparts.
     */
    public final void showBarcode() {
        paymentMethod = "barcode";
        ((NormalTextView) findCachedView(ViewIds.textBarcode)).setTextColor(getResources().getColor(R.color.colorBGBlue3));
        ((NormalTextView) findCachedView(ViewIds.textQRCode)).setTextColor(getResources().getColor(R.color.colorTextGray));
        ((ImageView) findCachedView(ViewIds.imageQRcode)).setVisibility(View.GONE);
        ((BarcodeImageView) findCachedView(ViewIds.imageBarcode)).setVisibility(View.VISIBLE);
        ((NormalTextView) findCachedView(ViewIds.textSR)).setVisibility(View.VISIBLE);
        ((NormalTextView) findCachedView(ViewIds.textSR2)).setVisibility(View.GONE);
        // The highlighted copy of textRemark's text is also set on textRemark2 below, so after
        // this call both remarks show the same text.
        int textRemark = ViewIds.textRemark;
        ((NormalTextView) findCachedView(textRemark)).setVisibility(View.VISIBLE);
        int textRemark2 = ViewIds.textRemark2;
        ((NormalTextView) findCachedView(textRemark2)).setVisibility(View.GONE);
        // Highlights a fixed range of the remark text.
        SpannableString remark = new SpannableString(((NormalTextView) findCachedView(textRemark)).getText().toString());
        // Colours characters 78 through 88, because the end index 89 is exclusive; setSpan throws
        // if the remark is shorter than 89 characters. The flag 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        remark.setSpan(new ForegroundColorSpan(Color.parseColor("#03a7e9")), 78, 89, 33);
        ((NormalTextView) findCachedView(textRemark)).setText(remark, TextView.BufferType.SPANNABLE);
        ((NormalTextView) findCachedView(textRemark2)).setText(remark, TextView.BufferType.SPANNABLE);
    }

    /**
     * Selects QR mode, mirroring the colours and visibility of showBarcode, but it leaves the
     * remark texts unchanged.
     */
    public final void showQrCode() {
        paymentMethod = "qrcode";
        ((NormalTextView) findCachedView(ViewIds.textBarcode)).setTextColor(getResources().getColor(R.color.colorTextGray));
        ((NormalTextView) findCachedView(ViewIds.textQRCode)).setTextColor(getResources().getColor(R.color.colorBGBlue3));
        ((ImageView) findCachedView(ViewIds.imageQRcode)).setVisibility(View.VISIBLE);
        ((BarcodeImageView) findCachedView(ViewIds.imageBarcode)).setVisibility(View.GONE);
        ((NormalTextView) findCachedView(ViewIds.textSR)).setVisibility(View.GONE);
        ((NormalTextView) findCachedView(ViewIds.textSR2)).setVisibility(View.VISIBLE);
        ((NormalTextView) findCachedView(ViewIds.textRemark)).setVisibility(View.GONE);
        ((NormalTextView) findCachedView(ViewIds.textRemark2)).setVisibility(View.VISIBLE);
    }

    // Draws the share frame into a JPEG in the picture gallery.
    public final File saveImage() {
        // Any failure is logged and yields null; this includes a frame with zero measured width or
        // height, which makes createBitmap throw.
        try {
            int flShare = ViewIds.flShare;
            // Uses the frame's measured size, so the frame must already have been laid out; it is
            // drawn at that size with no scaling.
            Bitmap bitmap = Bitmap.createBitmap(((FrameLayout) findCachedView(flShare)).getMeasuredWidth(),
                    ((FrameLayout) findCachedView(flShare)).getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            ((FrameLayout) findCachedView(flShare)).draw(canvas);
            Context context = requireContext();
            // A null Uri from the MediaStore insert skips writing, and the method returns null.
            Uri uri = createImageUri(context);
            if (uri != null) {
                // try-with-resources closes the stream even when compress throws; quality 100 is
                // the highest JPEG quality.
                try (OutputStream stream = requireActivity().getContentResolver().openOutputStream(uri)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    if (stream != null) {
                        stream.flush();
                    }
                }
                // Duration 1 is Toast.LENGTH_LONG; this toast appears before the scan and the path
                // lookup, and those steps may still fail and return null.
                Toast.makeText(requireContext(), "\u0e1a\u0e31\u0e19\u0e17\u0e36\u0e01\u0e2a\u0e33\u0e40\u0e23\u0e47\u0e08", 1)
                        .show();
                // The scanner is given the content Uri's path, not a file-system path, and its
                // callback does nothing.
                String[] paths = {uri.getPath()};
                MediaScannerConnection.scanFile(requireActivity(), paths, null, (path, scannedUri) -> onScanCompleted(path, scannedUri));
                SessionManager resolver = SessionManager.instance;
                FragmentActivity activity = requireActivity();
                // The returned File is built from the path that SessionManager resolves for the
                // new Uri.
                String filePath = resolver.getPathFromUri(activity, uri);
                return new File(filePath);
            }
            return null;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Inserts a gallery entry and returns its Uri, or null if the insert yields none;
     * "_display_name", "mime_type" and "relative_path" are MediaStore columns that place the file
     * in the "Example+" subfolder of Pictures. In QR mode the name is bill_payment_qrcode_, then a
     * yyyyMMdd_HHmmss stamp, then .jpg.
     */
    public final Uri createImageUri(Context context) {
        // The stamp uses the default locale and time zone and has one-second resolution, so two
        // saves in the same second and mode get the same display name.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName = "bill_payment_" + paymentMethod + "_" + time;
        ContentValues values = new ContentValues();
        values.put("_display_name", fileName + ".jpg");
        values.put("mime_type", "image/jpeg");
        values.put("relative_path", Environment.DIRECTORY_PICTURES + "/Example+");
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Each findCachedView result is cast and used directly, so every control here must exist in
     * the inflated layout.
     */
    public final void setupListeners() {
        ((Button) findCachedView(ViewIds.buttonBack)).setOnClickListener(view -> onBackClicked(this, view));
        ((FrameLayout) findCachedView(ViewIds.flBarcode)).setOnClickListener(view -> onBarcodeClicked(this, view));
        // The second setOnClickListener on this frame replaces the first; both handlers call
        // showQrCode.
        int flQRCode = ViewIds.flQRCode;
        ((FrameLayout) findCachedView(flQRCode)).setOnClickListener(view -> onQrCodeClicked(this, view));
        ((FrameLayout) findCachedView(flQRCode)).setOnClickListener(view -> onQrCodeSelected(this, view));
        ((ImageView) findCachedView(ViewIds.buttonSave)).setOnClickListener(view -> onSaveClicked(this, view));
    }

    /**
     * Holds the tag accessor and the factory that callers use instead of a constructor with
     * arguments.
     */
    public static final class Companion {

        public Companion() {
            super();
        }

        public final String getTag() {
            return BillPaymentFragment.getCurrentTag();
        }

        /**
         * Stores the bill under "data", the key that onCreate reads back.
         */
        public final BillPaymentFragment newInstance(CheckPaymentDao data) {
            BillPaymentFragment fragment = new BillPaymentFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", data);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
