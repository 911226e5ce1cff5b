/*
 * Binds the item_main_home_recommend_template24_banner layout, a FrameLayout root holding an icon,
 * a bottom spacer view, two TextViews and a CardView. The inflate overloads build the tree and
 * hand the root to bind, which looks up the five children by id in order and throws on the first
 * one missing.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class ItemMainHomeRecommendTemplate24BannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final View spaceBottom;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CardView cardView;

  private ItemMainHomeRecommendTemplate24BannerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivIcon, @NonNull View spaceBottom, @NonNull TextView tvInfo,
      @NonNull TextView tvTitle, @NonNull CardView cardView) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.spaceBottom = spaceBottom;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainHomeRecommendTemplate24BannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters for the root but nothing is attached here; the addView
    // below does that when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_main_home_recommend_template24_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHomeRecommendTemplate24BannerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHomeRecommendTemplate24BannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.spaceBottom;
      // spaceBottom is typed as plain View, so any view class with this id is accepted.
      View spaceBottom = rootView.findViewById(id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.card_view;
      // The CardView is found by id rather than taken from the root; a view with this id of
      // another class throws ClassCastException.
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      // The root must be a FrameLayout or a subclass, otherwise this cast throws
      // ClassCastException.
      return new ItemMainHomeRecommendTemplate24BannerBinding((FrameLayout) rootView, ivIcon,
          spaceBottom, tvInfo, tvTitle, cardView);
    }
    // id holds the first failing lookup, so only that view is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
