/*
 * Binds the views of the item_post_cmt layout to one object of final fields. Either inflate method
 * builds the layout from a LayoutInflater and passes its root to bind. bind finds the twenty child
 * views by id in a fixed order and hands them to the private constructor. If a child is missing,
 * binding stops with a NullPointerException that names it. After construction no field changes, so
 * callers reach each view through a field instead of looking it up again.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemPostCmtBinding implements ViewBinding {
  /**
   * This is the view given to bind and returned by getRoot. bind casts it to ConstraintLayout, so
   * the layout's root must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This view comes from an id lookup started at the root, while rootView is the root view itself.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RoundedImageView ivImages;

  @NonNull
  public final RoundedImageView ivVideoCover;

  @NonNull
  public final RoundedImageView ivVideoIcon;

  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final ImageView ivUserCert;

  /**
   * The binding only stores this reference. Nothing here sets an adapter on the list.
   */
  @NonNull
  public final RecyclerView rvReply;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvText;

  /**
   * tvLike, tvReply, tvShare and tvMore are typed as RTextView. bind's assignments cast whatever
   * view carries each id to that class, so a plain TextView under one of those ids fails with
   * ClassCastException.
   */
  @NonNull
  public final RTextView tvLike;

  @NonNull
  public final RTextView tvReply;

  @NonNull
  public final RTextView tvShare;

  @NonNull
  public final RTextView tvMore;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvLoadMore;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvReplyCount;

  @NonNull
  public final TextView tvShareCount;

  @NonNull
  public final TextView tvUserTag;

  @NonNull
  public final TextView tvFloor;

  /**
   * The constructor is private, so bind is the only way to create an instance. Every argument has
   * already passed a null check there.
   */
  private ItemPostCmtBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull RoundedImageView ivImages,
      @NonNull RoundedImageView ivVideoCover, @NonNull RoundedImageView ivVideoIcon,
      @NonNull CircleImageView ivUserAvatar, @NonNull ImageView ivUserCert,
      @NonNull RecyclerView rvReply, @NonNull TextView tvUserName, @NonNull TextView tvText,
      @NonNull RTextView tvLike, @NonNull RTextView tvReply, @NonNull RTextView tvShare,
      @NonNull RTextView tvMore, @NonNull TextView tvTime, @NonNull TextView tvLoadMore,
      @NonNull TextView tvLikeCount, @NonNull TextView tvReplyCount,
      @NonNull TextView tvShareCount, @NonNull TextView tvUserTag, @NonNull TextView tvFloor) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivImages = ivImages;
    this.ivVideoCover = ivVideoCover;
    this.ivVideoIcon = ivVideoIcon;
    this.ivUserAvatar = ivUserAvatar;
    this.ivUserCert = ivUserCert;
    this.rvReply = rvReply;
    this.tvUserName = tvUserName;
    this.tvText = tvText;
    this.tvLike = tvLike;
    this.tvReply = tvReply;
    this.tvShare = tvShare;
    this.tvMore = tvMore;
    this.tvTime = tvTime;
    this.tvLoadMore = tvLoadMore;
    this.tvLikeCount = tvLikeCount;
    this.tvReplyCount = tvReplyCount;
    this.tvShareCount = tvShareCount;
    this.tvUserTag = tvUserTag;
    this.tvFloor = tvFloor;
  }

  /**
   * Returns the same object on every call: the view that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. Any root layout attributes that need a container
   * to build layout params are therefore not applied.
   */
  @NonNull
  public static ItemPostCmtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static ItemPostCmtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and attaching is done by the explicit addView below. This way
    // the inflater returns the layout's own root rather than the parent, and that root is what
    // bind needs. The parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.item_post_cmt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of an item_post_cmt inflation. A root of another class fails with
   * ClassCastException at construction. A missing child fails with NullPointerException.
   */
  @NonNull
  public static ItemPostCmtBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message below.
    int id;
    missingId: {
      // Numeric literals and R.id constants are mixed here. Both are plain ints for findViewById,
      // and whichever value id holds at the break is the one reported.
      id = 2131296624;
      ConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      id = 2131297012;
      RoundedImageView ivImages = rootView.findViewById(id);
      if (ivImages == null) {
        break missingId;
      }

      id = 2131297014;
      RoundedImageView ivVideoCover = rootView.findViewById(id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = 2131297015;
      RoundedImageView ivVideoIcon = rootView.findViewById(id);
      if (ivVideoIcon == null) {
        break missingId;
      }

      id = 2131297029;
      CircleImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = 2131297031;
      ImageView ivUserCert = rootView.findViewById(id);
      if (ivUserCert == null) {
        break missingId;
      }

      id = R.id.rv_reply;
      RecyclerView rvReply = rootView.findViewById(id);
      if (rvReply == null) {
        break missingId;
      }

      id = 2131298186;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = 2131298271;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = 2131298411;
      RTextView tvLike = rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      id = 2131298439;
      RTextView tvReply = rootView.findViewById(id);
      if (tvReply == null) {
        break missingId;
      }

      id = 2131298440;
      RTextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = 2131298441;
      RTextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = 2131298452;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_load_more;
      TextView tvLoadMore = rootView.findViewById(id);
      if (tvLoadMore == null) {
        break missingId;
      }

      id = 2131298478;
      TextView tvLikeCount = rootView.findViewById(id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = 2131298511;
      TextView tvReplyCount = rootView.findViewById(id);
      if (tvReplyCount == null) {
        break missingId;
      }

      id = 2131298531;
      TextView tvShareCount = rootView.findViewById(id);
      if (tvShareCount == null) {
        break missingId;
      }

      id = 2131298615;
      TextView tvUserTag = rootView.findViewById(id);
      if (tvUserTag == null) {
        break missingId;
      }

      id = 2131298739;
      TextView tvFloor = rootView.findViewById(id);
      if (tvFloor == null) {
        break missingId;
      }

      // This line runs only when all twenty lookups found a view. The cast of rootView is where a
      // root that is not a ConstraintLayout fails.
      return new ItemPostCmtBinding((ConstraintLayout) rootView, clRoot, ivImages, ivVideoCover,
          ivVideoIcon, ivUserAvatar, ivUserCert, rvReply, tvUserName, tvText, tvLike, tvReply,
          tvShare, tvMore, tvTime, tvLoadMore, tvLikeCount, tvReplyCount, tvShareCount, tvUserTag,
          tvFloor);
    }
    // getResourceName turns the failing id into a package:type/entry string. For an id the
    // resources cannot resolve, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if the first thirteen lookups succeed but tvTime is absent, id still holds the
    // value set just before the tvTime lookup. The message names that resource, and tvLoadMore and
    // the later views are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
