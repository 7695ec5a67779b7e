package com.dormerex.android.umay.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * Image view that shows a text as a CODE_128 barcode, drawn at the view's size once it is laid
 * out.
 */
public class BarcodeImageView extends AppCompatImageView {

    private String barcode;

    public BarcodeImageView(Context context) {
        super(context);
    }

    public BarcodeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the text as a CODE_128 barcode; null or empty text clears the image. */
    public void setBarcode(String barcode) {
        this.barcode = barcode;
        drawBarcode();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            // Not during layout: setting the image may request another one.
            post(this::drawBarcode);
        }
    }

    private void drawBarcode() {
        if (barcode == null || barcode.isEmpty()) {
            setImageDrawable(null);
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            // Drawn by onSizeChanged once the view has a size.
            return;
        }
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(barcode, BarcodeFormat.CODE_128, width, height);
            int matrixWidth = matrix.getWidth();
            int matrixHeight = matrix.getHeight();
            int[] pixels = new int[matrixWidth * matrixHeight];
            for (int y = 0; y < matrixHeight; y++) {
                int offset = y * matrixWidth;
                for (int x = 0; x < matrixWidth; x++) {
                    pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
            setImageBitmap(bitmap);
        } catch (WriterException | IllegalArgumentException e) {
            // Text CODE_128 cannot encode (e.g. characters above ASCII 127).
            setImageDrawable(null);
        }
    }
}
