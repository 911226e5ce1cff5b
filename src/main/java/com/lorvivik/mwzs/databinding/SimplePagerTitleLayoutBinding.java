/*
 * Binds a layout made of a ConstraintLayout root with an icon image and a title text. bind checks
 * the icon first and then the title. It returns a binding holding both, or throws with the
 * resource name of the first id it could not find.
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

import com.lorvivik.mwzs.R;

public final class SimplePagerTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  private SimplePagerTitleLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView iconImage, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SimplePagerTitleLayoutBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attached) {
    // When attached is true the new view is added to parent, so parent must be supplied in that
    // case.
    View rootView = inflater.inflate(R.layout.simple_pager_title_layout, parent, false);
    if (attached) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  @NonNull
  public static SimplePagerTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With the icon missing, id stays R.id.icon_image and the title is never searched; with only
    // the title missing, id is R.id.title_text.
    missingId: {
      id = R.id.icon_image;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast fixes the root type: the layout must have a ConstraintLayout at its top or
      // ClassCastException is thrown.
      return new SimplePagerTitleLayoutBinding((ConstraintLayout) rootView, iconImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SimplePagerTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the root comes back detached for the caller
    // to place.
    return inflateAndAttach(inflater, null, false);
  }
}
