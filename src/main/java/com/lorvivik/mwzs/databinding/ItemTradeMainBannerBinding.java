/*
 * Binds item_trade_main_banner: a LinearLayoutCompat root with two required TextViews. The inflate
 * overloads build the tree and delegate to bind. bind finds tvLeft, then tvTitle, and builds the
 * binding only if both are present.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class ItemTradeMainBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvTitle;

  private ItemTradeMainBannerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvLeft, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvLeft = tvLeft;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTradeMainBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradeMainBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the view is attached by the addView below when
    // requested.
    View root = inflater.inflate(R.layout.item_trade_main_banner, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTradeMainBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // tvLeft is looked up first, so if both children are absent, the error names this id.
      id = 2131298568;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat; another root type throws
      // ClassCastException.
      return new ItemTradeMainBannerBinding((LinearLayoutCompat) rootView, tvLeft, tvTitle);
    }
    // id is the failed lookup's id, turned into its resource name for the message. getResourceName
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
