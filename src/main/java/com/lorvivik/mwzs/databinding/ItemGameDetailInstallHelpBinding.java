/*
 * Wraps a layout whose root is itself a single TextView, so binding needs no child lookup, and
 * root and helpText are the same view. Callers either go through the static inflate methods, which
 * end in bind, or call bind on a view they have already inflated.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class ItemGameDetailInstallHelpBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView helpText;

  private ItemGameDetailInstallHelpBinding(@NonNull TextView root, @NonNull TextView helpText) {
    this.root = root;
    this.helpText = helpText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static ItemGameDetailInstallHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameDetailInstallHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached even when a parent is given, so the parent only supplies
    // layout params at this step. Attaching happens separately below, and attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_game_detail_install_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameDetailInstallHelpBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView helpText = (TextView) rootView;

    return new ItemGameDetailInstallHelpBinding((TextView) rootView, helpText);
  }
}
