/*
 * Gives typed, final access to the views of the popu_inventory_sort layout, a RelativeLayout root
 * holding a divider and two RTextView entries. Both inflate overloads lead to bind, which finds
 * each child by id and builds the holder only when every one is present. If a layout change
 * removes or renames one of these ids, bind throws a NullPointerException naming that resource
 * instead of returning a partly filled binding.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class PopuInventorySortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RTextView tvFirst;

  @NonNull
  public final RTextView tvSecond;

  private PopuInventorySortBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull RelativeLayout rlContainer, @NonNull RTextView tvFirst,
      @NonNull RTextView tvSecond) {
    this.rootView = rootView;
    this.divider = divider;
    this.rlContainer = rlContainer;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuInventorySortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuInventorySortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned view is the layout root, not the parent, which bind
    // needs. Attaching happens afterwards through addView, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.popu_inventory_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuInventorySortBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first missing view and the
    // code after this block can name it.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The root itself is exposed as rlContainer, so this entry needs no lookup and cannot cause
      // a miss.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = 2131298105;
      RTextView tvFirst = (RTextView) rootView.findViewById(id);
      if (tvFirst == null) {
        break missingId;
      }

      id = 2131298113;
      RTextView tvSecond = (RTextView) rootView.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }

      return new PopuInventorySortBinding((RelativeLayout) rootView, divider, rlContainer,
          tvFirst, tvSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
