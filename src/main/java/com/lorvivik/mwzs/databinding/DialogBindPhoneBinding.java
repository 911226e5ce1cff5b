/*
 * Binds the dialog_bind_phone layout: a LinearLayout root with two EditTexts, an ImageView, two
 * TextViews and two RTextViews. inflate produces the tree and passes it to bind, which checks
 * seven ids in a fixed order. The binding is built only when every one is present; otherwise bind
 * throws with the first missing id's name.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class DialogBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final RTextView rtvFirst;

  @NonNull
  public final RTextView rtvSecond;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  /**
   * Parameters run etCode, etPhone, ivTop, tvFirst, tvSecond, rtvFirst, rtvSecond. This matches
   * the lookup order in bind rather than the field declaration order.
   */
  private DialogBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull EditText etCode,
      @NonNull EditText etPhone, @NonNull ImageView ivTop, @NonNull TextView tvFirst,
      @NonNull TextView tvSecond, @NonNull RTextView rtvFirst, @NonNull RTextView rtvSecond) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivTop = ivTop;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.rtvFirst = rtvFirst;
    this.rtvSecond = rtvSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with no parent and no attach, so the root gets no
    // layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bind_phone, parent, false);
    // Attaching needs a non-null parent; passing true with a null parent throws
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindPhoneBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.etCode;
      EditText etCode = (EditText) rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = (EditText) rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = (ImageView) rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tvFirst;
      TextView tvFirst = (TextView) rootView.findViewById(id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      TextView tvSecond = (TextView) rootView.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }

      // rtvFirst and rtvSecond are looked up by the ids rtvFirst and rtvSecond. These are distinct
      // resources from rtv_first and rtv_second, so the layout must use these exact names.
      id = R.id.rtvFirst;
      RTextView rtvFirst = (RTextView) rootView.findViewById(id);
      if (rtvFirst == null) {
        break missingId;
      }

      id = R.id.rtvSecond;
      RTextView rtvSecond = (RTextView) rootView.findViewById(id);
      if (rtvSecond == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new DialogBindPhoneBinding((LinearLayout) rootView, etCode, etPhone, ivTop, tvFirst,
          tvSecond, rtvFirst, rtvSecond);
    }
    // If etPhone is the first view missing, id still equals R.id.etPhone here, and the message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
