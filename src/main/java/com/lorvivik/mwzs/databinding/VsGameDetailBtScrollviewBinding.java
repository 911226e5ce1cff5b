/*
 * Binds the vs_game_detail_bt_scrollview layout, whose root is a HorizontalScrollView, to final
 * fields for two FrameLayouts, three ImageViews and two AutoFitTextViews. Either inflate overload
 * inflates the layout and passes it to bind, which also accepts a view inflated elsewhere. bind
 * resolves seven ids in order and throws a NullPointerException naming the first one it cannot
 * find. The root needs no lookup.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView;

public final class VsGameDetailBtScrollviewBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootScrollView;

  @NonNull
  public final FrameLayout fanliLayout;

  @NonNull
  public final FrameLayout frameLayoutExtra;

  @NonNull
  public final ImageView kefuIcon;

  @NonNull
  public final ImageView tradeIcon;

  @NonNull
  public final ImageView smcIcon;

  /**
   * Refers to the same object as getRoot; bind fills it by casting the root view.
   */
  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final AutoFitTextView couponText;

  @NonNull
  public final AutoFitTextView rewardText;

  private VsGameDetailBtScrollviewBinding(@NonNull HorizontalScrollView rootScrollView,
      @NonNull FrameLayout fanliLayout, @NonNull FrameLayout frameLayoutExtra,
      @NonNull ImageView kefuIcon, @NonNull ImageView tradeIcon, @NonNull ImageView smcIcon,
      @NonNull HorizontalScrollView scrollView, @NonNull AutoFitTextView couponText,
      @NonNull AutoFitTextView rewardText) {
    this.rootScrollView = rootScrollView;
    this.fanliLayout = fanliLayout;
    this.frameLayoutExtra = frameLayoutExtra;
    this.kefuIcon = kefuIcon;
    this.tradeIcon = tradeIcon;
    this.smcIcon = smcIcon;
    this.scrollView = scrollView;
    this.couponText = couponText;
    this.rewardText = rewardText;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static VsGameDetailBtScrollviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsGameDetailBtScrollviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate never attaches, so the inflated root comes back rather than the parent, and the
    // parent only supplies layout params. addView below requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.vs_game_detail_bt_scrollview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VsGameDetailBtScrollviewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Each findViewById searches the root and all descendants. Checks run from fl_fanli to
      // tv_bt_reward, so with iv_bt_trade and tv_bt_coupon both missing, the error names
      // iv_bt_trade.
      id = R.id.fl_fanli;
      FrameLayout fanliLayout = rootView.findViewById(id);
      if (fanliLayout == null) {
        break missingId;
      }

      id = R.id.frame_layout_extra;
      FrameLayout frameLayoutExtra = rootView.findViewById(id);
      if (frameLayoutExtra == null) {
        break missingId;
      }

      id = R.id.iv_bt_kefu;
      ImageView kefuIcon = rootView.findViewById(id);
      if (kefuIcon == null) {
        break missingId;
      }

      id = R.id.iv_bt_trade;
      ImageView tradeIcon = rootView.findViewById(id);
      if (tradeIcon == null) {
        break missingId;
      }

      id = R.id.iv_smc;
      ImageView smcIcon = rootView.findViewById(id);
      if (smcIcon == null) {
        break missingId;
      }

      // The root serves as scrollView by a cast rather than a lookup. The cast throws
      // ClassCastException if the layout root is not a HorizontalScrollView, before tv_bt_coupon
      // and tv_bt_reward are checked.
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView;

      id = R.id.tv_bt_coupon;
      AutoFitTextView couponText = rootView.findViewById(id);
      if (couponText == null) {
        break missingId;
      }

      id = R.id.tv_bt_reward;
      AutoFitTextView rewardText = rootView.findViewById(id);
      if (rewardText == null) {
        break missingId;
      }

      return new VsGameDetailBtScrollviewBinding((HorizontalScrollView) rootView, fanliLayout,
          frameLayoutExtra, kefuIcon, tradeIcon, smcIcon, scrollView, couponText, rewardText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
