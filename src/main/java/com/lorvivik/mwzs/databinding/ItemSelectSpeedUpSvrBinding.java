/*
 * Binds the item_select_speed_up_svr layout, whose root is itself the only bound view. That view
 * is an RTextView that bind stores both as the root and as tvServerName, with no id lookups at
 * all.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ItemSelectSpeedUpSvrBinding implements ViewBinding {
  @NonNull
  private final RTextView rootView;

  @NonNull
  public final RTextView tvServerName;

  private ItemSelectSpeedUpSvrBinding(@NonNull RTextView rootView,
      @NonNull RTextView tvServerName) {
    this.rootView = rootView;
    this.tvServerName = tvServerName;
  }

  @Override
  @NonNull
  public RTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectSpeedUpSvrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectSpeedUpSvrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens through addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_select_speed_up_svr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectSpeedUpSvrBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView rather than inside the cast. This binding
    // has no id lookup that could report a missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the name view, so tvServerName and getRoot() are the same object. A root
    // of any other type throws ClassCastException.
    RTextView tvServerName = (RTextView) rootView;

    return new ItemSelectSpeedUpSvrBinding((RTextView) rootView, tvServerName);
  }
}
