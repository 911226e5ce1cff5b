/*
 * Binds the item_today_new_game layout, a LinearLayout root containing a ConstraintLayout
 * container and a MediumBoldTextView title. inflate and inflateAndAttach inflate the layout and
 * hand the root to bind. bind looks up the two children in turn and throws on the first one
 * missing.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;

public final class ItemTodayNewGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final MediumBoldTextView tvTitle;

  private ItemTodayNewGameBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cl_container, @NonNull MediumBoldTextView tv_title) {
    this.rootView = rootView;
    this.clContainer = cl_container;
    this.tvTitle = tv_title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayNewGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ItemTodayNewGameBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_today_new_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayNewGameBinding bind(@NonNull View rootView) {
      // Each child has its own inline check that builds the message from the id it just searched,
      // so no shared id variable is needed.
      ConstraintLayout cl_container = rootView.findViewById(R.id.cl_container);
      if (cl_container == null) {
          String missingId = rootView.getResources().getResourceName(R.id.cl_container);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      
      // The title is searched by a literal id rather than an R constant, and the error message
      // resolves that same literal.
      MediumBoldTextView tv_title = rootView.findViewById(2131298739);
      if (tv_title == null) {
          String missingId = rootView.getResources().getResourceName(2131298739);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      
      // Here the root is cast to LinearLayout, so the layout's top view must be one.
      return new ItemTodayNewGameBinding((LinearLayout) rootView, cl_container, tv_title);
  }
}
