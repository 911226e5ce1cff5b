/*
 * Binds the item_main_home_recommend_template24 layout, a LinearLayout root with a
 * MediumBoldTextView title and a HomeRecommendBanner, to typed fields. The inflate overloads build
 * the tree and pass the root to bind, which resolves both children by id and throws naming the
 * first one missing.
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
import com.lorvivik.mwzs.ui.home.recommend.HomeRecommendBanner;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;

public final class ItemMainHomeRecommendTemplate24Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final HomeRecommendBanner banner;

  private ItemMainHomeRecommendTemplate24Binding(@NonNull LinearLayout rootView,
      @NonNull MediumBoldTextView tvTitle, @NonNull HomeRecommendBanner banner) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.banner = banner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainHomeRecommendTemplate24Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets the root pick up layout parameters for that
    // container; the manual addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_main_home_recommend_template24, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHomeRecommendTemplate24Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHomeRecommendTemplate24Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The title id comes from com.lorvivik.libumeng.R, not the app's R. The layout's title view
      // must carry that id value.
      id = com.lorvivik.libumeng.R.id.tv_title;
      MediumBoldTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.banner;
      // The banner is looked up with the app's own R, unlike the title above.
      HomeRecommendBanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemMainHomeRecommendTemplate24Binding((LinearLayout) rootView, tvTitle, banner);
    }
    // Reached only through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
