/*
 * Binds the item_search_result_tag layout: a LinearLayout root holding a divider view and a tag
 * name text view. Either inflate overload builds the tree and passes it to bind, which finds both
 * views by id and throws on the first one that is absent.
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

public final class ItemSearchResultTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View tagDiv;

  /**
   * This field is filled from the view with id tv_name, not from an id that matches the field's
   * name.
   */
  @NonNull
  public final TextView tVTagName;

  private ItemSearchResultTagBinding(@NonNull LinearLayout rootView, @NonNull View tagDiv,
      @NonNull TextView tVTagName) {
    this.rootView = rootView;
    this.tagDiv = tagDiv;
    this.tVTagName = tVTagName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The addView below attaches when asked, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_search_result_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultTagBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // A break leaves id at the absent view's id. If tag_div is missing, tv_name is never looked
    // up.
    missingId: {
      id = R.id.tag_div;
      View tagDiv = rootView.findViewById(id);
      if (tagDiv == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tVTagName = rootView.findViewById(id);
      if (tVTagName == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type, even
      // though both children were found.
      return new ItemSearchResultTagBinding((LinearLayout) rootView, tagDiv, tVTagName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
