/*
 * Inflates a dialog layout with an RLinearLayout root and binds three text views and a divider to
 * final fields. Both inflate overloads pass the new root to bind, which looks the four views up in
 * order. The binding is built only when all four are found; otherwise bind throws and names the
 * first id it could not find.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.lorvivik.mwzs.R;

/**
 * View binding for the dialog_img_download layout.
 */
public final class DialogImgDownloadBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final View divider;

  private DialogImgDownloadBinding(@NonNull RLinearLayout rootView, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull View divider) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImgDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImgDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params, and attaching is done below. This keeps the returned
    // view the RLinearLayout root that bind casts to; a null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.dialog_img_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImgDownloadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The same literal that DialogHeartBeatChooseTagBinding reads as its first text view.
      // Lookups are scoped to this root, so the shared id does not clash.
      id = 2131298230;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131298322;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // From here on the ids are this app's R constants, not literals.
      id = R.id.tv_qr;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      // Declared as a plain View, so any widget carrying this id satisfies the lookup.
      id = R.id.view_div_qr;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not an RLinearLayout.
      return new DialogImgDownloadBinding((RLinearLayout) rootView, textView1, textView2, textView3,
          divider);
    }
    // If the text views are all present but the divider is absent, id holds the divider's id when
    // the block breaks, so that id is the one reported. getResourceName throws
    // Resources.NotFoundException for an id without a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
