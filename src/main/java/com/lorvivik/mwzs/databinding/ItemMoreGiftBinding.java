/*
 * Wraps layout item_more_gift in a binding with two image views, a single-line tag flow layout,
 * two text views and an RTextView field named tvToReceive. inflate builds the view tree and passes
 * the root to bind, which finds the six children by id in order and creates the binding only if
 * none is missing. Otherwise it throws a NullPointerException with the resource name of the first
 * absent id.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.flow.SingleLineTagFlowLayout;

public final class ItemMoreGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final SingleLineTagFlowLayout tagFlowLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final RTextView tvToReceive;

  /**
   * Private, so it is reached only from bind once all six views are non-null; parameters are
   * positional.
   */
  private ItemMoreGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull SingleLineTagFlowLayout tagFlowLayout,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull RTextView tvToReceive) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.tagFlowLayout = tagFlowLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.tvToReceive = tvToReceive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attachToParent set to true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_more_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreGiftBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, and a null result breaks out with that id kept for the error
    // below.
    missingId: {
      id = 2131297097;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131297204;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131297983;
      SingleLineTagFlowLayout tagFlowLayout = rootView.findViewById(id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = 2131298299;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131298499;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tvToReceive;
      // The found view is cast to RTextView on assignment; a view of another class under this id
      // throws ClassCastException.
      RTextView tvToReceive = rootView.findViewById(id);
      if (tvToReceive == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a ConstraintLayout.
      return new ItemMoreGiftBinding((ConstraintLayout) rootView, imageView1, imageView2,
          tagFlowLayout, textView1, textView2, tvToReceive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
