/*
 * Binds item_image_preview, a FrameLayout root holding a progress bar, a PhotoView from the luck
 * picture library and a counter text view, to typed fields. inflate creates the tree detached,
 * optionally attaches it, and calls bind. bind casts the root first, then looks up the three
 * children in order and throws for the first that is missing.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.luck.picture.lib.photoview.PhotoView;
import com.lorvivik.mwzs.R;

public final class ItemImagePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * The same object as the root, since bind passes the one cast rootView for both.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final TextView counterText;

  private ItemImagePreviewBinding(@NonNull FrameLayout root, @NonNull FrameLayout container,
      @NonNull ProgressBar progressBar, @NonNull PhotoView photoView,
      @NonNull TextView counterText) {
    this.root = root;
    this.container = container;
    this.progressBar = progressBar;
    this.photoView = photoView;
    this.counterText = counterText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImagePreviewBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root that is not a FrameLayout throws ClassCastException before
    // any child is checked.
    FrameLayout container = (FrameLayout) rootView;

    int id;
    missingId: {
      // The order here is progress_bar, photo_view, tv_count; with several children absent, the
      // error names the first of these.
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.photo_view;
      // The generic lookup is assigned to PhotoView, so a view of another class at photo_view
      // throws ClassCastException instead of reaching the missing-ID path.
      PhotoView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView counterText = rootView.findViewById(id);
      if (counterText == null) {
        break missingId;
      }

      // Only reached after all three lookups returned a view.
      return new ItemImagePreviewBinding((FrameLayout) rootView, container, progressBar, photoView,
          counterText);
    }
    // id still holds the ID of the lookup that failed, and getResourceName turns it into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
