// Stand-in for me.dm7.barcodescanner.zxing.ZXingScannerView (dm77's barcodescanner library, not
// served by Maven Central): the camera preview that decodes codes with zxing. There is no camera
// here; startCamera/stopCamera/setFlash/setAutoFocus only keep their state. scanBitmap decodes a
// picture it is given with zxing and hands the result to the ResultHandler, as a camera frame would.
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class ZXingScannerView extends FrameLayout {
    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    public static final List<BarcodeFormat> ALL_FORMATS;

    static {
        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.AZTEC);
        formats.add(BarcodeFormat.CODABAR);
        formats.add(BarcodeFormat.CODE_39);
        formats.add(BarcodeFormat.CODE_93);
        formats.add(BarcodeFormat.CODE_128);
        formats.add(BarcodeFormat.DATA_MATRIX);
        formats.add(BarcodeFormat.EAN_8);
        formats.add(BarcodeFormat.EAN_13);
        formats.add(BarcodeFormat.ITF);
        formats.add(BarcodeFormat.MAXICODE);
        formats.add(BarcodeFormat.PDF_417);
        formats.add(BarcodeFormat.QR_CODE);
        formats.add(BarcodeFormat.RSS_14);
        formats.add(BarcodeFormat.RSS_EXPANDED);
        formats.add(BarcodeFormat.UPC_A);
        formats.add(BarcodeFormat.UPC_E);
        formats.add(BarcodeFormat.UPC_EAN_EXTENSION);
        ALL_FORMATS = Collections.unmodifiableList(formats);
    }

    private ResultHandler resultHandler;
    private List<BarcodeFormat> formats = ALL_FORMATS;
    private boolean cameraRunning;
    private boolean flash;
    private boolean autoFocus = true;

    public ZXingScannerView(Context context) {
        super(context);
    }

    public ZXingScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void setFormats(List<BarcodeFormat> formats) {
        this.formats = formats;
    }

    public void startCamera(int cameraId) {
        cameraRunning = true;
    }

    public void stopCamera() {
        cameraRunning = false;
    }

    public void setFlash(boolean flag) {
        flash = flag;
    }

    public boolean getFlash() {
        return flash;
    }

    public void setAutoFocus(boolean state) {
        autoFocus = state;
    }

    /**
     * Decodes the picture as one camera frame would be while the camera runs; a code found in one
     * of the set formats goes to the ResultHandler. Returns whether a code was found.
     */
    public boolean scanBitmap(Bitmap bitmap) {
        if (!cameraRunning || resultHandler == null) {
            return false;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        Result result;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
        } catch (ReaderException e) {
            return false;
        } finally {
            reader.reset();
        }
        ResultHandler handler = resultHandler;
        // Like the library, the handler is dropped once a result is delivered; setResultHandler
        // arms the scanner again.
        resultHandler = null;
        handler.handleResult(result);
        return true;
    }
}
