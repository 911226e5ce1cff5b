/*
 * Builds PopupWindows from a layout resource. The builder records the layout, a size, a bind
 * callback and a dismiss listener, and create applies them. create inflates the layout and makes
 * it the content view. It sets a transparent background, outside touch and focus, and only then
 * passes the popup and view to the callback. The callback therefore sees a popup whose settings
 * are already in place.
 */
package com.lorvivik.mwzs.ui.witget.popu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup built from a layout: builder(context).setView(layout) ... create(), then
 * showAsDropDown/showAtLocation. The view listener gets the popup and its inflated view to fill
 * in texts and clicks; a touch outside dismisses it.
 */
public class CommonPopup extends PopupWindow {

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /**
     * Private, so instances come only from Builder.create.
     */
    private CommonPopup(Context context) {
        super(context);
    }

    /** Binds the inflated content view of the popup. */
    public interface ViewInterface {
        void getChildView(CommonPopup popup, View view);
    }

    public static class Builder {
        private final Context context;
        /**
         * Has no default; setView must be called before create.
         */
        private int layoutRes;
        /**
         * Width and height default to WRAP_CONTENT, so the popup takes the content's measured size
         * unless setWidthAndHeight is called.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private ViewInterface viewInterface;
        private OnDismissListener onDismissListener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setViewInflateListener(ViewInterface listener) {
            this.viewInterface = listener;
            return this;
        }

        /** The same as setViewInflateListener: the listener sets the views' click handlers. */
        public Builder setViewOnclickListener(ViewInterface listener) {
            return setViewInflateListener(listener);
        }

        public Builder setOnDismissListener(OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        public CommonPopup create() {
            CommonPopup popup = new CommonPopup(context);
            // Inflated with no parent, so the layout root's own width and height attributes are
            // not applied; the popup's width and height set below decide the size.
            View view = LayoutInflater.from(context).inflate(layoutRes, null);
            popup.setContentView(view);
            popup.setWidth(width);
            popup.setHeight(height);
            // The background is fully transparent, so only the layout's own drawing shows.
            popup.setBackgroundDrawable(new ColorDrawable(0));
            popup.setOutsideTouchable(true);
            // Focusable lets the popup take key events such as back, in addition to being
            // dismissed by outside touches.
            popup.setFocusable(true);
            if (onDismissListener != null) {
                popup.setOnDismissListener(onDismissListener);
            }
            if (viewInterface != null) {
                // Called last, after every setting, so the callback can bind views, change
                // settings or dismiss a fully configured popup.
                viewInterface.getChildView(popup, view);
            }
            return popup;
        }
    }
}
