package com.dormerex.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * Draws a code (QR by default in MGMQRCodeActivity) for a text as a black-on-white bitmap, with
 * zxing's MultiFormatWriter.
 */
public final class QrCodeGenerator {
    private static final int SIZE = 512;

    private QrCodeGenerator() {
    }

    public static Bitmap generateQrCode(Context context, String text, BarcodeFormat format) throws WriterException {
        BitMatrix matrix = new MultiFormatWriter().encode(text, format, SIZE, SIZE);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
