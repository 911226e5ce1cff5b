/*
 * Builds styled text segment by segment into one SpannableStringBuilder. A SpanBuilder holds a
 * pending piece of text plus pending style settings, and setters only record a setting. The next
 * append, appendLine, create or build flushes: it appends the pending text to the output, attaches
 * one span per recorded setting over exactly that text, then clears those settings. So styles go
 * after the text they belong to and before the next append: with("Hi
 * ").setBold().append("there").setForegroundColor(red).create() gives a bold "Hi " and a red
 * "there".
 */
package com.lorvivik.mwzs.utils;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvivik.mwzs.SLApp;
import com.lorvivik.mwzs.ui.witget.CenterImageSpan;
import com.lorvivik.mwzs.utils.span.RoundBackgroundSpan;

/**
 * 文本处理工具类
 */
public class SpanUtils {

    /**
     * Static-only holder; the constructor throws so even reflective instantiation fails.
     */
    private SpanUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * text becomes the pending segment; nothing reaches the output until append or create flushes
     * it.
     */
    public static SpanBuilder with(@NonNull final CharSequence text) {
        return new SpanBuilder(text);
    }

    /** The same as with(text). */
    public static SpanBuilder getBuilder(@NonNull final CharSequence text) {
        return with(text);
    }

    /** The same as with(text). */
    public static SpanBuilder from(@NonNull final CharSequence text) {
        return with(text);
    }

    /** The same as with(text). */
    public static SpanBuilder builder(@NonNull final CharSequence text) {
        return with(text);
    }

    /**
     * One instance feeds one output object, and create returns that same object, so later appends
     * on this builder keep changing text already handed out.
     */
    public static class SpanBuilder {
        /**
         * Every style starts in its unset state: colors at COLOR_DEFAULT, proportions at -1,
         * booleans false and references null.
         */
        private SpanBuilder(@NonNull CharSequence text) {
            mText = text;
            mFlag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
            mForegroundColor = COLOR_DEFAULT;
            mBackgroundColor = COLOR_DEFAULT;
            mQuoteColor = COLOR_DEFAULT;
            // ProportionSpan
            mProportion = -1;
            // XProportionSpan
            mProportionX = -1;

            mBuilder = new SpannableStringBuilder();
        }

        /**
         * The given span object itself is attached. A Spannable keeps one range per span object,
         * so passing the same instance for a later segment moves it there instead of styling both.
         */
        public SpanBuilder setCustomSpan(@NonNull RoundBackgroundSpan customSpan) {
            mCustomSpan = customSpan;
            return this;
        }


        /**
         * Flushes the current segment with its styles first, so settings made after this call
         * apply to text, not to the segment before it.
         */
        public SpanBuilder append(@NonNull final CharSequence text) {
            applyLastSpans();
            mText = text;
            return this;
        }

        /** The same as append(text). */
        public SpanBuilder withText(@NonNull final CharSequence text) {
            return append(text);
        }

        /** The same as setForegroundColor(color). */
        public SpanBuilder withColor(@ColorInt final int color) {
            return setForegroundColor(color);
        }

        /** The same as setForegroundColor(color). */
        public SpanBuilder color(@ColorInt final int color) {
            return setForegroundColor(color);
        }

        /** The same as setBold(). */
        public SpanBuilder withBold() {
            return setBold();
        }

        /** The same as setBold(). */
        public SpanBuilder bold() {
            return setBold();
        }

        /** The same as setClickSpan(clickSpan). */
        public SpanBuilder withClickSpan(@NonNull final ClickableSpan clickSpan) {
            return setClickSpan(clickSpan);
        }

        /** The same as setClickSpan(clickSpan). */
        public SpanBuilder setSpan(@NonNull final ClickableSpan clickSpan) {
            return setClickSpan(clickSpan);
        }

        /** The same as setForegroundColor(color). */
        public SpanBuilder foregroundColor(@ColorInt final int color) {
            return setForegroundColor(color);
        }

        /** The same as setImageDrawableRes(drawableRes): the current text shows as that image. */
        public SpanBuilder drawableRes(final int drawableRes) {
            return setImageDrawableRes(drawableRes);
        }

        /** The pending text (the placeholder the caller passed; a space if none) shows as the image [drawableRes]. */
        public SpanBuilder appendImage(final int drawableRes) {
            // A zero-length segment leaves the image span nothing to cover, so a single space
            // becomes the character the image replaces.
            if (mText.length() == 0) mText = " ";
            return setImageDrawableRes(drawableRes);
        }

        /** The pending text (the placeholder the caller passed; a space if none) shows as the image [drawable]. */
        public SpanBuilder appendImage(@Nullable final Drawable drawable) {
            if (mText.length() == 0) mText = " ";
            return setImageDrawable(drawable);
        }

        /** Ends the line: the next text starts on a new line. */
        public SpanBuilder appendLine() {
            // Flushes the pending segment, then "\n" becomes the pending text, so a style set
            // right after appendLine applies to the line break alone until the next append.
            return append("\n");
        }

        /** A builder that starts with [text] (the same as SpanUtils.with(text)). */
        public static SpanBuilder from(@NonNull final CharSequence text) {
            return new SpanBuilder(text);
        }

        /** The same as from(text). */
        public static SpanBuilder with(@NonNull final CharSequence text) {
            return new SpanBuilder(text);
        }

        /** The same as from(text). */
        public static SpanBuilder create(@NonNull final CharSequence text) {
            return new SpanBuilder(text);
        }

        /**
         * first indents the first line of each paragraph and rest indents the following lines, in
         * pixels, through LeadingMarginSpan.Standard.
         */
        public SpanBuilder setLeadingMargin(final int first, final int rest) {
            mFirst = first;
            mRest = rest;
            mIsLeadingMargin = true;
            return this;
        }

        /**
         * Only a color different from COLOR_DEFAULT takes effect; the quote span is attached with
         * flags 0, ignoring setSpans.
         */
        public SpanBuilder setQuoteColor(@ColorInt final int color) {
            mQuoteColor = color;
            return this;
        }

        /**
         * gapWidth is the space in pixels between bullet and text; like the quote, the bullet is
         * attached with flags 0 rather than the setSpans value.
         */
        public SpanBuilder setBullet(final int gapWidth, final int color) {
            mGapWidth = gapWidth;
            mBulletColor = color;
            mIsBullet = true;
            return this;
        }

        /**
         * Relative text size, for example 1.5f draws the segment at 150%; -1 means unset, so
         * passing -1 does nothing.
         */
        public SpanBuilder setProportion(final float proportion) {
            mProportion = proportion;
            return this;
        }

        /**
         * Horizontal stretch only, for example 2f doubles glyph width; -1 again means unset.
         */
        public SpanBuilder setProportionX(final float proportionX) {
            mProportionX = proportionX;
            return this;
        }

        public SpanBuilder setStrikethrough() {
            mIsStrikethrough = true;
            return this;
        }

        public SpanBuilder setUnderline() {
            mIsUnderline = true;
            return this;
        }

        public SpanBuilder setSuperscript() {
            mIsSuperscript = true;
            return this;
        }

        public SpanBuilder setSubscript() {
            mIsSubscript = true;
            return this;
        }

        public SpanBuilder setBold() {
            mIsBold = true;
            return this;
        }

        public SpanBuilder setItalic() {
            mIsItalic = true;
            return this;
        }

        /**
         * Bold, italic and bold-italic are separate StyleSpans, so calling both setBold and
         * setItalic attaches two spans whose styles combine.
         */
        public SpanBuilder setBoldItalic() {
            mIsBoldItalic = true;
            return this;
        }

        /**
         * A family name handed to TypefaceSpan, such as "monospace"; null leaves the segment's
         * font unchanged.
         */
        public SpanBuilder setFontFamily(@Nullable final String fontFamily) {
            mFontFamily = fontFamily;
            return this;
        }

        public SpanBuilder setAlign(@Nullable final Layout.Alignment align) {
            mAlign = align;
            return this;
        }

        public SpanBuilder setBackgroundColor(@ColorInt final int color) {
            mBackgroundColor = color;
            return this;
        }

        /**
         * Flag value for the spans of the current segment, except quote and bullet; it returns to
         * SPAN_EXCLUSIVE_EXCLUSIVE after each flush, so it must be set again for each segment.
         */
        public SpanBuilder setSpans(final int spans) {
            mFlag = spans;
            return this;
        }

        public SpanBuilder setForegroundColor(@ColorInt final int color) {
            mForegroundColor = color;
            return this;
        }

        public SpanBuilder setImageBitmap(@NonNull final Bitmap b) {
            mIsImageBitmap = true;
            mBitmap = b;
            return this;
        }

        public SpanBuilder setImageUri(@NonNull final Uri uri) {
            mIsImageUri = true;
            mUri = uri;
            return this;
        }

        /**
         * A null drawable is ignored rather than marking the segment as an image.
         */
        public SpanBuilder setImageDrawable(@Nullable final Drawable d) {
            if (d == null) return this;
            mIsImageDrawable = true;
            mDrawable = d;
            return this;
        }

        /**
         * Resource id 0 counts as no image and is ignored.
         */
        public SpanBuilder setImageDrawableRes(final int drawableRes) {
            if (drawableRes == 0) return this;
            mIsImageDrawableRes = true;
            mDrawableRes = drawableRes;
            return this;
        }

        public SpanBuilder setClickSpan(@NonNull final ClickableSpan clickSpan) {
            mClickSpan = clickSpan;
            return this;
        }

        /**
         * The URL goes into a URLSpan, which opens it with a view intent when clicked.
         */
        public SpanBuilder setUrl(@NonNull final String url) {
            mUrl = url;
            return this;
        }

        public SpanBuilder setBlur(final float radius, final BlurMaskFilter.Blur style) {
            mIsBlur = true;
            mBlurRadius = radius;
            mBlurStyle = style;
            return this;
        }

        /** The same as create(). */
        public SpannableStringBuilder build() {
            return create();
        }

        /** The same as setForegroundColor(color). */
        public SpanBuilder fcColor(@ColorInt final int color) {
            return setForegroundColor(color);
        }

        /**
         * Flushes the last segment and returns the shared output. mText is not cleared, so a
         * second call appends that last text again, without styles because they were already
         * reset.
         */
        public SpannableStringBuilder create() {
            applyLastSpans();
            return mBuilder;
        }

        /**
         * Shared flush behind append and create: appends the pending text, then attaches one span
         * per active setting, in a fixed order, over the text just added.
         */
        private void applyLastSpans() {
            // start and end mark where the pending text lands; an output "ab" plus pending "cde"
            // gives the range [2, 5), which every span below covers.
            final int start = mBuilder.length();
            // An empty pending text still goes through, producing an empty range whose spans cover
            // no characters.
            mBuilder.append(mText);
            final int end = mBuilder.length();
            // A color equal to COLOR_DEFAULT counts as unset, so that exact value can never be
            // applied as a foreground, background or quote color.
            if (mForegroundColor != COLOR_DEFAULT) {
                mBuilder.setSpan(
                        new ForegroundColorSpan(mForegroundColor),
                        start,
                        end,
                        mFlag
                );
                mForegroundColor = COLOR_DEFAULT;
            }
            if (mBackgroundColor != COLOR_DEFAULT) {
                mBuilder.setSpan(
                        new BackgroundColorSpan(mBackgroundColor),
                        start,
                        end,
                        mFlag
                );
                mBackgroundColor = COLOR_DEFAULT;
            }
            if (mIsLeadingMargin) {
                mBuilder.setSpan(
                        new LeadingMarginSpan.Standard(mFirst, mRest),
                        start,
                        end,
                        mFlag
                );
                mIsLeadingMargin = false;
            }
            if (mQuoteColor != COLOR_DEFAULT) {
                mBuilder.setSpan(
                        new QuoteSpan(mQuoteColor),
                        start,
                        end,
                        0
                );
                mQuoteColor = COLOR_DEFAULT;
            }
            if (mIsBullet) {
                mBuilder.setSpan(
                        new BulletSpan(mGapWidth, mBulletColor),
                        start,
                        end,
                        0
                );
                mIsBullet = false;
            }
            if (mProportion != -1) {
                mBuilder.setSpan(
                        new RelativeSizeSpan(mProportion),
                        start,
                        end,
                        mFlag
                );
                mProportion = -1;
            }
            if (mProportionX != -1) {
                mBuilder.setSpan(new ScaleXSpan(mProportionX),
                        start,
                        end,
                        mFlag
                );
                mProportionX = -1;
            }
            if (mIsStrikethrough) {
                mBuilder.setSpan(
                        new StrikethroughSpan(),
                        start,
                        end,
                        mFlag
                );
                mIsStrikethrough = false;
            }
            if (mIsUnderline) {
                mBuilder.setSpan(
                        new UnderlineSpan(),
                        start,
                        end,
                        mFlag
                );
                mIsUnderline = false;
            }
            if (mIsSuperscript) {
                mBuilder.setSpan(
                        new SuperscriptSpan(),
                        start,
                        end,
                        mFlag
                );
                mIsSuperscript = false;
            }
            if (mIsSubscript) {
                mBuilder.setSpan(
                        new SubscriptSpan(),
                        start,
                        end,
                        mFlag
                );
                mIsSubscript = false;
            }
            if (mIsBold) {
                mBuilder.setSpan(
                        new StyleSpan(Typeface.BOLD),
                        start,
                        end,
                        mFlag
                );
                mIsBold = false;
            }
            if (mIsItalic) {
                mBuilder.setSpan(
                        new StyleSpan(Typeface.ITALIC),
                        start,
                        end,
                        mFlag
                );
                mIsItalic = false;
            }
            if (mIsBoldItalic) {
                mBuilder.setSpan(
                        new StyleSpan(Typeface.BOLD_ITALIC),
                        start,
                        end,
                        mFlag
                );
                mIsBoldItalic = false;
            }
            if (mFontFamily != null) {
                mBuilder.setSpan(
                        new TypefaceSpan(mFontFamily),
                        start,
                        end,
                        mFlag
                );
                mFontFamily = null;
            }
            if (mAlign != null) {
                mBuilder.setSpan(
                        new AlignmentSpan.Standard(mAlign),
                        start,
                        end,
                        mFlag
                );
                mAlign = null;
            }
            // Only one image span per segment: the else-if chain gives a bitmap priority over a
            // drawable, URI and resource, and the others set for the same segment are discarded
            // below.
            if (mIsImageBitmap || mIsImageDrawable || mIsImageUri || mIsImageDrawableRes) {

                if (mIsImageBitmap) {
                    // Bitmap, URI and resource images are loaded with SLApp.context, so that
                    // static context must already be set when the flush runs.
                    mBuilder.setSpan(
                            new ImageSpan(SLApp.context, mBitmap),
                            start,
                            end,
                            mFlag
                    );
                } else if (mIsImageDrawable) {
                    mBuilder.setSpan(
                            new ImageSpan(mDrawable),
                            start,
                            end,
                            mFlag
                    );
                } else if (mIsImageUri) {
                    mBuilder.setSpan(
                            new ImageSpan(SLApp.context, mUri),
                            start,
                            end,
                            mFlag
                    );
                } else {
                    mBuilder.setSpan(
                            new CenterImageSpan(SLApp.context, mDrawableRes),
                            start,
                            end,
                            mFlag
                    );
                }
                // The image references are dropped after use, so the builder does not hold them
                // for later segments.
                mIsImageBitmap = false;
                mIsImageDrawable = false;
                mIsImageUri = false;
                mIsImageDrawableRes = false;
                mBitmap = null;
                mDrawable = null;
                mUri = null;
                mDrawableRes = 0;
            }
            if (mClickSpan != null) {
                // A ClickableSpan reacts to taps only when the TextView uses a movement method
                // such as LinkMovementMethod.
                mBuilder.setSpan(mClickSpan, start, end, mFlag);
                mClickSpan = null;
            }
            if (mCustomSpan != null) {
                mBuilder.setSpan(mCustomSpan, start, end, mFlag);
                mCustomSpan = null;
            }
            if (mUrl != null) {
                mBuilder.setSpan(
                        new URLSpan(mUrl),
                        start,
                        end,
                        mFlag
                );
                mUrl = null;
            }
            if (mIsBlur) {
                mBuilder.setSpan(
                        new MaskFilterSpan(new BlurMaskFilter(mBlurRadius, mBlurStyle)),
                        start,
                        end,
                        mFlag
                );
                mIsBlur = false;
            }
            // Restores the default so a setSpans value covers one segment only.
            mFlag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
        }

        /**
         * Sentinel meaning no color is set, shared by the foreground, background and quote colors.
         */
        private static final int COLOR_DEFAULT = 0x12000000;

        /**
         * Pending segment text, appended at the next flush; append replaces it, and nothing clears
         * it.
         */
        private CharSequence mText;
        private SpannableStringBuilder mBuilder;

        private int mFlag;

        @ColorInt
        private int mForegroundColor;
        @ColorInt
        private int mBackgroundColor;

        private boolean mIsLeadingMargin;
        private int mFirst;
        private int mRest;

        @ColorInt
        private int mQuoteColor;

        private boolean mIsBullet;
        private int mGapWidth;
        private int mBulletColor;

        /**
         * -1 marks a proportion as unset.
         */
        private float mProportion;
        private float mProportionX;

        private boolean mIsStrikethrough;
        private boolean mIsUnderline;
        private boolean mIsSuperscript;
        private boolean mIsSubscript;
        private boolean mIsBold;
        private boolean mIsItalic;
        private boolean mIsBoldItalic;
        private String mFontFamily;
        private Layout.Alignment mAlign;

        private boolean mIsImageBitmap;
        private boolean mIsImageDrawable;
        private boolean mIsImageUri;
        private boolean mIsImageDrawableRes; // 是否使用 drawable 资源图片

        private Bitmap mBitmap;
        private Drawable mDrawable;
        private Uri mUri;
        @DrawableRes
        private int mDrawableRes;

        // 点击事件
        private ClickableSpan mClickSpan;
        /**
         * Click, URL and custom spans are null when unset, and each is cleared after its segment.
         */
        private String mUrl;
        private RoundBackgroundSpan mCustomSpan;

        // 模糊效果
        private boolean mIsBlur;
        private float mBlurRadius;
        private BlurMaskFilter.Blur mBlurStyle;

    }
}
