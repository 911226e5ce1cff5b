/*
 * Typed view holder for item_search_all: a LinearLayout root holding a rounded icon, a title text
 * and a rank text. Both inflate overloads end in bind. bind finds the three children by id, reuses
 * the root as container, and throws a NullPointerException with the resource name of the first id
 * it can't find.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lorvivik.mwzs.R;

public final class ItemSearchAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Typed as RoundedImageView, so the view under this id must be of that class or the assignment
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView rank;

  private ItemSearchAllBinding(@NonNull LinearLayout root, @NonNull RoundedImageView icon,
      @NonNull LinearLayout container, @NonNull TextView title, @NonNull TextView rank) {
    this.root = root;
    this.icon = icon;
    this.container = container;
    this.title = title;
    this.rank = rank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSearchAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is a separate step so that bind receives
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_search_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAllBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is looked up by a literal numeric resource id rather than an R.id constant; on
      // failure the message still comes from getResourceName for that number.
      id = 2131297125;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // container aliases the root, so it is the same LinearLayout that getRoot returns.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView rank = rootView.findViewById(id);
      if (rank == null) {
        break missingId;
      }

      return new ItemSearchAllBinding((LinearLayout) rootView, icon, container, title, rank);
    }
    // Reports the first failed id in lookup order: icon, then tv_title, then tv_rank.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
