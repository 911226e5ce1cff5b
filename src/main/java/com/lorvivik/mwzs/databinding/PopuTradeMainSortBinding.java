/*
 * Holds four TextView entries of the popu_trade_main_sort layout, whose root is a ShadowLayout
 * from the com.lihang library. The inflate overloads inflate the layout and hand its root to bind,
 * which resolves tvFirst through tvFourth in that order. A binding is returned only when all four
 * are present; the first one missing ends the lookups and throws a NullPointerException naming its
 * resource.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;
import com.lorvivik.mwzs.R;

public final class PopuTradeMainSortBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  @NonNull
  public final TextView tvFourth;

  private PopuTradeMainSortBinding(@NonNull ShadowLayout rootView, @NonNull TextView tvFirst,
      @NonNull TextView tvSecond, @NonNull TextView tvThird, @NonNull TextView tvFourth) {
    this.rootView = rootView;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.tvFourth = tvFourth;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    // Returns the ShadowLayout root, which is what a caller shows or attaches; the four TextViews
    // are reached through the public fields.
    return rootView;
  }

  @NonNull
  public static PopuTradeMainSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuTradeMainSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popu_trade_main_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuTradeMainSortBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If, say, the third entry is absent after the first two were
    // found, the exception names the third entry's id.
    missingId: {
      id = 2131298359;
      TextView tvFirst = (TextView) rootView.findViewById(id);
      if (tvFirst == null) {
        break missingId;
      }

      id = 2131298360;
      TextView tvSecond = (TextView) rootView.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }

      id = 2131298507;
      TextView tvThird = (TextView) rootView.findViewById(id);
      if (tvThird == null) {
        break missingId;
      }

      id = 2131298848;
      TextView tvFourth = (TextView) rootView.findViewById(id);
      if (tvFourth == null) {
        break missingId;
      }

      return new PopuTradeMainSortBinding((ShadowLayout) rootView, tvFirst, tvSecond, tvThird,
          tvFourth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
