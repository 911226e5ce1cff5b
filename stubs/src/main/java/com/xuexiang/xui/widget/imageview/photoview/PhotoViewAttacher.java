// Stand-in for XUI (com.xuexiang.xui), which no package registry serves: the tap listeners of its photo
// view. SmoothImageView (the only user) does the zooming with the served PhotoView library.
package com.xuexiang.xui.widget.imageview.photoview;

import android.view.View;

public final class PhotoViewAttacher {

    private PhotoViewAttacher() {
    }

    /** A tap anywhere on the view; x and y are in view pixels. */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    /** A tap on the image (x and y as fractions of its width and height) or beside it. */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }
}
