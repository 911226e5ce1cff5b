// Stand-in for WaveView of the john waveview library (com.john.waveview), which no registry serves: a
// view filled from the bottom up to half its height by water with a wavy surface (two sine waves, the
// back one lighter). The app only places it in a layout and sets nothing on it, so the level stays at
// half; the layouts set no library attributes, so none are read.
package com.john.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View {

    private static final int FRONT_WAVE_COLOR = 0xFF4FA8FF;
    private static final int BEHIND_WAVE_COLOR = 0x664FA8FF;
    private static final float LEVEL = 0.5f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        float amplitude = height * 0.05f;
        float surface = height * (1f - LEVEL);
        drawWave(canvas, width, height, surface, amplitude, (float) Math.PI / 2f, BEHIND_WAVE_COLOR);
        drawWave(canvas, width, height, surface, amplitude, 0f, FRONT_WAVE_COLOR);
    }

    /** One wave length across the width, shifted by phase; filled down to the bottom. */
    private void drawWave(Canvas canvas, int width, int height, float surface, float amplitude,
                          float phase, int color) {
        mPath.reset();
        mPath.moveTo(0, height);
        for (int x = 0; x <= width; x += 4) {
            double angle = 2 * Math.PI * x / width + phase;
            mPath.lineTo(x, surface + (float) (amplitude * Math.sin(angle)));
        }
        mPath.lineTo(width, surface + (float) (amplitude * Math.sin(2 * Math.PI + phase)));
        mPath.lineTo(width, height);
        mPath.close();
        mPaint.setColor(color);
        canvas.drawPath(mPath, mPaint);
    }
}
