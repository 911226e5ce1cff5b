/*
 * Binds item_main_home_recommend_first_big_img, a LinearLayoutCompat root containing a CardView, a
 * ShapeableImageView cover, three ImageViews, a RecyclerView, a SingleLineTagFlowLayout and three
 * text views. inflate passes the loaded root to bind. bind searches for all ten children by id in
 * declaration order and throws, naming the missing id, at the first one not found. Every reference
 * is final and assigned once through the private constructor, so an instance always points at the
 * same views.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;
import com.lorvivik.mwzs.ui.witget.flow.SingleLineTagFlowLayout;

public final class ItemMainHomeRecommendFirstBigImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Several fields have names that differ from their ids: firstCard is ctl_first, badge is
   * im_recommend_badge, moreIcon is more_icon, and titleText is tv_title.
   */
  @NonNull
  public final CardView firstCard;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SingleLineTagFlowLayout tagLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView descText;

  @NonNull
  public final MediumBoldTextView titleText;

  private ItemMainHomeRecommendFirstBigImgBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView firstCard, @NonNull ShapeableImageView cover, @NonNull ImageView icon,
      @NonNull ImageView badge, @NonNull ImageView moreIcon, @NonNull RecyclerView recyclerView,
      @NonNull SingleLineTagFlowLayout tagLayout, @NonNull TextView subtitle,
      @NonNull TextView descText, @NonNull MediumBoldTextView titleText) {
    this.rootView = rootView;
    this.firstCard = firstCard;
    this.cover = cover;
    this.icon = icon;
    this.badge = badge;
    this.moreIcon = moreIcon;
    this.recyclerView = recyclerView;
    this.tagLayout = tagLayout;
    this.subtitle = subtitle;
    this.descText = descText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainHomeRecommendFirstBigImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHomeRecommendFirstBigImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the parent only supplies layout params. The addView below
    // attaches when asked, and bind always receives the layout root.
    View root = inflater.inflate(R.layout.item_main_home_recommend_first_big_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHomeRecommendFirstBigImgBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run one after another, each setting id first. A layout lacking both subtitle and
    // descText would therefore report only subtitle, the earlier of the two.
    missingId: {
      id = R.id.ctl_first;
      CardView firstCard = rootView.findViewById(R.id.ctl_first);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.cover;
      ShapeableImageView cover = rootView.findViewById(R.id.cover);
      if (cover == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.im_recommend_badge;
      ImageView badge = rootView.findViewById(R.id.im_recommend_badge);
      if (badge == null) {
        break missingId;
      }

      id = R.id.more_icon;
      ImageView moreIcon = rootView.findViewById(R.id.more_icon);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tagLayout;
      // The result is assigned to the project's SingleLineTagFlowLayout type. A view of another
      // class at tagLayout throws ClassCastException instead of taking the missing-id path.
      SingleLineTagFlowLayout tagLayout = rootView.findViewById(R.id.tagLayout);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(R.id.subtitle);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.descText;
      TextView descText = rootView.findViewById(R.id.descText);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView titleText = rootView.findViewById(R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      // Only reached when all ten views exist. The root must also be a LinearLayoutCompat, or this
      // cast throws.
      return new ItemMainHomeRecommendFirstBigImgBinding((LinearLayoutCompat) rootView, firstCard,
          cover, icon, badge, moreIcon, recyclerView, tagLayout, subtitle, descText, titleText);
    }
    // Resolving the name uses the root's Resources. The message is the fixed prefix followed by
    // that name, for example one ending in id/tagLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
