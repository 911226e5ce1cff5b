/*
 * Binds the recommended community item layout, a LinearLayout holding a circular avatar and a name
 * text. inflate builds and optionally attaches the view tree, then bind resolves the avatar and
 * then the name. A missing child makes bind throw a NullPointerException naming its id, so no
 * binding is made with a null field.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generated binding for {@code item_main_community_recommend_community.xml}.
 */
public final class ItemMainCommunityRecommendCommunityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView nameText;

  private ItemMainCommunityRecommendCommunityBinding(@NonNull LinearLayout rootLayout,
      @NonNull CircleImageView avatarImage, @NonNull TextView nameText) {
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
  }

  @Override @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemMainCommunityRecommendCommunityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainCommunityRecommendCommunityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching happens separately so the root is
    // what gets bound.
    View root = inflater.inflate(R.layout.item_main_community_recommend_community, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent causes a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainCommunityRecommendCommunityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // If iv_circle is missing, the break happens before tv_name is tried, so only iv_circle is
    // reported.
    missingId: {
      id = R.id.iv_circle;
      CircleImageView avatarImage = rootView.findViewById(R.id.iv_circle);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(R.id.tv_name);
      if (nameText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new ItemMainCommunityRecommendCommunityBinding((LinearLayout) rootView, avatarImage,
          nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
