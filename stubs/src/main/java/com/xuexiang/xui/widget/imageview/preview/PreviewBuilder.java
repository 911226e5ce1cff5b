// Stand-in for XUI (com.xuexiang.xui), which no package registry serves: gathers the settings of an
// image preview into an Intent and opens the preview activity given to to(). The activity reads them
// back with the KEY_ constants.
package com.xuexiang.xui.widget.imageview.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;
import com.xuexiang.xui.widget.imageview.preview.ui.BasePhotoFragment;

import java.util.ArrayList;
import java.util.List;

public class PreviewBuilder {

    /** ArrayList of IPreviewInfo (parcelables). */
    public static final String KEY_IMAGE_PATHS = "com.xuexiang.xui.widget.preview.KEY_IMAGE_PATHS";
    /** int: the item shown first. */
    public static final String KEY_POSITION = "com.xuexiang.xui.widget.preview.KEY_POSITION";
    /** IndicatorType (serializable). */
    public static final String KEY_TYPE = "com.xuexiang.xui.widget.preview.KEY_TYPE";
    /** boolean: a single tap closes the preview. */
    public static final String KEY_SING_FILING = "com.xuexiang.xui.widget.preview.KEY_SING_FILING";
    /** boolean: the image can be dragged down to close. */
    public static final String KEY_DRAG = "com.xuexiang.xui.widget.preview.KEY_DRAG";
    /** float: how far (a fraction of the height) a drag must go to close. */
    public static final String KEY_SENSITIVITY = "com.xuexiang.xui.widget.preview.KEY_SENSITIVITY";
    /** Class of the BasePhotoFragment for each page (serializable). */
    public static final String KEY_CLASSNAME = "com.xuexiang.xui.widget.preview.KEY_CLASSNAME";
    /** int: colour resource of the loading spinner. */
    public static final String KEY_PROGRESS_COLOR = "com.xuexiang.xui.widget.preview.KEY_PROGRESS_COLOR";

    /** How the current page is shown: dots, or "n/total". */
    public enum IndicatorType {
        Dot,
        Number
    }

    protected final Activity activity;
    protected final Intent intent = new Intent();
    private Class<? extends Activity> activityClass;

    protected PreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static PreviewBuilder from(Activity activity) {
        return new PreviewBuilder(activity);
    }

    public <T extends IPreviewInfo> PreviewBuilder setImgs(List<T> images) {
        intent.putParcelableArrayListExtra(KEY_IMAGE_PATHS, new ArrayList<Parcelable>(images));
        return this;
    }

    public PreviewBuilder setCurrentIndex(int position) {
        intent.putExtra(KEY_POSITION, position);
        return this;
    }

    public PreviewBuilder setType(IndicatorType type) {
        intent.putExtra(KEY_TYPE, type);
        return this;
    }

    public PreviewBuilder setSingleFling(boolean singleFling) {
        intent.putExtra(KEY_SING_FILING, singleFling);
        return this;
    }

    public PreviewBuilder setDrag(boolean drag, float sensitivity) {
        intent.putExtra(KEY_DRAG, drag);
        intent.putExtra(KEY_SENSITIVITY, sensitivity);
        return this;
    }

    public PreviewBuilder setPhotoFragment(Class<? extends BasePhotoFragment> fragmentClass) {
        intent.putExtra(KEY_CLASSNAME, fragmentClass);
        return this;
    }

    public PreviewBuilder setProgressColor(int colorRes) {
        intent.putExtra(KEY_PROGRESS_COLOR, colorRes);
        return this;
    }

    /** The preview activity to open. */
    public PreviewBuilder to(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
        return this;
    }

    public void start() {
        if (activityClass == null) {
            throw new IllegalStateException("PreviewBuilder: no preview activity given to to()");
        }
        intent.setClass(activity, activityClass);
        activity.startActivity(intent);
        // The page's own zoom-in replaces the window animation.
        activity.overridePendingTransition(0, 0);
    }
}
