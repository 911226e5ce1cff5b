/*
 * Wraps the popu_webview_more layout, a LinearLayout root with a single TextView, tvNext. Both
 * inflate overloads lead to bind, which looks up tvNext by id and returns the holder, or throws a
 * NullPointerException naming the missing resource.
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

public final class PopuWebviewMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNext;

  private PopuWebviewMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuWebviewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuWebviewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root reaches bind. When attachToParent is true the
    // root is added by addView afterwards, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.popu_webview_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuWebviewMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131298529;
      TextView tvNext = (TextView) rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // Reached only when tvNext was found; the root must be a LinearLayout for the cast.
      return new PopuWebviewMoreBinding((LinearLayout) rootView, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
