/*
 * Binds the permission item layout, a LinearLayoutCompat root with two TextViews, into final
 * fields. Both inflate paths end in bind, which checks nameText and then descText and throws with
 * the resource name of the first one missing. Because the checks run in that order, a layout
 * lacking both views reports nameText.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class ItemGameDetailPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descText;

  private ItemGameDetailPermissionBinding(@NonNull LinearLayoutCompat root,
      @NonNull TextView nameText, @NonNull TextView descText) {
    this.root = root;
    this.nameText = nameText;
    this.descText = descText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ItemGameDetailPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameDetailPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_detail_permission, parent, false);
    // The inflater call above runs with attach off, so the returned root is the inflated view
    // itself. Inflating with attach on would return the parent instead, which is why attaching is
    // done here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameDetailPermissionBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.nameText;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // descText is found under the tv_size id, not an id named after the field, so renaming that
      // id in the layout breaks this lookup.
      id = R.id.tv_size;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      return new ItemGameDetailPermissionBinding((LinearLayoutCompat) rootView, nameText, descText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
