/*
 * Binds the dialog_sign_in_open_notify layout: an RLinearLayout root holding a content text, an
 * open button and a title. bind resolves the three ids in sequence and builds the holder only when
 * each is found, and otherwise throws a NullPointerException naming the missing id. inflate builds
 * the tree and passes its root to bind.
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
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class DialogSignInOpenNotifyBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final RTextView tvOpen;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and reached only from bind, so all three fields are non-null.
   */
  private DialogSignInOpenNotifyBinding(@NonNull RLinearLayout rootView,
      @NonNull TextView tvContent, @NonNull RTextView tvOpen, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvOpen = tvOpen;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignInOpenNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignInOpenNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach: parent, if present, only supplies layout params, and the view
    // returned is the layout root.
    View root = inflater.inflate(R.layout.dialog_sign_in_open_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignInOpenNotifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // After a failed check, break skips the return and id keeps the failed value.
      id = 2131298489;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = 2131298565;
      RTextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      // The id constant comes from the com.lorvivik.libumeng R class, but the search still covers
      // only this dialog's hierarchy.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // ClassCastException results if the root is not an RLinearLayout.
      return new DialogSignInOpenNotifyBinding((RLinearLayout) rootView, tvContent, tvOpen,
          tvTitle);
    }
    // Resources.NotFoundException replaces this message if id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
