/*
 * Binds the item_title layout: a ConstraintLayout root with a single MediumBoldTextView title.
 * inflate and inflateAndAttach inflate the layout and call bind. bind looks the title up once and
 * throws a NullPointerException naming the resource if it is absent.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;

public final class ItemTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MediumBoldTextView tvTitle;

  private ItemTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ItemTitleBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleBinding bind(@NonNull View rootView) {
      // The id comes from com.lorvivik.libumeng.R, not this app's R, so the layout must use that
      // library's tv_title id.
      MediumBoldTextView tvTitle = rootView.findViewById(com.lorvivik.libumeng.R.id.tv_title);
      // With only one child there is no shared id variable or labeled block. The missing case
      // builds its message directly from the same library id.
      if (tvTitle == null) {
          String missingId = rootView.getResources().getResourceName(com.lorvivik.libumeng.R.id.tv_title);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      
      // The cast requires the inflated root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown after the title was found.
      return new ItemTitleBinding((ConstraintLayout) rootView, tvTitle);
  }
}
