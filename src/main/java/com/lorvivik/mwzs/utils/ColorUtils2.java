/*
 * Color helpers for packed ARGB ints: hex formatting, random opaque colors through the nested
 * RandomColor, and linear blending of two colors channel by channel.
 */
package com.lorvivik.mwzs.utils;

import android.graphics.Color;

import androidx.annotation.ColorInt;

import java.util.Random;

public class ColorUtils2 {


    /**
     * @return A hex string in format: {@code #AARRGGBB}
     * @Description Converts a color int to hex string.
     */
    public static String toHexString(@ColorInt int color) {
        // %08X pads to eight uppercase hex digits and prints a negative int as unsigned, so
        // 0xFF112233 becomes #FF112233.
        return String.format("#%08X", color);
    }

    public static int randomColor() {
        // Alpha 255 with the range 0..255 gives a fully opaque color with each channel drawn
        // independently.
        return new RandomColor(255, 0, 255).generate();
    }


    public static class RandomColor {

        int alpha, min, max;

        RandomColor(int alpha, int min, int max) {
            // The order check runs on the raw arguments before any clamping, so min -5 and max 300
            // pass and are stored as 0 and 255.
            if (max <= min) {
                throw new IllegalArgumentException("must be lower < upper");
            }
            setAlpha(alpha);
            setMin(min);
            setMax(max);
        }

        public int generate() {
            // nextInt(max - min + 1) yields 0..max-min, so after adding min each channel lies in
            // min..max inclusive.
            int R = getMin() + new Random().nextInt((getMax() - getMin()) + 1);
            int G = getMin() + new Random().nextInt((getMax() - getMin()) + 1);
            int B = getMin() + new Random().nextInt((getMax() - getMin()) + 1);

            return Color.argb(getAlpha(), R, G, B);
        }

        int getMin() {
            return min;
        }

        int getMax() {
            return max;
        }

        public int getAlpha() {
            return alpha;
        }

        public void setAlpha(int alpha) {
            alpha = (alpha > 255 ? 255 : alpha);
            this.alpha = (alpha < 0 ? 0 : alpha);
        }

        /**
         * Only the upper bound is clamped here, and setMin clamps only from below.
         */
        void setMax(int max) {
            this.max = (max > 255 ? 255 : max);
        }

        void setMin(int min) {
            this.min = (min < 0 ? 0 : min);
        }
    }


    public static int blendColors(@ColorInt int color1, @ColorInt int color2, float ratio) {
        // ratio is clamped to 0..1 and weights color2: 0 returns color1 and 1 returns color2. Red
        // 0 blended toward 200 at 0.25 gives 50, and the int cast truncates toward zero.
        final float inverseRatio = Math.max(Math.min(ratio, 1), 0);
        final int alpha1 = Color.alpha(color1);
        final int a = (int) ((Color.alpha(color2) - alpha1) * inverseRatio) + alpha1;
        final int red1 = Color.red(color1);
        final int r = (int) ((Color.red(color2) - red1) * inverseRatio) + red1;
        final int green1 = Color.green(color1);
        final int g = (int) ((Color.green(color2) - green1) * inverseRatio) + green1;
        final int blue1 = Color.blue(color1);
        return Color.argb(a, r, g, (int) ((Color.blue(color2) - blue1) * inverseRatio) + blue1);
    }
}
