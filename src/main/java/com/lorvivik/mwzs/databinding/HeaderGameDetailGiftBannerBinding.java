/*
 * Binds the header_game_detail_gift_banner layout, whose root is a LinearLayout, to an image view,
 * two text views and the root itself, which it exposes a second time as llTop. inflate delegates
 * to bind, which looks up the children in order and stops at the first missing one with a
 * NullPointerException naming its ID.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class HeaderGameDetailGiftBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGift;

  /**
   * Holds the same object as rootView, so anything done through llTop affects the view that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvTitle;

  private HeaderGameDetailGiftBannerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGift, @NonNull LinearLayout llTop, @NonNull TextView tvAuthor,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.llTop = llTop;
    this.tvAuthor = tvAuthor;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderGameDetailGiftBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderGameDetailGiftBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true, the addView below attaches the root
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.header_game_detail_gift_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderGameDetailGiftBannerBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup leaves this block early, with id still holding the ID that was being
    // searched.
    missingId: {
      id = 2131296984;
      ImageView ivGift = (ImageView) rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      // The root view itself is the top container
      LinearLayout llTop = (LinearLayout) rootView;

      id = 2131298739;
      TextView tvAuthor = (TextView) rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      // The ID comes from another module's R class, so this lookup matches whatever view in the
      // layout carries that module's tv_title ID.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here and again for llTop, so a root of another type fails
      // with ClassCastException.
      return new HeaderGameDetailGiftBannerBinding((LinearLayout) rootView, ivGift, llTop,
          tvAuthor, tvTitle);
    }
    // Reached only after a break, so the message names the first missing view and nothing later is
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
