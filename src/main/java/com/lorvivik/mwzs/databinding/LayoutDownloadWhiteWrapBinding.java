/*
 * Inflates layout_download_white_wrap, or wraps a copy that is already inflated, and holds its
 * FrameLayout root and three child views in final fields. Both inflate overloads end in bind. bind
 * looks up each child by id and builds the holder only when all three are found, so a holder never
 * carries a null view.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.download.DownloadTextView;

public final class LayoutDownloadWhiteWrapBinding implements ViewBinding {
  /**
   * getRoot returns this field. It is the same view given to bind, cast to FrameLayout, so bind
   * throws ClassCastException if the layout's top view is some other type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DownloadTextView downloadTextView;

  @NonNull
  public final RFrameLayout frameView;

  @NonNull
  public final RTextView textView;

  private LayoutDownloadWhiteWrapBinding(@NonNull FrameLayout rootView,
      @NonNull DownloadTextView downloadTextView, @NonNull RFrameLayout frameView,
      @NonNull RTextView textView) {
    this.rootView = rootView;
    this.downloadTextView = downloadTextView;
    this.frameView = frameView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloadWhiteWrapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadWhiteWrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from the parent without
    // attaching the view. Attaching happens only when asked, and asking with a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.layout_download_white_wrap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadWhiteWrapBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      id = R.id.downloadTextView;
      DownloadTextView downloadTextView = rootView.findViewById(id);
      if (downloadTextView == null) {
        break missingId;
      }

      id = R.id.frameView;
      RFrameLayout frameView = rootView.findViewById(id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.textView;
      RTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new LayoutDownloadWhiteWrapBinding((FrameLayout) rootView, downloadTextView,
          frameView, textView);
    }
    // The numeric id left by the failed lookup is turned into its package:type/name form, so the
    // message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
