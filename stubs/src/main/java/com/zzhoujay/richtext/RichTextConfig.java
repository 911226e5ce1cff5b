// Stand-in for RichText (com.zzhoujay.richtext), which no package registry serves: the settings of one
// rich text, and the builder that RichText.from hands out.
package com.zzhoujay.richtext;

import android.widget.TextView;

import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

public final class RichTextConfig {

    final String source;
    int width = ImageHolder.WRAP_CONTENT;
    int height = ImageHolder.WRAP_CONTENT;
    boolean showBorder = true;
    boolean autoFix = true;
    ImageHolder.ScaleType scaleType = ImageHolder.ScaleType.fit_center;
    CacheType cacheType = CacheType.none;
    ImageFixCallback imageFixCallback;
    OnImageClickListener onImageClickListener;
    OnUrlClickListener onUrlClickListener;
    DrawableGetter placeHolder;
    Object tag;

    private RichTextConfig(String source) {
        this.source = source == null ? "" : source;
    }

    public static final class RichTextConfigBuild {

        private final RichTextConfig config;

        RichTextConfigBuild(String source) {
            config = new RichTextConfig(source);
        }

        /** Default size of every image (pixels, or ImageHolder.MATCH_PARENT / WRAP_CONTENT). */
        public RichTextConfigBuild size(int width, int height) {
            config.width = width;
            config.height = height;
            return this;
        }

        /** Whether a thin frame is drawn around each image. */
        public RichTextConfigBuild showBorder(boolean showBorder) {
            config.showBorder = showBorder;
            return this;
        }

        /** Whether images wider than the text are scaled down to its width. */
        public RichTextConfigBuild autoFix(boolean autoFix) {
            config.autoFix = autoFix;
            return this;
        }

        public RichTextConfigBuild scaleType(ImageHolder.ScaleType scaleType) {
            config.scaleType = scaleType;
            return this;
        }

        public RichTextConfigBuild fix(ImageFixCallback callback) {
            config.imageFixCallback = callback;
            return this;
        }

        public RichTextConfigBuild imageClick(OnImageClickListener listener) {
            config.onImageClickListener = listener;
            return this;
        }

        public RichTextConfigBuild urlClick(OnUrlClickListener listener) {
            config.onUrlClickListener = listener;
            return this;
        }

        public RichTextConfigBuild placeHolder(DrawableGetter placeHolder) {
            config.placeHolder = placeHolder;
            return this;
        }

        public RichTextConfigBuild cache(CacheType cacheType) {
            config.cacheType = cacheType;
            return this;
        }

        /** Ties the text to a tag; RichText.clear(tag) stops its image loads. */
        public RichTextConfigBuild bind(Object tag) {
            config.tag = tag;
            return this;
        }

        /** Renders the text into the view and starts loading its images. */
        public RichText into(TextView textView) {
            RichText richText = new RichText(config, textView);
            if (config.tag != null) {
                RichText.bind(config.tag, richText);
            }
            richText.render();
            return richText;
        }
    }
}
