/*
 * Holds direct references to the views of the item_post_detail_vote layout: an RLinearLayout root
 * with a RecyclerView, a TextView and an RTextView. Callers either inflate the layout through one
 * of the inflate overloads or pass an existing root to bind. Both paths end in bind, which
 * resolves each child once so later code reads fields instead of repeating findViewById.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ItemPostDetailVoteBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RTextView actionView;

  private ItemPostDetailVoteBinding(@NonNull RLinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText,
      @NonNull RTextView actionView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.actionView = actionView;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostDetailVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostDetailVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while the attach flag is false lets the inflater build layout params for the
    // parent's type from the XML without adding the view. Attaching is a separate step that
    // follows, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_post_detail_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostDetailVoteBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    missingId: {
      id = 2131297790;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // This lookup uses the R class of the com.lorvivik.libumeng package rather than this
      // module's R, so the title view in the layout must use that id.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298832;
      RTextView actionView = rootView.findViewById(id);
      if (actionView == null) {
        break missingId;
      }

      // The root cast expects the layout's top element to be an RLinearLayout, and it runs only
      // after all three children were found.
      return new ItemPostDetailVoteBinding((RLinearLayout) rootView, recyclerView, titleText,
          actionView);
    }
    // id still holds the value from the lookup that failed, so the message names that view's
    // resource; for example, a missing second view reports the tv_title name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
