/*
 * Gives typed access to a layout made of a LinearLayout root and one text view. Both inflating
 * paths end in bind, which looks the text view up by id and throws naming the id when it is
 * absent.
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

public final class PopuYyGameOperateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView textView;

  private PopuYyGameOperateBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView textView) {
    this.rootLayout = rootLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PopuYyGameOperateBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attached) {
    // Passing the parent with attach set to false lets the inflater build layout params for that
    // parent's type, and the add below stays under the caller's control.
    View rootView = inflater.inflate(R.layout.popu_yy_game_operate, parent, false);
    if (attached) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  @NonNull
  public static PopuYyGameOperateBinding bind(@NonNull View rootView) {
    TextView textView = rootView.findViewById(R.id.text_view);
    // The exception message carries the id's full resource name, so the stack trace shows which
    // entry was not found.
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.text_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout's root to be a LinearLayout, otherwise ClassCastException is
    // thrown here.
    return new PopuYyGameOperateBinding((LinearLayout) rootView, textView);
  }

  @NonNull
  public static PopuYyGameOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }
}
