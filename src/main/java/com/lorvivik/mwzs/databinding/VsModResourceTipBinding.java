/*
 * Turns an inflated vs_mod_resource_tip layout into typed references to its LinearLayout root, the
 * tip row and its text. inflate always ends in bind, which builds the binding only when both
 * children are found.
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

/**
 * Binds vs_mod_resource_tip: the notice row and its text shown for mod and offline games.
 */
public final class VsModResourceTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llModResourceTip;

  @NonNull
  public final TextView tvModResourceTips;

  /**
   * Only bind calls this, after both lookups succeeded, so neither field is ever null.
   */
  private VsModResourceTipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llModResourceTip, @NonNull TextView tvModResourceTips) {
    this.rootView = rootView;
    this.llModResourceTip = llModResourceTip;
    this.tvModResourceTips = tvModResourceTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VsModResourceTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsModResourceTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps root as the layout's own root; a null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.vs_mod_resource_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The first missing id is thrown as a NullPointerException carrying its resource name. */
  @NonNull
  public static VsModResourceTipBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out of this block, leaving id set to the view that was
    // missing.
    missingId: {
      id = R.id.ll_mod_resource_tip;
      LinearLayout llModResourceTip = rootView.findViewById(id);
      if (llModResourceTip == null) {
        break missingId;
      }

      id = R.id.tv_mod_resource_tips;
      TextView tvModResourceTips = rootView.findViewById(id);
      if (tvModResourceTips == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw.
      return new VsModResourceTipBinding((LinearLayout) rootView, llModResourceTip,
          tvModResourceTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
