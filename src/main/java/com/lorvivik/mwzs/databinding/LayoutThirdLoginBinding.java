/*
 * Binds R.layout.layout_third_login, a RelativeLayout root holding two ImageView icons. inflate
 * creates the tree and bind resolves firstLoginIcon, then secondLoginIcon. It returns a binding
 * only when both exist, and otherwise throws with the resource name of the first absent id.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class LayoutThirdLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView firstLoginIcon;

  @NonNull
  public final ImageView secondLoginIcon;

  private LayoutThirdLoginBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView firstLoginIcon, @NonNull ImageView secondLoginIcon) {
    this.rootLayout = rootLayout;
    this.firstLoginIcon = firstLoginIcon;
    this.secondLoginIcon = secondLoginIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutThirdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThirdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the call return the inflated root. Attaching happens separately and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_third_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThirdLoginBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // Searched first, so if both icons are missing, the error names firstLoginIcon.
      id = R.id.firstLoginIcon;
      ImageView firstLoginIcon = (ImageView) rootView.findViewById(id);
      if (firstLoginIcon == null) {
        break missingId;
      }

      id = R.id.secondLoginIcon;
      ImageView secondLoginIcon = (ImageView) rootView.findViewById(id);
      if (secondLoginIcon == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a RelativeLayout throws
      // ClassCastException.
      return new LayoutThirdLoginBinding((RelativeLayout) rootView, firstLoginIcon,
          secondLoginIcon);
    }
    // id holds the failed lookup's id, and getResourceName turns it into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
