// Stand-in for XUI (com.xuexiang.xui), which no package registry serves: the page of one image in the
// preview, as the preview screen drives it.
package com.xuexiang.xui.widget.imageview.preview.ui;

import androidx.fragment.app.Fragment;

import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;
import com.xuexiang.xui.widget.imageview.preview.view.SmoothImageView;

public abstract class BasePhotoFragment extends Fragment {

    /** Plays the zoom-in from the thumbnail. */
    public abstract void transformIn();

    /** Plays the zoom-out back to the thumbnail; the listener hears when it ends. */
    public abstract void transformOut(SmoothImageView.onTransformListener listener);

    /** Undoes any zoom of the image. */
    public abstract void resetMatrix();

    /** Sets the page's background colour. */
    public abstract void changeBg(int color);

    public abstract IPreviewInfo getPreviewInfo();
}
