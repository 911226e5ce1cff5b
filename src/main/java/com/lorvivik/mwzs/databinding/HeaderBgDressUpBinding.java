/*
 * Binds the header_bg_dress_up layout to a holder that exposes its RecyclerView, with the root
 * cast to LinearLayout. Every instance is built in bind, reached directly or after inflation by
 * either inflate overload. A layout without the list id makes bind throw rather than return a
 * partial holder.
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

public final class HeaderBgDressUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dressUpList;

  private HeaderBgDressUpBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dressUpList) {
    this.rootView = rootView;
    this.dressUpList = dressUpList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBgDressUpBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates detached with no parent, so the root gets no parent-derived
    // layout params and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBgDressUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_bg_dress_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBgDressUpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.dress_up_list;
      RecyclerView dressUpList = (RecyclerView) rootView.findViewById(id);
      if (dressUpList == null) {
        break missingId;
      }

      return new HeaderBgDressUpBinding((LinearLayout) rootView, dressUpList);
    }
    // getResourceName turns the numeric id back into its package:type/entry form, so the message
    // reads, for example, Missing required view with ID: com.lorvivik.mwzs:id/dress_up_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
