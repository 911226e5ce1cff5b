/*
 * Binds the header_toolbox layout to a Banner and an RTextView so callers can use fields instead
 * of lookups. Either inflate overload leads to bind, which requires both ids under a
 * ConstraintLayout root and throws with the missing id's name otherwise.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.youth.banner.Banner;

public final class HeaderToolboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Banner banner;

  /**
   * Found by id rtv_1, the same id name that HeaderTradeMainBinding uses for firstTag. Each
   * binding searches only inside its own root.
   */
  @NonNull
  public final RTextView toolboxButton;

  private HeaderToolboxBinding(@NonNull ConstraintLayout root, @NonNull Banner banner,
      @NonNull RTextView toolboxButton) {
    this.root = root;
    this.banner = banner;
    this.toolboxButton = toolboxButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeaderToolboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the view is added with addView after inflation, so parent must
   * not be null in that case.
   */
  @NonNull
  public static HeaderToolboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_toolbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderToolboxBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.rtv_1;
      RTextView toolboxButton = rootView.findViewById(id);
      if (toolboxButton == null) {
        break missingId;
      }

      return new HeaderToolboxBinding((ConstraintLayout) rootView, banner, toolboxButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
