/*
 * Binds the activity_image_preview layout, whose FrameLayout root also serves as contentLayout,
 * plus a preview image, a counter text and an ImagePreviewViewPager found by id. inflate creates
 * the layout, and bind resolves the three children, throwing a NullPointerException that names the
 * first missing id.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.ImagePreviewViewPager;

public final class ActivityImagePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final ImagePreviewViewPager imagePager;

  private ActivityImagePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull ImageView imageView,
      @NonNull TextView counterText, @NonNull ImagePreviewViewPager imagePager) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.counterText = counterText;
    this.imagePager = imagePager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; the root is added to it only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // This cast happens before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when all children exist.
      FrameLayout contentLayout = (FrameLayout) rootView;

      // The imageView field comes from R.id.previewImageView, not from an id named imageView.
      id = R.id.previewImageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.counterText;
      TextView counterText = rootView.findViewById(id);
      if (counterText == null) {
        break missingId;
      }

      // The id is R.id.viewPager while the field is imagePager. The view found must be an
      // ImagePreviewViewPager, or the assignment throws ClassCastException.
      id = R.id.viewPager;
      ImagePreviewViewPager imagePager = rootView.findViewById(id);
      if (imagePager == null) {
        break missingId;
      }

      return new ActivityImagePreviewBinding((FrameLayout) rootView, contentLayout, imageView,
          counterText, imagePager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
