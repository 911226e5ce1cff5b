/*
 * Holds the RecyclerView found under dress_up_list in the header_dress_up layout, together with
 * its LinearLayout root. Instances are created only in bind, which both inflate overloads call
 * after inflation, so a holder exists only when the list was found.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class HeaderDressUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dressUpList;

  /**
   * Fields are final and set once, so a holder keeps pointing at these views even if the hierarchy
   * changes later.
   */
  private HeaderDressUpBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView dressUpList) {
    this.rootView = rootView;
    this.dressUpList = dressUpList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderDressUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderDressUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_dress_up, parent, false);
    if (attachToParent) {
      // The root is attached here after inflation rather than by the inflater, so with
      // attachToParent true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderDressUpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.dress_up_list;
      RecyclerView dressUpList = (RecyclerView) rootView.findViewById(id);
      if (dressUpList == null) {
        break missingId;
      }

      // The root is cast only after the child lookup succeeds, so a missing list is reported
      // before a wrong root type.
      return new HeaderDressUpBinding((LinearLayout) rootView, dressUpList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
