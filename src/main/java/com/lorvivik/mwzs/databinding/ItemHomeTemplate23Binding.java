/*
 * Binds item_home_template_23, whose CardView root contains one ImageView and two TextViews, to
 * typed fields. bind resolves ivIcon, tvInfo and tvTitle in that order and stops at the first that
 * is missing, reporting it by resource name. Only after all three are found does it cast the root
 * and return the holder.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class ItemHomeTemplate23Binding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * The same object as the root returned by getRoot, exposed as a public field; both come from the
   * single cast of rootView.
   */
  @NonNull
  public final CardView cardView;

  private ItemHomeTemplate23Binding(@NonNull CardView root, @NonNull ImageView ivIcon,
      @NonNull TextView tvInfo, @NonNull TextView tvTitle, @NonNull CardView cardView) {
    this.root = root;
    this.ivIcon = ivIcon;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeTemplate23Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTemplate23Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_template_23, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTemplate23Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so when a break occurs id names the view that
    // was not found; for example, a missing tvInfo skips the tvTitle lookup entirely.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Cast only after every child is found, so a missing child is reported before a root that is
      // not a CardView could throw ClassCastException.
      CardView cardView = (CardView) rootView;

      return new ItemHomeTemplate23Binding((CardView) rootView, ivIcon, tvInfo, tvTitle, cardView);
    }
    // Reached only through a break, with id set to the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
