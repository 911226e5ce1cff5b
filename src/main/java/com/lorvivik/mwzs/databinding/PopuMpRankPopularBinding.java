/*
 * Collects the views of the popu_mp_rank_popular layout: a LinearLayout root, a divider, a
 * RadioGroup and four RadioButton choices. inflate hands the inflated root to bind, which resolves
 * the six children one by one and builds the holder only after all are found. The first missing
 * child stops the lookups and produces a NullPointerException carrying that id's resource name.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class PopuMpRankPopularBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RadioButton rb3days;

  @NonNull
  public final RadioButton rbOther;

  @NonNull
  public final RadioButton rbMonth;

  @NonNull
  public final RadioButton rbWeek;

  @NonNull
  public final RadioGroup rgList;

  /**
   * Only bind calls this, after every lookup has returned a non-null view, so each field is set
   * once and is never null.
   */
  private PopuMpRankPopularBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull RadioButton rb3days, @NonNull RadioButton rbOther, @NonNull RadioButton rbMonth,
      @NonNull RadioButton rbWeek, @NonNull RadioGroup rgList) {
    this.rootView = rootView;
    this.divider = divider;
    this.rb3days = rb3days;
    this.rbOther = rbOther;
    this.rbMonth = rbMonth;
    this.rbWeek = rbWeek;
    this.rgList = rgList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuMpRankPopularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuMpRankPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popu_mp_rank_popular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuMpRankPopularBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id always holds the one most recently tried, which is the
    // missing one when the block is left by break. For example, if the divider and rb_3days exist
    // but the next button does not, the message names that button's id.
    missingId: {
      id = 2131297557;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rb_3days;
      RadioButton rb3days = (RadioButton) rootView.findViewById(id);
      if (rb3days == null) {
        break missingId;
      }

      id = 2131297607;
      RadioButton rbOther = (RadioButton) rootView.findViewById(id);
      if (rbOther == null) {
        break missingId;
      }

      id = R.id.rb_month;
      RadioButton rbMonth = (RadioButton) rootView.findViewById(id);
      if (rbMonth == null) {
        break missingId;
      }

      id = R.id.rb_week;
      RadioButton rbWeek = (RadioButton) rootView.findViewById(id);
      if (rbWeek == null) {
        break missingId;
      }

      id = 2131297650;
      RadioGroup rgList = (RadioGroup) rootView.findViewById(id);
      if (rgList == null) {
        break missingId;
      }

      // The buttons and rgList are each found directly from the root; the binding itself sets no
      // checked state or listener.
      return new PopuMpRankPopularBinding((LinearLayout) rootView, divider, rb3days, rbOther,
          rbMonth, rbWeek, rgList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
