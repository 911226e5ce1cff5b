/*
 * Binds the four views of the dialog_download_compatibility layout to final fields: a LinearLayout
 * root holding a content text, two RTextView buttons and a MediumBoldTextView title. Both inflate
 * overloads funnel into bind. bind looks each view up by id in a fixed order and builds the
 * binding only when all four are found. Otherwise it throws a NullPointerException naming the
 * first id it could not find. Callers use getRoot as the dialog content and the public fields to
 * reach each view.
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
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;

/**
 * Holds only references resolved once by bind; every field is final and non-null, so an instance
 * never reflects a partly found layout.
 */
public final class DialogDownloadCompatibilityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCompatibilityContent;

  @NonNull
  public final RTextView tvCompatibilityNeg;

  @NonNull
  public final RTextView tvCompatibilityPos;

  @NonNull
  public final MediumBoldTextView tvCompatibilityTitle;

  private DialogDownloadCompatibilityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCompatibilityContent, @NonNull RTextView tvCompatibilityNeg,
      @NonNull RTextView tvCompatibilityPos, @NonNull MediumBoldTextView tvCompatibilityTitle) {
    this.rootView = rootView;
    this.tvCompatibilityContent = tvCompatibilityContent;
    this.tvCompatibilityNeg = tvCompatibilityNeg;
    this.tvCompatibilityPos = tvCompatibilityPos;
    this.tvCompatibilityTitle = tvCompatibilityTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadCompatibilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadCompatibilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, so the parent still supplies layout
    // params, and attaching is done by hand below. When attachToParent is true the parent must be
    // non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_download_compatibility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadCompatibilityBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.tv_compatibility_content;
      TextView tvCompatibilityContent = rootView.findViewById(id);
      if (tvCompatibilityContent == null) {
        break missingId;
      }

      id = R.id.tv_compatibility_neg;
      RTextView tvCompatibilityNeg = rootView.findViewById(id);
      if (tvCompatibilityNeg == null) {
        break missingId;
      }

      id = R.id.tv_compatibility_pos;
      RTextView tvCompatibilityPos = rootView.findViewById(id);
      if (tvCompatibilityPos == null) {
        break missingId;
      }

      id = R.id.tv_compatibility_title;
      MediumBoldTextView tvCompatibilityTitle = rootView.findViewById(id);
      if (tvCompatibilityTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout,
      // before any missing-view message is built.
      return new DialogDownloadCompatibilityBinding((LinearLayout) rootView,
          tvCompatibilityContent, tvCompatibilityNeg, tvCompatibilityPos, tvCompatibilityTitle);
    }
    // The id left in id is the one that failed. For example, a layout without tv_compatibility_pos
    // stops after the content and neg lookups succeed and reports tv_compatibility_pos.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
