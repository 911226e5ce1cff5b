/*
 * Binds the item_smc_get_plat_coin layout, a LinearLayout holding three text views, to typed
 * fields. inflate inflates the layout and calls bind. bind checks each child in order and either
 * returns a complete binding or throws, naming the first missing ID.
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

import com.lorvivik.mwzs.R;

public final class ItemSmcGetPlatCoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView numText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  private ItemSmcGetPlatCoinBinding(@NonNull LinearLayout root, @NonNull TextView numText,
      @NonNull TextView valueText, @NonNull TextView labelText) {
    this.root = root;
    this.numText = numText;
    this.valueText = valueText;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSmcGetPlatCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmcGetPlatCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params matching that
    // parent. The optional addView below then attaches it.
    View root = inflater.inflate(R.layout.item_smc_get_plat_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmcGetPlatCoinBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one leaves the block and is reported below.
    int id;
    missingId: {
      id = R.id.tv_num;
      TextView numText = rootView.findViewById(id);
      if (numText == null) {
        break missingId;
      }

      // The value text is located by an inline integer ID. If it is absent, that ID is what the
      // exception reports.
      id = 2131298739;
      TextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      // Only reached when numText, valueText and labelText were all found. The root is cast to
      // LinearLayout here.
      return new ItemSmcGetPlatCoinBinding((LinearLayout) rootView, numText, valueText, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
