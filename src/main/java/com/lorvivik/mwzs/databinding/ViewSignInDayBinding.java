/*
 * Binds the view_sign_in_day layout, whose root is an RLinearLayout containing an RFrameLayout, an
 * ImageView and two RTextViews. The inflate overloads produce a tree and pass it to bind, which
 * resolves the four IDs in order, returns a binding with final fields when all exist, and
 * otherwise throws naming the first ID it could not find.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ViewSignInDayBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final RFrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RTextView firstTextView;

  @NonNull
  public final RTextView secondTextView;

  private ViewSignInDayBinding(@NonNull RLinearLayout rootView,
      @NonNull RFrameLayout frameLayout, @NonNull ImageView imageView,
      @NonNull RTextView firstTextView, @NonNull RTextView secondTextView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSignInDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSignInDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps layout params from parent without attaching; the
    // explicit addView below does the attaching, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_sign_in_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSignInDayBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out here; id keeps the ID last tried, for example
    // R.id.second_text_view when only that view is absent.
    missingId: {
      id = R.id.frame_layout;
      RFrameLayout frameLayout = (RFrameLayout) rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.first_text_view;
      RTextView firstTextView = (RTextView) rootView.findViewById(id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.second_text_view;
      RTextView secondTextView = (RTextView) rootView.findViewById(id);
      if (secondTextView == null) {
        break missingId;
      }

      // Unlike the load-more bindings, the root is cast to RLinearLayout, so a root of any other
      // type throws ClassCastException.
      return new ViewSignInDayBinding((RLinearLayout) rootView, frameLayout, imageView,
          firstTextView, secondTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
