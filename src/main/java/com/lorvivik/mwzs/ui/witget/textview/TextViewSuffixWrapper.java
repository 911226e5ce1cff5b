package com.lorvivik.mwzs.ui.witget.textview;

import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.transition.TransitionManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Shows a long text in a TextView either collapsed - cut to the view's line limit and ended by a
 * suffix such as "...[查看全部]" - or expanded in full. With a scene root set, switching between the
 * two can animate the change of height.
 */
public class TextViewSuffixWrapper {

    private static final int DEFAULT_COLLAPSED_LINES = 3;

    private final TextView textView;
    private final int collapsedLines;
    private CharSequence mainContent;
    private CharSequence suffix;
    private ViewGroup sceneRoot;
    private boolean expanded;

    public TextViewSuffixWrapper(TextView textView) {
        this.textView = textView;
        int maxLines = textView.getMaxLines();
        this.collapsedLines = maxLines > 0 && maxLines < Integer.MAX_VALUE ? maxLines : DEFAULT_COLLAPSED_LINES;
    }

    public TextView getTextView() {
        return textView;
    }

    public CharSequence getMainContent() {
        return mainContent;
    }

    public void setMainContent(CharSequence mainContent) {
        this.mainContent = mainContent;
    }

    public CharSequence getSuffix() {
        return suffix;
    }

    public void setSuffix(CharSequence suffix) {
        this.suffix = suffix;
    }

    public ViewGroup getSceneRoot() {
        return sceneRoot;
    }

    public void setSceneRoot(ViewGroup sceneRoot) {
        this.sceneRoot = sceneRoot;
    }

    /** Colours the suffix from start (inclusive) to end (exclusive) with a colour resource. */
    public void suffixColor(int start, int end, int colorRes) {
        if (suffix == null) {
            return;
        }
        SpannableString colored = new SpannableString(suffix);
        colored.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), colorRes)),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        suffix = colored;
    }

    /** Shows the whole text. */
    public void expand(boolean animate) {
        expanded = true;
        beginTransition(animate);
        textView.setMaxLines(Integer.MAX_VALUE);
        textView.setText(mainContent);
    }

    /** Shows the text cut to the line limit, ended by the suffix when it had to be cut. */
    public void collapse(boolean animate) {
        expanded = false;
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (width <= 0) {
            // Not laid out yet: the cut depends on the width, so it waits for the layout pass.
            textView.setMaxLines(collapsedLines);
            textView.setText(mainContent);
            textView.post(() -> {
                if (!expanded && textView.getWidth() > 0) {
                    collapse(false);
                }
            });
            return;
        }
        beginTransition(animate);
        textView.setMaxLines(collapsedLines);
        textView.setText(collapsedText(width));
    }

    private CharSequence collapsedText(int width) {
        CharSequence content = mainContent == null ? "" : mainContent;
        Layout full = layoutOf(content, width);
        if (full.getLineCount() <= collapsedLines || suffix == null) {
            return content;
        }
        int end = full.getLineEnd(collapsedLines - 1);
        while (end > 0) {
            CharSequence candidate = new SpannableStringBuilder(content, 0, end).append(suffix);
            if (layoutOf(candidate, width).getLineCount() <= collapsedLines) {
                return candidate;
            }
            end--;
        }
        return suffix;
    }

    private Layout layoutOf(CharSequence text, int width) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return StaticLayout.Builder.obtain(text, 0, text.length(), textView.getPaint(), width)
                    .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                    .setIncludePad(textView.getIncludeFontPadding())
                    .build();
        }
        return new StaticLayout(text, textView.getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), textView.getIncludeFontPadding());
    }

    private void beginTransition(boolean animate) {
        if (animate && sceneRoot != null) {
            TransitionManager.beginDelayedTransition(sceneRoot);
        }
    }
}
