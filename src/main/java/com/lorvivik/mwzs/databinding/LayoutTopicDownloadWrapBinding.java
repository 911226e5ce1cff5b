/*
 * Binds R.layout.layout_topic_download_wrap, a FrameLayout root holding a DownloadTextView, an
 * RFrameLayout and an RTextView label. inflate creates the tree, attaches it when asked, and calls
 * bind. bind resolves download_button, progress_frame and label_text in that order. It returns a
 * binding only when all three are present, and otherwise throws with the resource name of the
 * first id not found.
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

public final class LayoutTopicDownloadWrapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final DownloadTextView downloadButton;

  @NonNull
  public final RFrameLayout progressFrame;

  @NonNull
  public final RTextView labelText;

  private LayoutTopicDownloadWrapBinding(@NonNull FrameLayout rootLayout,
      @NonNull DownloadTextView downloadButton, @NonNull RFrameLayout progressFrame,
      @NonNull RTextView labelText) {
    this.rootLayout = rootLayout;
    this.downloadButton = downloadButton;
    this.progressFrame = progressFrame;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutTopicDownloadWrapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopicDownloadWrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the root itself. The parent only lends layout parameters until
    // addView, which needs it non-null.
    View root = inflater.inflate(R.layout.layout_topic_download_wrap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopicDownloadWrapBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // First in the lookup order, so when several views are missing the error names
      // download_button.
      id = R.id.download_button;
      // A view with this id that is not a DownloadTextView throws ClassCastException rather than
      // reaching the null check.
      DownloadTextView downloadButton = (DownloadTextView) rootView.findViewById(id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.progress_frame;
      // The progress_frame view must be an RFrameLayout, or the cast fails.
      RFrameLayout progressFrame = (RFrameLayout) rootView.findViewById(id);
      if (progressFrame == null) {
        break missingId;
      }

      id = R.id.label_text;
      RTextView labelText = (RTextView) rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new LayoutTopicDownloadWrapBinding((FrameLayout) rootView, downloadButton,
          progressFrame, labelText);
    }
    // Reached only through a break, with id naming the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
