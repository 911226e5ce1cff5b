/*
 * Binds the dialog_unzip_progress layout, whose LinearLayout root holds an icon ImageView, a
 * status TextView, a MediumBoldTextView title, a percent TextView and a WaveView. Callers get an
 * instance from inflate, which inflates and then delegates, or from bind on a view they already
 * hold. bind resolves the five children in order and stops at the first null, throwing a
 * NullPointerException with that view's resource name. An instance is created only after every
 * lookup succeeds.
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

import com.john.waveview.WaveView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;

public final class DialogUnzipProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final MediumBoldTextView titleText;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final WaveView waveView;

  private DialogUnzipProgressBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView statusText, @NonNull MediumBoldTextView titleText,
      @NonNull TextView percentText, @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.statusText = statusText;
    this.titleText = titleText;
    this.percentText = percentText;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnzipProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnzipProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps control of attaching here, and addView runs only on
    // request; a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.dialog_unzip_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnzipProgressBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, literal values included, so the failure message is
    // right whichever view is absent; for example, a missing waveView reports the waveView
    // resource.
    missingId: {
      id = 2131297039;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131298573;
      MediumBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298574;
      TextView percentText = rootView.findViewById(id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.waveView;
      WaveView waveView = rootView.findViewById(id);
      if (waveView == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast needs the view given to bind to be a
      // LinearLayout.
      return new DialogUnzipProgressBinding((LinearLayout) rootView, iconImage, statusText,
          titleText, percentText, waveView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
