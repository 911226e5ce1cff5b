/*
 * Binds item_install_app_select, a ConstraintLayout root holding a divider view, a rounded image
 * from the makeramen library, four TextViews and an RTextView, to typed fields. The inflate
 * methods create the view tree detached, add it to the parent only when asked, and pass it to
 * bind. bind resolves the seven children in a fixed order, aborting with a NullPointerException
 * that names the first missing ID.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ItemInstallAppSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A plain View from R.id.divider; any view class satisfies this lookup.
   */
  @NonNull
  public final View dividerView;

  /**
   * Declared as RoundedImageView, so the view at R.id.iv_icon must be of that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView appIcon;

  @NonNull
  public final TextView appNameText;

  /**
   * An RTextView bound to R.id.tv_select; like appIcon, a class mismatch fails with
   * ClassCastException rather than the missing-ID exception.
   */
  @NonNull
  public final RTextView selectButton;

  @NonNull
  public final TextView suspensionBarText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView versionText;

  /**
   * Parameters list suspensionBarText before sizeText, while bind looks up tv_size before
   * tv_suspension_bar, so the constructor call must follow this parameter order, not the lookup
   * order.
   */
  private ItemInstallAppSelectBinding(@NonNull ConstraintLayout root, @NonNull View dividerView,
      @NonNull RoundedImageView appIcon, @NonNull TextView appNameText,
      @NonNull RTextView selectButton, @NonNull TextView suspensionBarText,
      @NonNull TextView sizeText, @NonNull TextView versionText) {
    this.root = root;
    this.dividerView = dividerView;
    this.appIcon = appIcon;
    this.appNameText = appNameText;
    this.selectButton = selectButton;
    this.suspensionBarText = suspensionBarText;
    this.sizeText = sizeText;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemInstallAppSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstallAppSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the addView call then needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_install_app_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstallAppSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order divider, iv_icon, tv_name, tv_select, tv_size, tv_suspension_bar,
    // tv_version_name; when, say, both tv_select and tv_size are absent, only tv_select is
    // reported.
    missingId: {
      id = R.id.divider;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      RoundedImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView appNameText = rootView.findViewById(id);
      if (appNameText == null) {
        break missingId;
      }

      id = R.id.tv_select;
      RTextView selectButton = rootView.findViewById(id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView sizeText = rootView.findViewById(id);
      if (sizeText == null) {
        break missingId;
      }

      // Looked up after tv_size, yet passed before sizeText in the constructor call below.
      id = R.id.tv_suspension_bar;
      TextView suspensionBarText = rootView.findViewById(id);
      if (suspensionBarText == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a ConstraintLayout.
      return new ItemInstallAppSelectBinding((ConstraintLayout) rootView, dividerView, appIcon,
          appNameText, selectButton, suspensionBarText, sizeText, versionText);
    }
    // id is left on the failed lookup, so the message names that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
