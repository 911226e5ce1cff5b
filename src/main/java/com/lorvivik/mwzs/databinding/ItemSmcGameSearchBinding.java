/*
 * Binds the item_smc_game_search layout, a row with an icon and two lines of text, to typed
 * fields. inflate inflates the layout, optionally attaches it to a parent, and delegates to bind.
 * bind resolves the three children in a fixed order and throws if any is missing, so a returned
 * binding never holds a null view.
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

public final class ItemSmcGameSearchBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private ItemSmcGameSearchBinding(@NonNull RLinearLayout root, @NonNull ImageView icon,
      @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.root = root;
    this.icon = icon;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSmcGameSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmcGameSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is controlled by attachToParent, which
    // adds the view after inflation.
    View root = inflater.inflate(R.layout.item_smc_game_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmcGameSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one leaves the block and is reported below.
    int id;
    // The failing ID stays in id after a break, and the exception below uses it to name the
    // missing view.
    missingId: {
      id = R.id.iv_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The primary text view is found by an inline integer ID, not an R.id name. A miss is
      // handled the same way as any other lookup.
      id = 2131298499;
      TextView primaryText = rootView.findViewById(id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.tv_secondary;
      TextView secondaryText = rootView.findViewById(id);
      if (secondaryText == null) {
        break missingId;
      }

      // The root must be an RLinearLayout, or this cast throws ClassCastException.
      return new ItemSmcGameSearchBinding((RLinearLayout) rootView, icon, primaryText,
          secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
