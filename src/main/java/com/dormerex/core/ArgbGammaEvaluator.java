/*
 * Blends two packed ARGB colors for property animations. Red, green and blue are scaled from 0–255
 * to 0–1, raised to the power 2.2, interpolated linearly by the fraction, then raised to 1/2.2 and
 * scaled back. Alpha is interpolated directly, with no power step. The evaluator keeps no state,
 * so one shared instance serves every caller.
 */
package com.dormerex.core;

import android.animation.TypeEvaluator;

public class ArgbGammaEvaluator implements TypeEvaluator<Integer> {

    public static final ArgbGammaEvaluator INSTANCE = new ArgbGammaEvaluator();
    
    public static ArgbGammaEvaluator getInstance() { return INSTANCE; }

    // Interpolates the color channels in linear space (gamma 2.2)
    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        // Unboxing throws NullPointerException when either color is null.
        int startColor = startValue;
        int endColor = endValue;
        
        // Each channel is read by shifting and masking with 255. Only alpha skips the 2.2 power,
        // so transparency changes at an even rate.
        float startAlpha = (float)(startColor >> 24 & 255) / 255.0F;
        float startRed = (float)Math.pow((float)(startColor >> 16 & 255) / 255.0F, 2.2D);
        float startGreen = (float)Math.pow((float)(startColor >> 8 & 255) / 255.0F, 2.2D);
        float startBlue = (float)Math.pow((float)(startColor & 255) / 255.0F, 2.2D);
        float endRed = (float)Math.pow((float)(endColor >> 16 & 255) / 255.0F, 2.2D);
        float endGreen = (float)Math.pow((float)(endColor >> 8 & 255) / 255.0F, 2.2D);
        float endBlue = (float)Math.pow((float)(endColor & 255) / 255.0F, 2.2D);
        
        // 0.4545… is 1/2.2, which undoes the earlier power. Example: black to white at fraction
        // 0.5 gives 0.5^(1/2.2) ≈ 0.73, so the channel is about 186 rather than 128.
        float outputRed = (float)Math.pow((double)(startRed + fraction * (endRed - startRed)), 0.45454545454545453D) * 255.0F;
        float outputGreen = (float)Math.pow((double)(startGreen + fraction * (endGreen - startGreen)), 0.45454545454545453D) * 255.0F;
        float outputBlue = (float)Math.pow((double)(startBlue + (float)fraction * (endBlue - startBlue)), 0.45454545454545453D) * 255.0F;
        float outputAlpha = startAlpha + fraction * ((float)(endColor >> 24 & 255) / 255.0F - startAlpha);
        
        // Each channel is rounded and shifted back into its byte position.
        return Math.round(outputAlpha * 255.0F) << 24 | Math.round(outputRed) << 16 | Math.round(outputGreen) << 8 | Math.round(outputBlue);
    }
}
