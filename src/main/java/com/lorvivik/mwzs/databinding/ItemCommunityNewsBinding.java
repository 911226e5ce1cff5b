/*
 * Inflates and binds the item_community_news layout: a ConstraintLayout root with eleven required
 * child views, among them the logos, the two user layouts and four text fields. The inflate
 * overloads inflate without attaching, add the root to parent only when asked, and delegate to
 * bind. bind can also wrap a view that was inflated elsewhere. It looks up each id in sequence and
 * stops at the first one absent, so it either returns a fully filled holder or throws a
 * NullPointerException naming that id.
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

import com.ruffian.library.widget.RLinearLayout;
import com.lorvivik.mwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 社区 新闻item
 */
public final class ItemCommunityNewsBinding implements ViewBinding {
  /**
   * Same instance that bind received, cast to ConstraintLayout; getRoot hands it back as is.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final CircleImageView communityLogo;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final CircleImageView userLogo;

  @NonNull
  public final RLinearLayout userContainer;

  @NonNull
  public final RLinearLayout userLayout;

  @NonNull
  public final TextView communityName;

  /**
   * Bound to the view with id tv_name.
   */
  @NonNull
  public final TextView heading;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView viewsCount;

  private ItemCommunityNewsBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull CircleImageView communityLogo, @NonNull ImageView badgeImage,
      @NonNull CircleImageView userLogo, @NonNull RLinearLayout userContainer,
      @NonNull RLinearLayout userLayout, @NonNull TextView communityName,
      @NonNull TextView heading, @NonNull TextView tagText, @NonNull TextView userName,
      @NonNull TextView viewsCount) {
    this.rootView = rootView;
    this.divider = divider;
    this.communityLogo = communityLogo;
    this.badgeImage = badgeImage;
    this.userLogo = userLogo;
    this.userContainer = userContainer;
    this.userLayout = userLayout;
    this.communityName = communityName;
    this.heading = heading;
    this.tagText = tagText;
    this.userName = userName;
    this.viewsCount = viewsCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params only; attaching is done
    // by addView so it happens at most once.
    View root = inflater.inflate(R.layout.item_community_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityNewsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    // Ids are checked in the order written and the first missing one wins. With both tv_user_name
    // and tv_views_num absent, the exception names tv_user_name.
    missingId: {
      id = R.id.divider;
      // The lookup covers the root and every descendant. Assigning to a typed local casts the
      // result, so a same-id view of another class throws ClassCastException.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_community_logo;
      CircleImageView communityLogo = rootView.findViewById(id);
      if (communityLogo == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      ImageView badgeImage = rootView.findViewById(id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.iv_user_logo;
      CircleImageView userLogo = rootView.findViewById(id);
      if (userLogo == null) {
        break missingId;
      }

      id = R.id.pl_container;
      RLinearLayout userContainer = rootView.findViewById(id);
      if (userContainer == null) {
        break missingId;
      }

      id = R.id.ll_user;
      RLinearLayout userLayout = rootView.findViewById(id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.tv_community_name;
      TextView communityName = rootView.findViewById(id);
      if (communityName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView heading = rootView.findViewById(id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tagText = rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.tv_views_num;
      TextView viewsCount = rootView.findViewById(id);
      if (viewsCount == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a wrong root type shows up as
      // ClassCastException here.
      return new ItemCommunityNewsBinding((ConstraintLayout) rootView, divider, communityLogo,
          badgeImage, userLogo, userContainer, userLayout, communityName, heading, tagText,
          userName, viewsCount);
    }
    // The id still holds the failed lookup, and getResourceName renders it as package:type/entry
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
