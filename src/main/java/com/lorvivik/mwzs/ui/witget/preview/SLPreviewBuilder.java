package com.lorvivik.mwzs.ui.witget.preview;

import android.app.Activity;

import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder;
import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;

import java.util.List;

/**
 * The preview builder of the app's image preview (SLPreviewActivity): XUI's builder plus whether
 * the first image zooms in from its thumbnail.
 */
public class SLPreviewBuilder extends PreviewBuilder {

    /** boolean: the image shown first zooms in from its thumbnail. */
    public static final String KEY_SHOW_ANIM = "com.lorvivik.mwzs.preview.KEY_SHOW_ANIM";

    private SLPreviewBuilder(Activity activity) {
        super(activity);
    }

    public static SLPreviewBuilder from(Activity activity) {
        return new SLPreviewBuilder(activity);
    }

    @Override
    public <T extends IPreviewInfo> SLPreviewBuilder setImgs(List<T> images) {
        super.setImgs(images);
        return this;
    }

    @Override
    public SLPreviewBuilder setCurrentIndex(int position) {
        super.setCurrentIndex(position);
        return this;
    }

    @Override
    public SLPreviewBuilder setSingleFling(boolean singleFling) {
        super.setSingleFling(singleFling);
        return this;
    }

    public SLPreviewBuilder showAnim(boolean showAnim) {
        intent.putExtra(KEY_SHOW_ANIM, showAnim);
        return this;
    }
}
