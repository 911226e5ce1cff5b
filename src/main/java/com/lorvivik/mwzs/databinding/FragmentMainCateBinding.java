/*
 * Holds typed references to the views of the fragment_main_cate layout: a LinearLayout root with
 * two RecyclerViews, a SimpleMultiStateView and a title text. inflate builds the layout, and bind
 * checks for each view by id, throwing with the name of the first one missing.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class FragmentMainCateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final RecyclerView subCategoryList;

  /**
   * Unlike in the tag-list binding, the state view here is a child found by id, not the root
   * itself.
   */
  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final TextView titleText;

  private FragmentMainCateBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView categoryList, @NonNull RecyclerView subCategoryList,
      @NonNull SimpleMultiStateView stateView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.categoryList = categoryList;
    this.subCategoryList = subCategoryList;
    this.stateView = stateView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainCateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout parameters; addView adds the root
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_cate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainCateBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // A break from this labeled block skips the return and falls through to the exception below.
    missingId: {
      id = R.id.category_list;
      RecyclerView categoryList = rootView.findViewById(id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.sub_category_list;
      RecyclerView subCategoryList = rootView.findViewById(id);
      if (subCategoryList == null) {
        break missingId;
      }

      id = R.id.state_view;
      SimpleMultiStateView stateView = rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }

      // title_text is checked last, so it is reported only when the three earlier views are all
      // present.
      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here instead of
      // the missing-id error.
      return new FragmentMainCateBinding((LinearLayout) rootView, categoryList, subCategoryList,
          stateView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
