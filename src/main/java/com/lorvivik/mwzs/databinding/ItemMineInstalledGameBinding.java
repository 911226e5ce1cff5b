/*
 * Binds the item_mine_installed_game layout to seven typed child fields plus its ConstraintLayout
 * root. inflate creates the tree and delegates to bind, which looks up each child by ID in order
 * and builds the instance only if all are found. Otherwise it throws a NullPointerException naming
 * the first missing ID.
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

import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ItemMineInstalledGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RFrameLayout flLaunch;

  @NonNull
  public final ImageView ivImg1;

  @NonNull
  public final ImageView ivImg2;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RTextView tvLaunch;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this. ivImg1, ivImg2 and ivMore share the ImageView type, so the argument
   * order in bind must match to keep each field on its intended view.
   */
  private ItemMineInstalledGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull RFrameLayout flLaunch, @NonNull ImageView ivImg1, @NonNull ImageView ivImg2,
      @NonNull ImageView ivMore, @NonNull RTextView tvLaunch, @NonNull TextView tvSize,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flLaunch = flLaunch;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.ivMore = ivMore;
    this.tvLaunch = tvLaunch;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes take effect only once a container gives it
   * LayoutParams.
   */
  @NonNull
  public static ItemMineInstalledGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineInstalledGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams, and the inflated root is what comes back.
    // Attaching happens separately and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.item_mine_installed_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The passed root must be a ConstraintLayout, or the cast at construction fails.
   */
  @NonNull
  public static ItemMineInstalledGameBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing breaks out to the error below.
    int id;
    // Each ID is recorded before its lookup, so a break leaves id naming the missing view. For
    // example, without tvSize, four lookups pass and the message names tvSize.
    missingId: {
      id = R.id.flLaunch;
      RFrameLayout flLaunch = rootView.findViewById(id);
      if (flLaunch == null) {
        break missingId;
      }

      id = R.id.ivImg1;
      ImageView ivImg1 = rootView.findViewById(id);
      if (ivImg1 == null) {
        break missingId;
      }

      id = R.id.ivImg2;
      ImageView ivImg2 = rootView.findViewById(id);
      if (ivImg2 == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tvLaunch;
      RTextView tvLaunch = rootView.findViewById(id);
      if (tvLaunch == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMineInstalledGameBinding((ConstraintLayout) rootView, flLaunch, ivImg1, ivImg2,
          ivMore, tvLaunch, tvSize, tvTitle);
    }
    // Resolves the numeric ID to its resource name for the message; throwing keeps bind from ever
    // returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
