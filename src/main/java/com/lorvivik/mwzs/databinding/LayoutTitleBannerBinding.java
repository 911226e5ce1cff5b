/*
 * Binds R.layout.layout_title_banner, a LinearLayout root holding a Banner and a
 * MediumBoldTextView title. inflate creates the tree, optionally attaches it, and calls bind. bind
 * resolves the banner and then the title, returning a binding or throwing with the name of the
 * first id not found.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;
import com.youth.banner.Banner;

public final class LayoutTitleBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Banner banner;

  @NonNull
  public final MediumBoldTextView titleText;

  private LayoutTitleBannerBinding(@NonNull LinearLayout rootLayout, @NonNull Banner banner,
      @NonNull MediumBoldTextView titleText) {
    this.rootLayout = rootLayout;
    this.banner = banner;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutTitleBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root instead of the parent. Passing true for attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_title_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBannerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // The banner is checked first, so when both views are absent the exception names the banner
      // id.
      id = R.id.banner;
      Banner banner = (Banner) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      // This id comes from com.lorvivik.libumeng.R, not the app's R. The title view must carry
      // that library's tv_title id.
      id = com.lorvivik.libumeng.R.id.tv_title;
      // A view with the tv_title id that is not a MediumBoldTextView fails the cast with
      // ClassCastException.
      MediumBoldTextView titleText = (MediumBoldTextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Casting the root means any non-LinearLayout root throws ClassCastException here.
      return new LayoutTitleBannerBinding((LinearLayout) rootView, banner, titleText);
    }
    // Only reached by a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
