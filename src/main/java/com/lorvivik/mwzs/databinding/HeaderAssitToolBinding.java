/*
 * Gives typed access to the one text child of the header_assit_tool layout, whose root must be a
 * LinearLayout. Both inflate overloads lead into bind. bind looks the child up by id and either
 * builds the holder or throws an exception that names the missing id.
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

public final class HeaderAssitToolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView assitToolText;

  /**
   * Private, so instances come only from bind, which has already checked that both views are
   * non-null.
   */
  private HeaderAssitToolBinding(@NonNull LinearLayout rootView, @NonNull TextView assitToolText) {
    this.rootView = rootView;
    this.assitToolText = assitToolText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderAssitToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderAssitToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params for the root without adding
    // it. The add, when requested, happens on the next lines, so parent must then be non-null.
    View root = inflater.inflate(R.layout.header_assit_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderAssitToolBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.assit_tool_text;
      TextView assitToolText = (TextView) rootView.findViewById(id);
      if (assitToolText == null) {
        break missingId;
      }

      return new HeaderAssitToolBinding((LinearLayout) rootView, assitToolText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
