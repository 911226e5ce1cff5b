/*
 * Measures how much room a TextView's text takes, capping the result at the view's size minus four
 * given insets. A lazily created single instance is shared through getInstance. Both measurements
 * read the view's current paint, text, line count and size, so they are meaningful only once the
 * view has been laid out.
 */
package com.ruffian.library.widget.utils;

import android.graphics.Paint;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TextMeasure {

    private static TextMeasure instance;

    private TextMeasure() {

    }

    public static TextMeasure getInstance() {
        if (instance == null) {
            // The check is repeated inside the lock, so two threads racing past the first check
            // still create only one instance.
            synchronized (TextMeasure.class) {
                if (instance == null) {
                    instance = new TextMeasure();
                }
            }
        }
        return instance;
    }

    /**
     * 测量文本高度
     *
     * @param textView    view
     * @param topPadding  内边距
     */
    public float measureTextHeight(TextView textView, int topPadding, int topMargin, int leftPadding, int leftMargin) {
        if (textView == null) return 0;

        Paint.FontMetrics metrics = textView.getPaint().getFontMetrics();
        // Each line counts as the full font height from the top to the bottom metric, so three
        // lines at 20px give 60.
        float textHeight = Math.abs(metrics.bottom - metrics.top) * textView.getLineCount();
        // All four values are subtracted from the height, whatever their names: a height of 100
        // with insets 10, 0, 8 and 0 leaves a limit of 82, so 60 is returned.
        float textViewHeight = textView.getHeight() - topPadding - topMargin - leftPadding - leftMargin;
        return textHeight > textViewHeight ? textViewHeight : textHeight;
    }

    /**
     * 测量文本长度
     *
     * @param textView    控件
     * @param topPadding  内边距
     */
    public float measureTextWidth(TextView textView, int topPadding, int topMargin, int leftPadding, int leftMargin) {
        if (textView == null) return 0;

        String text = textView.getText().toString();
        float textWidth;
        if (text.contains("\n")) {
            // The -1 limit keeps trailing empty strings, so text ending in a newline still yields
            // an empty last entry; the widest line becomes the text width.
            String[] arr = text.split("\n", -1);
            List<Float> list = new ArrayList<>(arr.length);
            for (String s : arr) {
                float diff = textView.getPaint().measureText(s);
                list.add(diff);
            }
            float max = Collections.max(list);
            textWidth = max;
        } else {
            textWidth = textView.getPaint().measureText(text);
        }
        // As with height, all four values come off the width, and the smaller of text width and
        // remaining width is returned.
        float textViewWidth = textView.getWidth() - topPadding - topMargin - leftPadding - leftMargin;
        return textWidth > textViewWidth ? textViewWidth : textWidth;
    }
}
