/*
 * Binds four child views of the view_stub_game_detail_game_tese layout, whose root is an
 * RLinearLayout, to final fields. The inflate overloads inflate the layout and pass the result to
 * bind, and bind can also be called directly on a view inflated elsewhere. bind fills every field
 * in one pass, so a returned binding never holds a null view.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.ExpandableTextView;

public final class ViewStubGameDetailGameTeseBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootLayout;

  @NonNull
  public final ImageView expandCollapse;

  @NonNull
  public final ExpandableTextView expandTextViewTese;

  @NonNull
  public final TextView expandableText;

  @NonNull
  public final TextView titleTese;

  private ViewStubGameDetailGameTeseBinding(@NonNull RLinearLayout rootLayout,
      @NonNull ImageView expandCollapse, @NonNull ExpandableTextView expandTextViewTese,
      @NonNull TextView expandableText, @NonNull TextView titleTese) {
    this.rootLayout = rootLayout;
    this.expandCollapse = expandCollapse;
    this.expandTextViewTese = expandTextViewTese;
    this.expandableText = expandableText;
    this.titleTese = titleTese;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewStubGameDetailGameTeseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubGameDetailGameTeseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent for layout params but never attaches, which keeps root as
    // the inflated view. The optional addView below then attaches it, requiring a non-null parent.
    View root = inflater.inflate(R.layout.view_stub_game_detail_game_tese, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubGameDetailGameTeseBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.expand_collapse;
      ImageView expandCollapse = rootView.findViewById(id);
      if (expandCollapse == null) {
        break missingId;
      }

      // Ids here carry a tese suffix, unlike expand_text_view and title in the other expandable
      // bindings. A layout holding only the unsuffixed ids fails at this lookup.
      id = R.id.expand_text_view_tese;
      ExpandableTextView expandTextViewTese = rootView.findViewById(id);
      if (expandTextViewTese == null) {
        break missingId;
      }

      id = R.id.expandable_text;
      TextView expandableText = rootView.findViewById(id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.title_tese;
      TextView titleTese = rootView.findViewById(id);
      if (titleTese == null) {
        break missingId;
      }

      // ClassCastException arises here if the root element is not an RLinearLayout.
      return new ViewStubGameDetailGameTeseBinding((RLinearLayout) rootView, expandCollapse,
          expandTextViewTese, expandableText, titleTese);
    }
    // id still holds the value from the lookup that failed, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
