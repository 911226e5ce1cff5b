/*
 * Binds the dialog_update_progress layout to a ConstraintLayout root and ten children: two
 * ImageViews, a ProgressBar, six TextViews and an RTextView cancel button. inflate builds the tree
 * from the layout resource and passes it to bind, which can also be used on a tree inflated
 * elsewhere. bind looks the children up in a fixed order and builds the binding only when all ten
 * are present. The first absent view ends the search with a NullPointerException naming its
 * resource. getRoot and the cast in bind both use ConstraintLayout, so the layout's root view must
 * be one.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class DialogUpdateProgressBinding implements ViewBinding {
  /**
   * The view given to bind, kept as a ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView topImageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView contentTitleText;

  @NonNull
  public final RTextView cancelButton;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView speedText;

  private DialogUpdateProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull ImageView topImageView,
      @NonNull ProgressBar progressBar, @NonNull TextView versionText,
      @NonNull TextView contentTitleText, @NonNull RTextView cancelButton,
      @NonNull TextView percentText, @NonNull TextView sizeText, @NonNull TextView titleText,
      @NonNull TextView speedText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.topImageView = topImageView;
    this.progressBar = progressBar;
    this.versionText = versionText;
    this.contentTitleText = contentTitleText;
    this.cancelButton = cancelButton;
    this.percentText = percentText;
    this.sizeText = sizeText;
    this.titleText = titleText;
    this.speedText = speedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is neither given LayoutParams from a
    // parent nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams match its type; attaching waits for the explicit
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_update_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateProgressBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id on the view that was missing and the
    // lookups after it never run. Example: if iv_top and progress are found but tv_content_title
    // is not, the exception names tv_content_title.
    missingId: {
      id = 2131297049;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView topImageView = rootView.findViewById(id);
      if (topImageView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131298271;
      TextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      TextView contentTitleText = rootView.findViewById(id);
      if (contentTitleText == null) {
        break missingId;
      }

      id = 2131298322;
      RTextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131298519;
      TextView percentText = rootView.findViewById(id);
      if (percentText == null) {
        break missingId;
      }

      id = 2131298573;
      // sizeText is typed as a plain TextView, so a view of any TextView subclass with this id is
      // accepted.
      TextView sizeText = rootView.findViewById(id);
      if (sizeText == null) {
        break missingId;
      }

      // This id comes from the R class of com.lorvivik.libumeng, not this module's R, and must
      // match the id in the inflated layout.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_update_speed;
      TextView speedText = rootView.findViewById(id);
      if (speedText == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed; the cast throws ClassCastException if the view
      // given to bind is not a ConstraintLayout.
      return new DialogUpdateProgressBinding((ConstraintLayout) rootView, iconImage, topImageView,
          progressBar, versionText, contentTitleText, cancelButton, percentText, sizeText,
          titleText, speedText);
    }
    // getResourceName gives a package:type/entry string for the message, and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
