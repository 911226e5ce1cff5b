/*
 * Binds layout_game_detail_h5_game_has_trade, a LinearLayoutCompat root with three ImageViews. The
 * field names differ from the ids: kefuIcon comes from iv_h5_bt_kefu, tradeIcon from
 * iv_h5_bt_trade and smcIcon from iv_h5_smc. Inflating and binding follow one path, with inflate
 * delegating to bind.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class LayoutGameDetailH5GameHasTradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView kefuIcon;

  @NonNull
  public final ImageView tradeIcon;

  @NonNull
  public final ImageView smcIcon;

  /**
   * The constructor is private, so instances come only from bind, which passes it only views it
   * has checked for null.
   */
  private LayoutGameDetailH5GameHasTradeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView kefuIcon, @NonNull ImageView tradeIcon, @NonNull ImageView smcIcon) {
    this.rootView = rootView;
    this.kefuIcon = kefuIcon;
    this.tradeIcon = tradeIcon;
    this.smcIcon = smcIcon;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameDetailH5GameHasTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameDetailH5GameHasTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done afterwards by the flag check.
    View root = inflater.inflate(R.layout.layout_game_detail_h5_game_has_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameDetailH5GameHasTradeBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      id = R.id.iv_h5_bt_kefu;
      ImageView kefuIcon = rootView.findViewById(id);
      if (kefuIcon == null) {
        break missingId;
      }

      id = R.id.iv_h5_bt_trade;
      ImageView tradeIcon = rootView.findViewById(id);
      if (tradeIcon == null) {
        break missingId;
      }

      id = R.id.iv_h5_smc;
      ImageView smcIcon = rootView.findViewById(id);
      if (smcIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws. Checks run kefu, trade, smc,
      // and the first one missing is reported.
      return new LayoutGameDetailH5GameHasTradeBinding((LinearLayoutCompat) rootView, kefuIcon,
          tradeIcon, smcIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
