/*
 * Binds the views of the fragment_mp_resource_select layout to typed fields: an REditText, an
 * ImageView, a RecyclerView, a SideBar, a SimpleMultiStateView, a ConstraintLayout and two
 * TextViews under a LinearLayout root. Callers either call inflate, which always ends in bind, or
 * hand an already inflated tree to bind. bind looks each view up by id in a fixed order and throws
 * on the first one absent, so a binding that is returned has no null field.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.REditText;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.SideBar;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class FragmentMpResourceSelectBinding implements ViewBinding {

  /**
   * Root of the tree, returned by getRoot; bind casts the view it is given to LinearLayout, so the
   * layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final REditText etSearch;

  @NonNull
  public final ImageView ivCancelSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final TextView tvPlaceholder;

  @NonNull
  public final TextView tvPlaceholderBottom;

  private FragmentMpResourceSelectBinding(@NonNull LinearLayout rootView,
      @NonNull REditText etSearch, @NonNull ImageView ivCancelSearch,
      @NonNull RecyclerView recyclerView, @NonNull SideBar sideBar,
      @NonNull SimpleMultiStateView stateView, @NonNull ConstraintLayout top,
      @NonNull TextView tvPlaceholder, @NonNull TextView tvPlaceholderBottom) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivCancelSearch = ivCancelSearch;
    this.recyclerView = recyclerView;
    this.sideBar = sideBar;
    this.stateView = stateView;
    this.top = top;
    this.tvPlaceholder = tvPlaceholder;
    this.tvPlaceholderBottom = tvPlaceholderBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMpResourceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMpResourceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while leaving the adding to the step below.
    View root = inflater.inflate(R.layout.fragment_mp_resource_select, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly
    // and places the root after any existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMpResourceSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that failed; for
    // example, if R.id.side_bar is absent, the block exits after three successful lookups with id
    // equal to R.id.side_bar and the message names that id.
    missingId: {
      id = R.id.et_search;
      REditText etSearch = (REditText) rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_cancel_search;
      ImageView ivCancelSearch = (ImageView) rootView.findViewById(id);
      if (ivCancelSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.side_bar;
      SideBar sideBar = (SideBar) rootView.findViewById(id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.stateView;
      SimpleMultiStateView stateView = (SimpleMultiStateView) rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = (ConstraintLayout) rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_placeholder;
      TextView tvPlaceholder = (TextView) rootView.findViewById(id);
      if (tvPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_placeholder_bottom;
      TextView tvPlaceholderBottom = (TextView) rootView.findViewById(id);
      if (tvPlaceholderBottom == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new FragmentMpResourceSelectBinding((LinearLayout) rootView, etSearch, ivCancelSearch,
          recyclerView, sideBar, stateView, top, tvPlaceholder, tvPlaceholderBottom);
    }
    // getResourceName expands the id into its package:type/entry name so the message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
