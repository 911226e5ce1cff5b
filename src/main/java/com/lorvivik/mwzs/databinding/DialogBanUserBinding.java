/*
 * Binds the dialog_ban_user layout, a ConstraintLayout holding a title, an REditText, two
 * RTextViews and two plain View dividers. bind checks six ids one after another and stops at the
 * first one that is missing. When all six are found, it hands them to the private constructor,
 * which stores them in final fields that callers read directly.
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

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class DialogBanUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final REditText editText;

  @NonNull
  public final View extraView;

  @NonNull
  public final RTextView rtvFirst;

  @NonNull
  public final RTextView rtvSecond;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order differs from field order: extraView comes last and divider1 becomes the
   * divider field. Calls from bind must keep this order.
   */
  private DialogBanUserBinding(@NonNull ConstraintLayout rootView, @NonNull View divider1,
      @NonNull REditText editText, @NonNull RTextView rtvFirst, @NonNull RTextView rtvSecond,
      @NonNull TextView tvTitle, @NonNull View extraView) {
    this.rootView = rootView;
    this.divider = divider1;
    this.editText = editText;
    this.rtvFirst = rtvFirst;
    this.rtvSecond = rtvSecond;
    this.tvTitle = tvTitle;
    this.extraView = extraView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBanUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBanUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ban_user, parent, false);
    // Throws NullPointerException if attachToParent is true and parent is null. Because inflate
    // above is given false, this is where attaching happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBanUserBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The divider field is filled from divider1 and extraView from top_divider. Both are looked
      // up as plain View, so any view type is accepted for them.
      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.editText;
      REditText editText = (REditText) rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.rtv_first;
      RTextView rtvFirst = (RTextView) rootView.findViewById(id);
      if (rtvFirst == null) {
        break missingId;
      }

      id = R.id.rtv_second;
      RTextView rtvSecond = (RTextView) rootView.findViewById(id);
      if (rtvSecond == null) {
        break missingId;
      }

      // This id comes from the com.lorvivik.libumeng R class, not the app's own. The title view
      // must carry that module's tv_title id.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View extraView = rootView.findViewById(id);
      if (extraView == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new DialogBanUserBinding((ConstraintLayout) rootView, divider1, editText, rtvFirst,
          rtvSecond, tvTitle, extraView);
    }
    // Only break statements reach here. getResourceName turns the saved id, such as
    // R.id.top_divider, into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
