/*
 * Gives final references to the two sort TextViews of the popu_qu_cmt_sort layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, which looks up the first entry and then the
 * second by id. If either is absent, bind throws a NullPointerException naming the missing one's
 * resource.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class PopuQuCmtSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFirstSort;

  @NonNull
  public final TextView tvSecondSort;

  private PopuQuCmtSortBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFirstSort,
      @NonNull TextView tvSecondSort) {
    this.rootView = rootView;
    this.tvFirstSort = tvFirstSort;
    this.tvSecondSort = tvSecondSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuQuCmtSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuQuCmtSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the root, not the parent, reaches bind. When
    // attachment is requested, addView does it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popu_qu_cmt_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuQuCmtSortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131298151;
      TextView tvFirstSort = (TextView) rootView.findViewById(id);
      if (tvFirstSort == null) {
        break missingId;
      }

      id = 2131298153;
      TextView tvSecondSort = (TextView) rootView.findViewById(id);
      if (tvSecondSort == null) {
        break missingId;
      }

      return new PopuQuCmtSortBinding((LinearLayout) rootView, tvFirstSort, tvSecondSort);
    }
    // Only reached through a break, so id names a view for which findViewById returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
