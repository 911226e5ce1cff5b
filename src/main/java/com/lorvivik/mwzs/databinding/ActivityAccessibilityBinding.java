/*
 * Binds the activity_accessibility layout, with a LinearLayout root, to three typed views: a tips
 * label, a button and a title. inflate creates the tree and passes it to bind, which finds the
 * views by id in order and returns the holder only when all three are present; otherwise it throws
 * naming the first missing id. Ids come from three sources here: two integer literals and a
 * constant from another module's R class.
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

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ActivityAccessibilityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final RTextView goConfig;

  @NonNull
  public final TextView tvTitle;

  private ActivityAccessibilityBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTips,
      @NonNull RTextView goConfig, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTips = tvTips;
    this.goConfig = goConfig;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccessibilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccessibilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind gets the layout's own root; attachToParent
    // true then adds it to parent, which must therefore be non-null.
    View root = inflater.inflate(R.layout.activity_accessibility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccessibilityBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its id.
    int id;
    missingId: {
      // This and the next lookup use integer literals, so they succeed only while the layout's
      // tips label and button keep exactly these id values.
      id = 2131298489;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = 2131298565;
      RTextView goConfig = rootView.findViewById(id);
      if (goConfig == null) {
        break missingId;
      }

      // This id comes from com.lorvivik.libumeng.R, not this package's R. The layout's tv_title
      // must resolve to that value.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException at this point.
      return new ActivityAccessibilityBinding((LinearLayout) rootView, tvTips, goConfig, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
