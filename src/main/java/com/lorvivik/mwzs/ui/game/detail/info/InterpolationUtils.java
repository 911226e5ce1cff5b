/*
 * Linear interpolation helpers: each returns start + fraction × (end − start), for floats, for
 * integers, and channel by channel for packed ARGB colours.
 */
package com.lorvivik.mwzs.ui.game.detail.info;

public class InterpolationUtils {
    public static Float evaluateFloat(float fraction, Number startValue, Number endValue) {
        float startFloat = startValue.floatValue();
        return startFloat + fraction * (endValue.floatValue() - startFloat);
    }

    public static Integer evaluateInteger(float fraction, Integer startValue, Integer endValue) {
        int startInt = startValue;
        // The int cast truncates toward zero, so fraction 0.5 from 0 to 3 gives 1, not 2.
        return (int) ((float) startInt + fraction * (float) (endValue - startInt));
    }

    public static int evaluateColor(float fraction, int startValue, int endValue) {
        int startA = (startValue >> 24) & 0xff;
        int startR = (startValue >> 16) & 0xff;
        int startG = (startValue >> 8) & 0xff;
        int startB = startValue & 0xff;
        int endA = (endValue >> 24) & 0xff;
        int endR = (endValue >> 16) & 0xff;
        int endG = (endValue >> 8) & 0xff;
        int endB = endValue & 0xff;

        // Each 8-bit channel is interpolated and truncated on its own, then shifted back into
        // place. For example, 0.5 from 0xFF000000 to 0xFFFFFFFF gives 0xFF7F7F7F. Channels stay
        // within 0–255 only while fraction is between 0 and 1.
        return (startA + (int) (fraction * (endA - startA))) << 24 | (startR + (int) (fraction * (endR - startR))) << 16 | (startG + (int) (fraction * (endG - startG))) << 8 | (startB + (int) (fraction * (endB - startB)));
    }
}
