/*
 * Binds item_mine_follow, a ConstraintLayout row with twelve required children: three rounded
 * images, a circular avatar, a logo image, two RTextView views and five plain text views. inflate
 * builds the tree without attaching, optionally adds it to the parent, and delegates to bind. bind
 * resolves each child in declaration order and fails fast at the first missing id, so an instance
 * either has every field set or is never created. The fields are final and public, so callers read
 * them directly with no further lookups.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMineFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final RoundedImageView ivBanner;

  @NonNull
  public final RoundedImageView ivCover;

  /**
   * This one is a CircleImageView rather than a RoundedImageView. If the layout uses another
   * widget type under this id, the lookup still finds it, but the typed assignment throws
   * ClassCastException.
   */
  @NonNull
  public final CircleImageView ivCustomAvatar;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvFans;

  /**
   * tvFollow and tvFollowed are separate views with separate ids, and this binding sets both
   * fields without changing the visibility of either.
   */
  @NonNull
  public final RTextView tvFollow;

  @NonNull
  public final RTextView tvFollowed;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind, which passes it twelve children
   * that were each checked for null.
   */
  private ItemMineFollowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull RoundedImageView ivBanner,
      @NonNull RoundedImageView ivCover, @NonNull CircleImageView ivCustomAvatar,
      @NonNull ImageView ivLogo, @NonNull TextView tvDescription, @NonNull TextView tvFans,
      @NonNull RTextView tvFollow, @NonNull RTextView tvFollowed, @NonNull TextView tvStatus,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBanner = ivBanner;
    this.ivCover = ivCover;
    this.ivCustomAvatar = ivCustomAvatar;
    this.ivLogo = ivLogo;
    this.tvDescription = tvDescription;
    this.tvFans = tvFans;
    this.tvFollow = tvFollow;
    this.tvFollowed = tvFollowed;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that the returned view is the item root itself; the parent
    // only contributes layout params.
    View root = inflater.inflate(R.layout.item_mine_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineFollowBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error. For example, if both iv_banner and tv_time are missing,
    // the message names iv_banner because it is checked first.
    missingId: {
      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      RoundedImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_custom_avatar;
      CircleImageView ivCustomAvatar = rootView.findViewById(id);
      if (ivCustomAvatar == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = rootView.findViewById(id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      RTextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_followed;
      RTextView tvFollowed = rootView.findViewById(id);
      if (tvFollowed == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes after all twelve lookups, so a wrong root type surfaces as
      // ClassCastException only once every child exists.
      return new ItemMineFollowBinding((ConstraintLayout) rootView, ivAvatar, ivBanner, ivCover,
          ivCustomAvatar, ivLogo, tvDescription, tvFans, tvFollow, tvFollowed, tvStatus, tvTime,
          tvTitle);
    }
    // id still holds the missing view's id, because each lookup assigns id before searching and
    // the break skips every later assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
