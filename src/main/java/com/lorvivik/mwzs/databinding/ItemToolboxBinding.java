/*
 * Binds the item_toolbox layout: a LinearLayoutCompat root holding a RecyclerView of toolbox
 * items, an expand text and an RTextView title. inflate and inflateAndAttach inflate the layout
 * and call bind, which finds the list, the expand text and the title in that order. The first
 * absent child ends the search with a NullPointerException naming its resource. Otherwise all
 * three are returned with the root.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ItemToolboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvToolboxItems;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final RTextView tvTitle;

  private ItemToolboxBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvToolboxItems, @NonNull TextView tvExpand,
      @NonNull RTextView tvTitle) {
    this.rootView = rootView;
    this.rvToolboxItems = rvToolboxItems;
    this.tvExpand = tvExpand;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ItemToolboxBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params generated by that
    // parent. The view is added only when attachToParent is true, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.item_toolbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolboxBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
          // If rv_toolbox_items is missing, the break happens with id still equal to
          // R.id.rv_toolbox_items, and tv_expand and the title are not searched.
          id = R.id.rv_toolbox_items;
          RecyclerView rvToolboxItems = rootView.findViewById(R.id.rv_toolbox_items);
          if (rvToolboxItems == null) {
              break missingId;
          }
          
          id = R.id.tv_expand;
          TextView tvExpand = rootView.findViewById(R.id.tv_expand);
          if (tvExpand == null) {
              break missingId;
          }
          
          // The title id comes from com.lorvivik.libumeng.R. The view found must be an RTextView,
          // or the assignment throws ClassCastException.
          id = com.lorvivik.libumeng.R.id.tv_title;
          RTextView tvTitle = rootView.findViewById(com.lorvivik.libumeng.R.id.tv_title);
          if (tvTitle == null) {
              break missingId;
          }
          
          // The root cast requires a LinearLayoutCompat at the top of the layout.
          return new ItemToolboxBinding((LinearLayoutCompat) rootView, rvToolboxItems, tvExpand, tvTitle);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
