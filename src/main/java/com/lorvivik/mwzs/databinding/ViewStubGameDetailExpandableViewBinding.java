/*
 * Holds direct references to the child views of one inflated layout whose root is a LinearLayout.
 * Both inflate overloads inflate view_stub_game_detail_expandable_view and then call bind, and
 * bind also accepts a view inflated elsewhere. bind looks up each child by id once. It then either
 * returns a binding whose final fields never change, or throws a NullPointerException naming the
 * first id it could not find.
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
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.ExpandableTextView;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;

public final class ViewStubGameDetailExpandableViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView expandCollapse;

  @NonNull
  public final ExpandableTextView expandTextView;

  @NonNull
  public final TextView expandableText;

  @NonNull
  public final MediumBoldTextView title;

  @NonNull
  public final RTextView connectKf;

  private ViewStubGameDetailExpandableViewBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView expandCollapse, @NonNull ExpandableTextView expandTextView,
      @NonNull TextView expandableText, @NonNull MediumBoldTextView title,
      @NonNull RTextView connectKf) {
    this.rootLayout = rootLayout;
    this.expandCollapse = expandCollapse;
    this.expandTextView = expandTextView;
    this.expandableText = expandableText;
    this.title = title;
    this.connectKf = connectKf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewStubGameDetailExpandableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubGameDetailExpandableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching is
    // done below instead, so root stays the inflated view rather than the parent. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_stub_game_detail_expandable_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubGameDetailExpandableViewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the error names the
      // earliest. With both expand_collapse and title absent, it names expand_collapse.
      id = R.id.expand_collapse;
      ImageView expandCollapse = rootView.findViewById(id);
      if (expandCollapse == null) {
        break missingId;
      }

      id = R.id.expand_text_view;
      ExpandableTextView expandTextView = rootView.findViewById(id);
      if (expandTextView == null) {
        break missingId;
      }

      id = R.id.expandable_text;
      TextView expandableText = rootView.findViewById(id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.title;
      MediumBoldTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_connect_kf;
      RTextView connectKf = rootView.findViewById(id);
      if (connectKf == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even when
      // every child was found.
      return new ViewStubGameDetailExpandableViewBinding((LinearLayout) rootView, expandCollapse,
          expandTextView, expandableText, title, connectKf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
