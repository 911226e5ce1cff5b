/*
 * Binds the acitivity_all_topic_select layout to typed view references. inflate builds the view
 * tree and passes it to bind, which finds a search field, an icon and a ConstraintLayout header by
 * id. It wraps them, with the LinearLayout root, in an immutable holder. If any of the three views
 * is absent, bind throws instead of returning a partial binding.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.REditText;
import com.lorvivik.mwzs.R;

public final class AcitivityAllTopicSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final REditText etSearch;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout top;

  private AcitivityAllTopicSelectBinding(@NonNull LinearLayout rootView,
      @NonNull REditText etSearch, @NonNull ImageView icon, @NonNull ConstraintLayout top) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.icon = icon;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcitivityAllTopicSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitivityAllTopicSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view the layout's own root, whereas
    // inflating attached would return the parent; the parent, when given, still supplies layout
    // params. Passing true needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.acitivity_all_topic_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcitivityAllTopicSelectBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its id.
    int id;
    missingId: {
      // This id is read from another package's R class, so the layout's et_search must resolve to
      // that same value for the lookup to succeed.
      id = com.aefyr.sai.R.id.et_search;
      REditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even when
      // all three children were found.
      return new AcitivityAllTopicSelectBinding((LinearLayout) rootView, etSearch, icon, top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
