/*
 * Binds the views of the header_sign_in layout to final fields: seven SignInDayView cells, an
 * avatar, a container, a reminder switch and three text views. Callers can then use these fields
 * instead of calling findViewById again. Both inflate overloads end in bind, which finds every
 * required id under the root. If all are found, bind builds the binding through the private
 * constructor; otherwise it throws with the name of the first missing id. Every field is set once,
 * so an instance stays tied to the one view tree it was bound to.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.mine.signin.SignInDayView;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HeaderSignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * signInDay1 through signInDay7 are found by ids sign_in_day_1 through sign_in_day_7, matched by
   * number.
   */
  @NonNull
  public final SignInDayView signInDay1;

  @NonNull
  public final SignInDayView signInDay2;

  @NonNull
  public final SignInDayView signInDay3;

  @NonNull
  public final SignInDayView signInDay4;

  @NonNull
  public final SignInDayView signInDay5;

  @NonNull
  public final SignInDayView signInDay6;

  @NonNull
  public final SignInDayView signInDay7;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SwitchButton reminderSwitch;

  @NonNull
  public final MediumBoldTextView titleText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final MediumBoldTextView pointsText;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null here.
   */
  private HeaderSignInBinding(@NonNull ConstraintLayout root, @NonNull SignInDayView signInDay1,
      @NonNull SignInDayView signInDay2, @NonNull SignInDayView signInDay3,
      @NonNull SignInDayView signInDay4, @NonNull SignInDayView signInDay5,
      @NonNull SignInDayView signInDay6, @NonNull SignInDayView signInDay7,
      @NonNull CircleImageView avatarImage, @NonNull LinearLayout container,
      @NonNull SwitchButton reminderSwitch, @NonNull MediumBoldTextView titleText,
      @NonNull TextView descText, @NonNull MediumBoldTextView pointsText) {
    this.root = root;
    this.signInDay1 = signInDay1;
    this.signInDay2 = signInDay2;
    this.signInDay3 = signInDay3;
    this.signInDay4 = signInDay4;
    this.signInDay5 = signInDay5;
    this.signInDay6 = signInDay6;
    this.signInDay7 = signInDay7;
    this.avatarImage = avatarImage;
    this.container = container;
    this.reminderSwitch = reminderSwitch;
    this.titleText = titleText;
    this.descText = descText;
    this.pointsText = pointsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the inflater does not turn the root's layout_ attributes into layout params,
   * and the caller must attach getRoot() itself.
   */
  @NonNull
  public static HeaderSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach false, so it only supplies layout params for the
   * root. The view is attached afterwards by addView, and only when attachToParent is true, which
   * requires a non-null parent.
   */
  @NonNull
  public static HeaderSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated tree, not only one made by inflate. The root must be a ConstraintLayout:
   * any other type fails at the cast, after all lookups have passed.
   */
  @NonNull
  public static HeaderSignInBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    // id is set before each lookup, so when break leaves the block, id holds exactly the id that
    // was not found. Example: if sign_in_day_3 is absent, days 1 and 2 resolve, id stays at
    // sign_in_day_3, and the ten later views are never searched.
    missingId: {
      id = R.id.sign_in_day_1;
      SignInDayView signInDay1 = rootView.findViewById(id);
      if (signInDay1 == null) {
        break missingId;
      }

      id = R.id.sign_in_day_2;
      SignInDayView signInDay2 = rootView.findViewById(id);
      if (signInDay2 == null) {
        break missingId;
      }

      id = R.id.sign_in_day_3;
      SignInDayView signInDay3 = rootView.findViewById(id);
      if (signInDay3 == null) {
        break missingId;
      }

      id = R.id.sign_in_day_4;
      SignInDayView signInDay4 = rootView.findViewById(id);
      if (signInDay4 == null) {
        break missingId;
      }

      id = R.id.sign_in_day_5;
      SignInDayView signInDay5 = rootView.findViewById(id);
      if (signInDay5 == null) {
        break missingId;
      }

      id = R.id.sign_in_day_6;
      SignInDayView signInDay6 = rootView.findViewById(id);
      if (signInDay6 == null) {
        break missingId;
      }

      id = R.id.sign_in_day_7;
      SignInDayView signInDay7 = rootView.findViewById(id);
      if (signInDay7 == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.sb_reminder_switch;
      SwitchButton reminderSwitch = rootView.findViewById(id);
      if (reminderSwitch == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_title;
      MediumBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_points;
      MediumBoldTextView pointsText = rootView.findViewById(id);
      if (pointsText == null) {
        break missingId;
      }

      return new HeaderSignInBinding((ConstraintLayout) rootView, signInDay1, signInDay2,
          signInDay3, signInDay4, signInDay5, signInDay6, signInDay7, avatarImage, container,
          reminderSwitch, titleText, descText, pointsText);
    }
    // Runs only on the failure path and turns the int id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
