/*
 * Binds the item_banner_community_recommend layout, exposing a shadow view, a banner image and a
 * label text view inside a ConstraintLayout root. bind checks for the shadow first, then takes the
 * root itself as the container, then finds the image and the label. The same ConstraintLayout
 * object ends up in both the private root field and the public container field.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class ItemBannerCommunityRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View shadow;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  private ItemBannerCommunityRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull View shadow, @NonNull ConstraintLayout container, @NonNull ImageView icon,
      @NonNull TextView titleText) {
    this.root = rootView;
    this.shadow = shadow;
    this.container = container;
    this.icon = icon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBannerCommunityRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerCommunityRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_banner_community_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerCommunityRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The shadow is looked up as a plain View, so a view of any type with this id satisfies the
      // check.
      id = R.id.bannerShadow;
      View shadow = rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      // The root view doubles as the container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // This lookup runs after the root cast, so a root that is not a ConstraintLayout throws
      // ClassCastException before the image and label are checked.
      id = R.id.insBanner;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // container is passed twice, once as the root and once as the container field.
      return new ItemBannerCommunityRecommendBinding(container, shadow, container,
          icon, titleText);
    }
    // If tvLabel is the missing view, id was last set to it, so the message names tvLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
