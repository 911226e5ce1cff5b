/*
 * Wraps the activity_modify_nickname layout, whose root is a LinearLayout, and exposes its
 * nickname EditText and clear ImageView. Both inflate overloads end in bind. It looks up the two
 * IDs in order and, on the first null, leaves the labeled block with id set to the missing view
 * for the NullPointerException message.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

/**
 * View binding for the modify nickname screen.
 */
public final class ActivityModifyNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText nicknameEditText;

  @NonNull
  public final ImageView clearIcon;

  private ActivityModifyNicknameBinding(@NonNull LinearLayout rootView,
      @NonNull EditText nicknameEditText, @NonNull ImageView clearIcon) {
    this.rootView = rootView;
    this.nicknameEditText = nicknameEditText;
    this.clearIcon = clearIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching happens solely through addView. A null
    // parent with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_modify_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyNicknameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_nickname;
      EditText nicknameEditText = rootView.findViewById(id);
      if (nicknameEditText == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView clearIcon = rootView.findViewById(id);
      if (clearIcon == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root that is not a LinearLayout throws
      // ClassCastException only when both views exist.
      return new ActivityModifyNicknameBinding((LinearLayout) rootView, nicknameEditText, clearIcon);
    }

    // For example, if et_nickname exists but iv_clear does not, id is R.id.iv_clear here and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
