/*
 * Binds the item_mp_user_rank layout: a ConstraintLayout root with nine required children, among
 * them avatar, badge and rank images and several user text fields. Callers either inflate the
 * layout through one of the two inflate methods or pass an existing view to bind. Both paths end
 * in bind, which looks up every child in a set order and returns an immutable holder, or throws
 * NullPointerException naming the first absent ID. The private constructor assigns the fields
 * once, and they never change.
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

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMpUserRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBageBg;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final TextView tvRankNo;

  @NonNull
  public final RTextView tvRankTips;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserThroughNum;

  @NonNull
  public final TextView tvUserTxnum;

  /**
   * Arguments are positional and several are TextView, so the call in bind must keep this order; a
   * swap still compiles but leaves fields pointing at the wrong views.
   */
  private ItemMpUserRankBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivBageBg, @NonNull ImageView ivRank,
      @NonNull TextView tvRankNo, @NonNull RTextView tvRankTips, @NonNull TextView tvUserName,
      @NonNull TextView tvUserThroughNum, @NonNull TextView tvUserTxnum) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivAvatar = ivAvatar;
    this.ivBageBg = ivBageBg;
    this.ivRank = ivRank;
    this.tvRankNo = tvRankNo;
    this.tvRankTips = tvRankTips;
    this.tvUserName = tvUserName;
    this.tvUserThroughNum = tvUserThroughNum;
    this.tvUserTxnum = tvUserTxnum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMpUserRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMpUserRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mp_user_rank, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMpUserRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and the first null stops the chain, so only one missing view is
      // ever reported, even if several are absent.
      id = 2131296687;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131297029;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = 2131297031;
      // findViewById returns a generic type, so a view under this ID that is not an ImageView
      // throws ClassCastException on assignment instead of reaching the break.
      ImageView ivBageBg = rootView.findViewById(id);
      if (ivBageBg == null) {
        break missingId;
      }

      // R.id constants and numeric IDs are both int resource IDs, and findViewById resolves them
      // the same way.
      id = R.id.iv_rank;
      ImageView ivRank = rootView.findViewById(id);
      if (ivRank == null) {
        break missingId;
      }

      id = 2131298344;
      TextView tvRankNo = rootView.findViewById(id);
      if (tvRankNo == null) {
        break missingId;
      }

      id = 2131298353;
      RTextView tvRankTips = rootView.findViewById(id);
      if (tvRankTips == null) {
        break missingId;
      }

      id = 2131298499;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // tvUserThroughNum is filled from the view under R.id.tv_rank; if that ID is renamed in the
      // layout, this line must change, not the field.
      id = R.id.tv_rank;
      TextView tvUserThroughNum = rootView.findViewById(id);
      if (tvUserThroughNum == null) {
        break missingId;
      }

      id = R.id.tv_resource_num;
      TextView tvUserTxnum = rootView.findViewById(id);
      if (tvUserTxnum == null) {
        break missingId;
      }

      return new ItemMpUserRankBinding((ConstraintLayout) rootView, divider, ivAvatar, ivBageBg,
          ivRank, tvRankNo, tvRankTips, tvUserName, tvUserThroughNum, tvUserTxnum);
    }
    // If the ID is unknown to the app's resources, getResourceName throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
