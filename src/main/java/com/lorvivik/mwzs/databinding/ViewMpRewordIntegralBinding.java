/*
 * Gives typed access to the view_mp_reword_integral layout: a FrameLayout root holding an
 * ImageView and an RTextView. inflate builds the tree and calls bind, which looks up image_view
 * then text_view and throws on the first one absent, otherwise returning a binding with final
 * fields.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ViewMpRewordIntegralBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RTextView textView;

  private ViewMpRewordIntegralBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView, @NonNull RTextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMpRewordIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMpRewordIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the root is added to parent afterwards only when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_mp_reword_integral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMpRewordIntegralBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups; either null jumps past the return, leaving its ID in id for the message
    // below.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_view;
      RTextView textView = (RTextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Both views were found; rootView must be a FrameLayout, or this cast throws
      // ClassCastException.
      return new ViewMpRewordIntegralBinding((FrameLayout) rootView, imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
