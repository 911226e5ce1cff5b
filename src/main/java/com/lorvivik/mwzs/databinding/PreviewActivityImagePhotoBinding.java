/*
 * Binds a layout whose FrameLayout root holds a banner view, an image, an index label and a photo
 * pager. inflate and inflateAndAttach create the root view and hand it to bind. bind resolves each
 * child by id in a fixed order. It either returns a binding holding all four children or throws
 * naming the first id it could not find.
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
import com.xuexiang.xui.widget.imageview.preview.view.BezierBannerView;
import com.xuexiang.xui.widget.imageview.preview.view.PhotoViewPager;

public final class PreviewActivityImagePhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final BezierBannerView bannerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView indexText;

  @NonNull
  public final PhotoViewPager photoPager;

  private PreviewActivityImagePhotoBinding(@NonNull FrameLayout rootLayout,
      @NonNull BezierBannerView bannerView, @NonNull ImageView imageView,
      @NonNull TextView indexText, @NonNull PhotoViewPager photoPager) {
    this.rootLayout = rootLayout;
    this.bannerView = bannerView;
    this.imageView = imageView;
    this.indexText = indexText;
    this.photoPager = photoPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PreviewActivityImagePhotoBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attached) {
    View rootView = inflater.inflate(R.layout.preview_activity_image_photo, parent, false);
    if (attached) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  @NonNull
  public static PreviewActivityImagePhotoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // the view that was absent, and the lookups after it are skipped.
    missingId: {
      id = R.id.bezierBannerView;
      BezierBannerView bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // For example, if the banner and image resolve but tv_index does not, id holds R.id.tv_index
      // when the block is left and the exception names that entry.
      id = R.id.tv_index;
      TextView indexText = rootView.findViewById(id);
      if (indexText == null) {
        break missingId;
      }

      id = R.id.viewpager;
      PhotoViewPager photoPager = rootView.findViewById(id);
      if (photoPager == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed, and the cast requires the inflated root to be
      // a FrameLayout.
      return new PreviewActivityImagePhotoBinding((FrameLayout) rootView, bannerView, imageView,
          indexText, photoPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PreviewActivityImagePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, and nothing is
    // attached, so the caller adds getRoot() to a view tree itself.
    return inflateAndAttach(inflater, null, false);
  }
}
