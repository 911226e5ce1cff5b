/*
 * Inflates activity_day_night_mode, or takes an existing root, and resolves a SwitchButton and a
 * TextView into public fields. inflate delegates to bind, which either builds the binding through
 * the private constructor or throws naming the first absent ID, so no binding is created with a
 * null field.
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

import com.kyleduo.switchbutton.SwitchButton;
import com.lorvivik.mwzs.R;

/**
 * activity_day_night_mode布局文件绑定辅助类。
 */
public final class ActivityDayNightModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView textView;

  private ActivityDayNightModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchButton switchButton, @NonNull TextView textView) {
    this.rootView = rootView;
    this.switchButton = switchButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDayNightModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDayNightModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept false so that inflate returns the layout root, which bind casts to ConstraintLayout,
    // and not the parent. The root is added to the parent by hand afterwards.
    View root = inflater.inflate(R.layout.activity_day_night_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDayNightModeBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // If the switch is absent, the break comes before id is reassigned. The text view is then not
    // looked up, and the message names the switch's ID.
    missingId: {
      id = 2131297968;
      SwitchButton switchButton = (SwitchButton) rootView.findViewById(id);
      if (switchButton == null) {
        break missingId;
      }

      id = 2131298292;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new ActivityDayNightModeBinding((ConstraintLayout) rootView, switchButton, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
