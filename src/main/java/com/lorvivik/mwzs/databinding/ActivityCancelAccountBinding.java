/*
 * Binds activity_cancel_account, whose SimpleMultiStateView root holds a CheckBox, a FrameLayout,
 * an RTextView, two TextViews and a plain divider View. bind looks up each child by id in field
 * order and throws NullPointerException with the resource name of the first one missing. stateView
 * is the root itself rather than a looked-up child. The private constructor sets every reference
 * once, in final fields.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class ActivityCancelAccountBinding implements ViewBinding {
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final RTextView confirmButton;

  @NonNull
  public final TextView reasonText;

  @NonNull
  public final TextView warningText;

  @NonNull
  public final View divider;

  private ActivityCancelAccountBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull CheckBox agreeCheckBox, @NonNull FrameLayout contentFrame,
      @NonNull SimpleMultiStateView stateView, @NonNull RTextView confirmButton,
      @NonNull TextView reasonText, @NonNull TextView warningText, @NonNull View divider) {
    this.rootView = rootView;
    this.agreeCheckBox = agreeCheckBox;
    this.contentFrame = contentFrame;
    this.stateView = stateView;
    this.confirmButton = confirmButton;
    this.reasonText = reasonText;
    this.warningText = warningText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cancel_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This id comes from a library's R class rather than this app's R; findViewById matches only
      // if the layout assigns that same id.
      id = com.lihang.R.id.checkbox;
      CheckBox agreeCheckBox = (CheckBox) rootView.findViewById(id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = (FrameLayout) rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      // The state view is the root itself, so no id is stored and this step cannot reach the
      // missing-id path; getRoot() and stateView return the same object.
      SimpleMultiStateView stateView = (SimpleMultiStateView) rootView;

      id = R.id.tv_confirm_btn;
      RTextView confirmButton = (RTextView) rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView reasonText = (TextView) rootView.findViewById(id);
      if (reasonText == null) {
        break missingId;
      }

      // Numeric id literal, the same value ActivityAuthLoginBinding uses for hintText; lookup and
      // reporting work as for the named ids.
      id = 2131298511;
      TextView warningText = (TextView) rootView.findViewById(id);
      if (warningText == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // Kept as a plain View with no cast, so any view type that carries this id is accepted.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      return new ActivityCancelAccountBinding((SimpleMultiStateView) rootView, agreeCheckBox,
          contentFrame, stateView, confirmButton, reasonText, warningText, divider);
    }
    // Reached only through a break, with id holding the last id assigned, which is the first
    // missing one in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
