/*
 * Binds the dialog_share_speed layout: a ConstraintLayout root with two images, a speed prefix
 * label, a startDownload button view and a speed text view. inflate builds the tree and delegates
 * to bind. bind checks the five ids in a fixed sequence and either constructs the holder or throws
 * a NullPointerException naming the first absent one.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class DialogShareSpeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIconView;

  @NonNull
  public final ImageView rocketIconView;

  @NonNull
  public final TextView speedPrefixTextView;

  @NonNull
  public final RTextView startDownload;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Only bind calls this, after the null checks, so no field can be null.
   */
  private DialogShareSpeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgIconView, @NonNull ImageView rocketIconView,
      @NonNull TextView speedPrefixTextView, @NonNull RTextView startDownload,
      @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.bgIconView = bgIconView;
    this.rocketIconView = rocketIconView;
    this.speedPrefixTextView = speedPrefixTextView;
    this.startDownload = startDownload;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the layout's own root even when parent is
    // non-null.
    View root = inflater.inflate(R.layout.dialog_share_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareSpeedBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed check jump straight to the shared error path below the
    // return.
    missingId: {
      id = 2131297049;
      ImageView bgIconView = rootView.findViewById(id);
      if (bgIconView == null) {
        break missingId;
      }

      id = R.id.iv_rocket;
      ImageView rocketIconView = rootView.findViewById(id);
      if (rocketIconView == null) {
        break missingId;
      }

      id = 2131298675;
      TextView speedPrefixTextView = rootView.findViewById(id);
      if (speedPrefixTextView == null) {
        break missingId;
      }

      id = 2131298676;
      RTextView startDownload = rootView.findViewById(id);
      if (startDownload == null) {
        break missingId;
      }

      // A view of a type other than TextView with this id throws ClassCastException at this
      // assignment.
      id = R.id.tv_speed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws.
      return new DialogShareSpeedBinding((ConstraintLayout) rootView, bgIconView, rocketIconView,
          speedPrefixTextView, startDownload, tvSpeed);
    }
    // getResourceName throws Resources.NotFoundException if id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
