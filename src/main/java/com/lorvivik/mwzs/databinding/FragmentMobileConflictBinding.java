/*
 * Binds the fragment_mobile_conflict layout to two avatars, two RTextView buttons and six text
 * views found by ID under a LinearLayoutCompat root. The tree is created by inflateAndBind or
 * inflate and resolved by bind, which checks each lookup in order and throws a
 * NullPointerException naming the first absent ID. Several field names do not match their IDs, so
 * the mapping in bind decides which view each field holds.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * @see #inflateAndBind
 */
public final class FragmentMobileConflictBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootLayout;

  /**
   * Holds the view with ID tv_conflict_phone.
   */
  @NonNull
  public final TextView conflictText;

  /**
   * Holds the view with ID tv_current_phone.
   */
  @NonNull
  public final TextView currentText;

  @NonNull
  public final CircleImageView firstAvatar;

  @NonNull
  public final RTextView firstButton;

  /**
   * Holds the view with ID tv_current.
   */
  @NonNull
  public final TextView leftText;

  /**
   * Holds the view with ID tv_level.
   */
  @NonNull
  public final TextView rightText;

  @NonNull
  public final CircleImageView secondAvatar;

  @NonNull
  public final RTextView secondButton;

  @NonNull
  public final TextView tipText;

  /**
   * Holds the view with ID tv_conflict.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Parameter order differs from field order; six parameters are TextView, so reordering arguments
   * in bind still compiles while binding the wrong views.
   */
  private FragmentMobileConflictBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull CircleImageView firstAvatar, @NonNull CircleImageView secondAvatar,
      @NonNull RTextView firstButton, @NonNull RTextView secondButton,
      @NonNull TextView titleText, @NonNull TextView currentText, @NonNull TextView leftText,
      @NonNull TextView conflictText, @NonNull TextView rightText, @NonNull TextView tipText) {
    this.rootLayout = rootLayout;
    this.conflictText = conflictText;
    this.currentText = currentText;
    this.firstAvatar = firstAvatar;
    this.firstButton = firstButton;
    this.leftText = leftText;
    this.rightText = rightText;
    this.secondAvatar = secondAvatar;
    this.secondButton = secondButton;
    this.tipText = tipText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentMobileConflictBinding inflateAndBind(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; addView does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mobile_conflict, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMobileConflictBinding bind(@NonNull View rootView) {
    // On the first required view that is missing, its ID is reported.
    int id;
    // A break leaves id at the failed ID, e.g. both avatars and buttons found but tv_conflict
    // missing yields a message naming tv_conflict.
    missingId: {
      id = R.id.first_avatar;
      CircleImageView firstAvatar = rootView.findViewById(id);
      if (firstAvatar == null) {
        break missingId;
      }

      id = R.id.second_avatar;
      CircleImageView secondAvatar = rootView.findViewById(id);
      if (secondAvatar == null) {
        break missingId;
      }

      id = R.id.first_button;
      RTextView firstButton = rootView.findViewById(id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      RTextView secondButton = rootView.findViewById(id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.tv_conflict;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_current_phone;
      TextView currentText = rootView.findViewById(id);
      if (currentText == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView leftText = rootView.findViewById(id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.tv_conflict_phone;
      TextView conflictText = rootView.findViewById(id);
      if (conflictText == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; the cast runs only after all ten lookups succeed.
      return new FragmentMobileConflictBinding((LinearLayoutCompat) rootView, firstAvatar,
          secondAvatar, firstButton, secondButton, titleText, currentText, leftText, conflictText,
          rightText, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentMobileConflictBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndBind(inflater, null, false);
  }
}
