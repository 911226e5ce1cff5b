/*
 * Gives typed access to the list and divider views of the search result header, whose root is a
 * LinearLayout. inflateAndAttach inflates the layout, optionally adds it to a parent, and calls
 * bind. bind finds both children or throws a NullPointerException that names the first missing id.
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

public final class HeaderSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final View divider;

  private HeaderSearchResultBinding(@NonNull LinearLayout rootLayout,
      @NonNull RecyclerView resultList, @NonNull View divider) {
    this.rootLayout = rootLayout;
    this.resultList = resultList;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HeaderSearchResultBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here, and it must be non-null when attachToParent is
    // true, because addView is called on it.
    View root = inflater.inflate(R.layout.header_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSearchResultBinding bind(@NonNull View rootView) {
    int id;
    // Either break skips the return and falls through to the throw.
    missingId: {
      id = 2131297633;
      RecyclerView resultList = rootView.findViewById(id);
      if (resultList == null) {
        break missingId;
      }

      id = 2131298903;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      return new HeaderSearchResultBinding((LinearLayout) rootView, resultList, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HeaderSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached.
    return inflateAndAttach(inflater,null,false);
  }
}
