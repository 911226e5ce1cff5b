// Stand-in for RichText (com.zzhoujay.richtext), which no package registry serves: one image of a
// rich text, with the size and placeholder it is shown with.
package com.zzhoujay.richtext;

import android.graphics.drawable.Drawable;

public class ImageHolder {

    /** As a width: as wide as the text. */
    public static final int MATCH_PARENT = Integer.MAX_VALUE;
    /** As a width or height: the image's own size (a height follows the width's scale). */
    public static final int WRAP_CONTENT = Integer.MIN_VALUE;

    public enum ScaleType {
        /** The image keeps its proportions and is centred inside its box. */
        fit_center,
        /** The image is stretched to fill its box. */
        fit_xy
    }

    final String source;
    final int position;
    int width;
    int height;
    ScaleType scaleType;
    boolean autoFix;
    Drawable placeHolder;

    ImageHolder(String source, int position, RichTextConfig config) {
        this.source = source;
        this.position = position;
        this.width = config.width;
        this.height = config.height;
        this.scaleType = config.scaleType;
        this.autoFix = config.autoFix;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPlaceHolder(Drawable placeHolder) {
        this.placeHolder = placeHolder;
    }
}
