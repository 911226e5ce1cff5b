/*
 * Gives typed access to the fragment_game_cate_list layout, whose root is a SimpleMultiStateView.
 * inflate inflates the layout and hands off to bind. bind looks up two dividers, an image, two
 * radio buttons, their radio group and a footer view by id. It stops at the first one absent with
 * a NullPointerException that names it. The multi-state view is never looked up: bind casts the
 * root, so multiStateView and the private root returned by getRoot are the same object.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class FragmentGameCateListBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; the same instance is stored again in multiStateView.
   */
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RadioButton hotRadioButton;

  @NonNull
  public final RadioButton latestRadioButton;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Set from the cast root in bind, not from a lookup by id.
   */
  @NonNull
  public final SimpleMultiStateView multiStateView;

  @NonNull
  public final View footerView;

  private FragmentGameCateListBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull View divider, @NonNull View secondDivider, @NonNull ImageView imageView,
      @NonNull RadioButton hotRadioButton, @NonNull RadioButton latestRadioButton,
      @NonNull RadioGroup radioGroup, @NonNull SimpleMultiStateView multiStateView,
      @NonNull View footerView) {
    this.rootView = rootView;
    this.divider = divider;
    this.secondDivider = secondDivider;
    this.imageView = imageView;
    this.hotRadioButton = hotRadioButton;
    this.latestRadioButton = latestRadioButton;
    this.radioGroup = radioGroup;
    this.multiStateView = multiStateView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameCateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameCateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens through addView,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_game_cate_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameCateListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Literal resource id instead of an R.id constant, checked like the rest.
      id = 2131296687;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.div2;
      View secondDivider = rootView.findViewById(id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.rb_hot;
      RadioButton hotRadioButton = rootView.findViewById(id);
      if (hotRadioButton == null) {
        break missingId;
      }

      id = R.id.rb_latest;
      RadioButton latestRadioButton = rootView.findViewById(id);
      if (latestRadioButton == null) {
        break missingId;
      }

      // The group is found on its own id. bind does not check that the two buttons found above sit
      // inside it.
      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      // No lookup can miss here because the root is the view wanted. A root of another class
      // throws ClassCastException, but only after the six earlier lookups have passed.
      SimpleMultiStateView multiStateView = (SimpleMultiStateView) rootView;

      id = R.id.footer_view;
      View footerView = rootView.findViewById(id);
      if (footerView == null) {
        break missingId;
      }

      return new FragmentGameCateListBinding((SimpleMultiStateView) rootView, divider, secondDivider,
          imageView, hotRadioButton, latestRadioButton, radioGroup, multiStateView, footerView);
    }
    // Reached only through a break; id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
