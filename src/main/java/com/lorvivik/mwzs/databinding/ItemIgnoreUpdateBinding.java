/*
 * Binds item_ignore_update, a ConstraintLayout root holding a DownloadButton from the app's
 * ui.witget package, two ImageViews and four TextViews, to typed fields. Both inflate methods end
 * in bind, which looks up the seven children one by one. The first missing child stops binding
 * with a NullPointerException naming its resource, and the holder is built only when all seven are
 * present.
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

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.DownloadButton;

public final class ItemIgnoreUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final DownloadButton downloadButton;

  @NonNull
  public final ImageView iconImage;

  /**
   * secondIcon comes from R.id.iv_icon, and iconImage above from R.id.iv_badge.
   */
  @NonNull
  public final ImageView secondIcon;

  /**
   * The text fields map as labelText to tv_ignore, valueText to tv_name, subtitleText to tv_size
   * and descriptionText to tv_version; the field names do not carry the IDs, so check bind before
   * using them.
   */
  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView descriptionText;

  /**
   * Private, so only bind creates instances, and it does so only after every lookup returned a
   * view, keeping all seven fields non-null.
   */
  private ItemIgnoreUpdateBinding(@NonNull ConstraintLayout root,
      @NonNull DownloadButton downloadButton, @NonNull ImageView iconImage,
      @NonNull ImageView secondIcon, @NonNull TextView labelText, @NonNull TextView valueText,
      @NonNull TextView subtitleText, @NonNull TextView descriptionText) {
    this.root = root;
    this.downloadButton = downloadButton;
    this.iconImage = iconImage;
    this.secondIcon = secondIcon;
    this.labelText = labelText;
    this.valueText = valueText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemIgnoreUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIgnoreUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout parameters; attachToParent true
    // requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_ignore_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIgnoreUpdateBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the last lookup tried; breaking out leaves it on the missing view,
    // so the message below names exactly that one.
    missingId: {
      id = R.id.btn_download;
      // Assigned to DownloadButton through the generic findViewById, so a view at btn_download of
      // another class throws ClassCastException here, not the missing-ID exception.
      DownloadButton downloadButton = rootView.findViewById(id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.iv_badge;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView secondIcon = rootView.findViewById(id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.tv_ignore;
      TextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      // Last of the seven lookups; reaching the return below means every one succeeded.
      id = R.id.tv_version;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; constructor arguments follow the parameter
      // order, not the lookup order.
      return new ItemIgnoreUpdateBinding((ConstraintLayout) rootView, downloadButton, iconImage,
          secondIcon, labelText, valueText, subtitleText, descriptionText);
    }
    // Resolves the numeric ID into its resource name so the exception text identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
