/*
 * Wraps the popu_uninstall layout, a LinearLayout root with one TextView, tvUninstall. bind finds
 * that view by id and returns the holder, or throws a NullPointerException naming the id's
 * resource when it is not there. Both inflate overloads go through bind.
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

public final class PopuUninstallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvUninstall;

  private PopuUninstallBinding(@NonNull LinearLayout rootView, @NonNull TextView tvUninstall) {
    this.rootView = rootView;
    this.tvUninstall = tvUninstall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuUninstallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller gets a detached root from getRoot() and places it
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuUninstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popu_uninstall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuUninstallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131298796;
      TextView tvUninstall = (TextView) rootView.findViewById(id);
      if (tvUninstall == null) {
        break missingId;
      }

      return new PopuUninstallBinding((LinearLayout) rootView, tvUninstall);
    }
    // getResourceName turns the missing id into its resource name for the message, which is easier
    // to trace than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
