/*
 * Holds the icon and two text views of the quick helper feedback item, whose root is a
 * LinearLayout. Field names differ from the layout IDs they hold: icon comes from R.id.iv_sys_icon
 * and subtitle from R.id.text. A layout edit must therefore keep those IDs, not the field names,
 * in step. inflate builds the layout and forwards it to bind, which resolves the children in
 * order.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class ItemFeedbackQuickHelperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  private ItemFeedbackQuickHelperBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull TextView subtitle) {
    this.root = root;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFeedbackQuickHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackQuickHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params from that
    // container, while this method decides whether addView runs.
    View root = inflater.inflate(R.layout.item_feedback_quick_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackQuickHelperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_sys_icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // subtitle is read from R.id.text. If the layout lacks that ID, the exception reports text,
      // not subtitle.
      id = R.id.text;
      TextView subtitle = (TextView) rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      return new ItemFeedbackQuickHelperBinding((LinearLayout) rootView, icon, title, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
