package com.dormerex.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * Draws a text as a barcode or QR code bitmap (zxing), sized from the screen width; used by
 * BillPaymentFragment for the bill's QR code.
 */
public final class CodeBitmapHelper {
    private CodeBitmapHelper() {}

    public static Bitmap create(Context context, String text, BarcodeFormat format) throws WriterException {
        int size = Math.max(200, context.getResources().getDisplayMetrics().widthPixels * 2 / 3);
        int height = format == BarcodeFormat.QR_CODE ? size : size / 3;
        BitMatrix matrix = new MultiFormatWriter().encode(text, format, size, height);
        int w = matrix.getWidth(), h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
