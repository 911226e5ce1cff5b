/*
 * Binds the fragment_mine_info layout, whose root is a SimpleMultiStateView, to typed references
 * for its avatar, text fields, nested layouts and scroll view. inflateAndBind and inflate build
 * the tree and hand it to bind, which looks up fifteen views by ID in a fixed order and stops at
 * the first missing one with a NullPointerException naming it. The root is cast rather than looked
 * up and is stored twice, as the private root returned by getRoot and as the public stateView
 * field.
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

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.ObservableScrollView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * @see #inflateAndBind
 */
public final class FragmentMineInfoBinding implements ViewBinding {
  @NonNull
  private final SimpleMultiStateView rootLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final ObservableScrollView scrollView;

  @NonNull
  public final LinearLayout sectionLayout;

  @NonNull
  public final TextView signText;

  @NonNull
  public final RTextView statusText;

  @NonNull
  public final SimpleMultiStateView stateView;

  /**
   * Parameter order differs from field order and bind passes arguments in this order; with four
   * LinearLayout and seven TextView parameters, swapping two of one type still compiles but puts
   * the wrong view in a field.
   */
  private FragmentMineInfoBinding(@NonNull SimpleMultiStateView rootLayout,
      @NonNull CircleImageView avatarImage, @NonNull LinearLayout contentLayout,
      @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout itemLayout,
      @NonNull LinearLayout sectionLayout, @NonNull LinearLayout actionLayout,
      @NonNull ObservableScrollView scrollView, @NonNull SimpleMultiStateView stateView,
      @NonNull RTextView statusText, @NonNull TextView nicknameText, @NonNull TextView idText,
      @NonNull TextView levelText, @NonNull TextView genderText, @NonNull TextView signText,
      @NonNull TextView phoneText, @NonNull TextView emailText) {
    this.rootLayout = rootLayout;
    this.actionLayout = actionLayout;
    this.avatarImage = avatarImage;
    this.constraintLayout = constraintLayout;
    this.contentLayout = contentLayout;
    this.emailText = emailText;
    this.genderText = genderText;
    this.idText = idText;
    this.itemLayout = itemLayout;
    this.levelText = levelText;
    this.nicknameText = nicknameText;
    this.phoneText = phoneText;
    this.scrollView = scrollView;
    this.sectionLayout = sectionLayout;
    this.signText = signText;
    this.statusText = statusText;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentMineInfoBinding inflateAndBind(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters to the inflated root; attaching
    // happens through addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineInfoBinding bind(@NonNull View rootView) {
    // On the first required view that is missing, its ID is reported.
    int id;
    // Each failed lookup breaks out with id still set to the ID just tried; e.g. if the first
    // seven lookups succeed and status_text is absent, the message names status_text.
    missingId: {
      id = R.id.avatar_image;
      CircleImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.item_layout;
      LinearLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.section_layout;
      LinearLayout sectionLayout = rootView.findViewById(id);
      if (sectionLayout == null) {
        break missingId;
      }

      id = R.id.action_layout;
      LinearLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ObservableScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // Cast, not searched: a root that is not a SimpleMultiStateView throws ClassCastException
      // here, after the first seven lookups have passed.
      SimpleMultiStateView stateView = (SimpleMultiStateView) rootView;

      id = R.id.status_text;
      RTextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      TextView nicknameText = rootView.findViewById(id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.id_text;
      TextView idText = rootView.findViewById(id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.level_text;
      TextView levelText = rootView.findViewById(id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.gender_text;
      TextView genderText = rootView.findViewById(id);
      if (genderText == null) {
        break missingId;
      }

      id = R.id.sign_text;
      TextView signText = rootView.findViewById(id);
      if (signText == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextView emailText = rootView.findViewById(id);
      if (emailText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order, and the root is
      // cast again for the first parameter.
      return new FragmentMineInfoBinding((SimpleMultiStateView) rootView, avatarImage,
          contentLayout, constraintLayout, itemLayout, sectionLayout, actionLayout, scrollView,
          stateView, statusText, nicknameText, idText, levelText, genderText, signText, phoneText,
          emailText);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentMineInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflateAndBind(inflater, null, false);
  }
}
