/*
 * Binds the popu_special_topic_type_list layout, a LinearLayout root containing an ImageView, a
 * divider and a MaxHeightRecyclerView list. The inflate overloads inflate the layout and pass the
 * root to bind, which checks iv, divider and rvList in that order. It builds the holder only when
 * each was found; the first missing one leads to a NullPointerException with that id's resource
 * name.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.recyclerview.MaxHeightRecyclerView;

public final class PopuSpecialTopicTypeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final View divider;

  @NonNull
  public final MaxHeightRecyclerView rvList;

  private PopuSpecialTopicTypeListBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull View divider, @NonNull MaxHeightRecyclerView rvList) {
    this.rootView = rootView;
    this.iv = iv;
    this.divider = divider;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuSpecialTopicTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuSpecialTopicTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached so that bind gets the layout root. With attachToParent true
    // it is added to the parent afterwards, and the parent must then not be null.
    View root = inflater.inflate(R.layout.popu_special_topic_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuSpecialTopicTypeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131297075;
      ImageView iv = (ImageView) rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      // divider is typed only as View, so this lookup needs no cast and accepts any kind of view
      // under that id.
      id = 2131297557;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131297781;
      MaxHeightRecyclerView rvList = (MaxHeightRecyclerView) rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      return new PopuSpecialTopicTypeListBinding((LinearLayout) rootView, iv, divider, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
