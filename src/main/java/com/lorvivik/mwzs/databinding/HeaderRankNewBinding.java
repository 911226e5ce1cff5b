/*
 * Gives typed access to the icon, container and two text views of the new rank header layout,
 * whose root is a FrameLayout. inflateAndAttach inflates the layout and can add it to a parent,
 * then passes the root to bind. bind looks up the four children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so a constructed binding holds no null
 * views.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.lorvivik.mwzs.R;

public final class HeaderRankNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RLinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Private; bind calls it only once all four lookups have succeeded.
   */
  private HeaderRankNewBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView iconImage,
      @NonNull RLinearLayout container, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HeaderRankNewBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; it must be non-null if attachToParent is true,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.header_rank_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRankNewBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the return to the throw, with id still holding the id that failed.
    missingId: {
      id = 2131297125;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131297667;
      RLinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = 2131298271;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298804;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      return new HeaderRankNewBinding((FrameLayout) rootView, iconImage, container, titleText,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HeaderRankNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given parent layout parameters.
    return inflateAndAttach(inflater,null,false);
  }
}
