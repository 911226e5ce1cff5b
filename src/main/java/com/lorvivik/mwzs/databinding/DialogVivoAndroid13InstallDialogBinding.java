/*
 * Binds the dialog_vivo_android13_install_dialog layout, whose LinearLayout root holds two
 * LinearLayout sections labelled data and obb, each with a status TextView and an RTextView
 * button, plus a data size TextView and a MediumBoldTextView title. inflate builds the tree and
 * passes it to bind, and bind can also take a tree inflated elsewhere. bind looks the eight
 * children up in a fixed order and returns an instance only when all are present. The first absent
 * view stops the search with a NullPointerException naming its resource.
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

public final class DialogVivoAndroid13InstallDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * dataLayout and obbLayout are the containers found under ll_data and ll_obb, held so callers
   * can act on a whole section at once.
   */
  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final LinearLayout obbLayout;

  @NonNull
  public final TextView dataStatusText;

  @NonNull
  public final TextView dataSizeText;

  @NonNull
  public final RTextView dataButton;

  @NonNull
  public final TextView obbStatusText;

  @NonNull
  public final RTextView obbButton;

  @NonNull
  public final MediumBoldTextView titleText;

  private DialogVivoAndroid13InstallDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dataLayout, @NonNull LinearLayout obbLayout,
      @NonNull TextView dataStatusText, @NonNull TextView dataSizeText,
      @NonNull RTextView dataButton, @NonNull TextView obbStatusText,
      @NonNull RTextView obbButton, @NonNull MediumBoldTextView titleText) {
    this.rootView = rootView;
    this.dataLayout = dataLayout;
    this.obbLayout = obbLayout;
    this.dataStatusText = dataStatusText;
    this.dataSizeText = dataSizeText;
    this.dataButton = dataButton;
    this.obbStatusText = obbStatusText;
    this.obbButton = obbButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVivoAndroid13InstallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVivoAndroid13InstallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for LayoutParams only; when attachToParent is true it must be non-null, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_vivo_android13_install_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVivoAndroid13InstallDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id on the first missing view.
    // Example: if ll_data, ll_obb and tvDataStatus are found but tvObbStatus is not, the message
    // names tvObbStatus and the later lookups are not made.
    missingId: {
      id = R.id.ll_data;
      LinearLayout dataLayout = rootView.findViewById(id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.ll_obb;
      LinearLayout obbLayout = rootView.findViewById(id);
      if (obbLayout == null) {
        break missingId;
      }

      id = R.id.tvDataStatus;
      TextView dataStatusText = rootView.findViewById(id);
      if (dataStatusText == null) {
        break missingId;
      }

      id = 2131298489;
      TextView dataSizeText = rootView.findViewById(id);
      if (dataSizeText == null) {
        break missingId;
      }

      id = 2131298505;
      RTextView dataButton = rootView.findViewById(id);
      if (dataButton == null) {
        break missingId;
      }

      id = R.id.tvObbStatus;
      TextView obbStatusText = rootView.findViewById(id);
      if (obbStatusText == null) {
        break missingId;
      }

      id = 2131298565;
      RTextView obbButton = rootView.findViewById(id);
      if (obbButton == null) {
        break missingId;
      }

      // This id is taken from com.lorvivik.libumeng.R and must match the title view's id in the
      // inflated layout.
      id = com.lorvivik.libumeng.R.id.tv_title;
      MediumBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; a ClassCastException follows if the view
      // given to bind is not a LinearLayout.
      return new DialogVivoAndroid13InstallDialogBinding((LinearLayout) rootView, dataLayout,
          obbLayout, dataStatusText, dataSizeText, dataButton, obbStatusText, obbButton, titleText);
    }
    // getResourceName gives a package:type/entry string for the message, and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
