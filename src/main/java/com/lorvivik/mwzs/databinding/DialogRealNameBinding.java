/*
 * Collects the views of the dialog_real_name layout under a LinearLayout root: two EditText
 * inputs, two ImageViews, text views that include the app's UnderlineTextView and
 * MediumBoldTextView subclasses, and an RTextView submit button. Both inflate overloads produce
 * the tree and pass it to bind. bind looks up the eight children in a fixed order and either
 * returns the populated holder or throws with the resource name of the first id it could not find.
 * The binding holds only final references, set once in the private constructor.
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
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;
import com.lorvivik.mwzs.ui.witget.UnderlineTextView;

public final class DialogRealNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText cardIdInput;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final ImageView nameClear;

  @NonNull
  public final ImageView infoIcon;

  /**
   * Typed as the app's UnderlineTextView; a view of another class under tv_info_more makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final UnderlineTextView moreInfoText;

  @NonNull
  public final TextView manualText;

  @NonNull
  public final MediumBoldTextView titleText;

  @NonNull
  public final RTextView submitButton;

  private DialogRealNameBinding(@NonNull LinearLayout rootView, @NonNull EditText cardIdInput,
      @NonNull EditText nameInput, @NonNull ImageView nameClear, @NonNull ImageView infoIcon,
      @NonNull UnderlineTextView moreInfoText, @NonNull TextView manualText,
      @NonNull MediumBoldTextView titleText, @NonNull RTextView submitButton) {
    this.rootView = rootView;
    this.cardIdInput = cardIdInput;
    this.nameInput = nameInput;
    this.nameClear = nameClear;
    this.infoIcon = infoIcon;
    this.moreInfoText = moreInfoText;
    this.manualText = manualText;
    this.titleText = titleText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, which gives a detached root with no parent-derived
    // LayoutParams.
    return DialogRealNameBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_real_name, parent, false);
    // parent must be non-null here. inflate was already told not to attach, so this addView is the
    // only attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRealNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_card_id;
      EditText cardIdInput = rootView.findViewById(id);
      if (cardIdInput == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText nameInput = rootView.findViewById(id);
      if (nameInput == null) {
        break missingId;
      }

      // Literal id; the clear icon must carry exactly this value in the layout.
      id = 2131297033;
      ImageView nameClear = rootView.findViewById(id);
      if (nameClear == null) {
        break missingId;
      }

      // Same literal value as DialogPositionBinding's first image; the lookup is confined to this
      // root, so it finds the view in this layout.
      id = 2131297049;
      ImageView infoIcon = rootView.findViewById(id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.tv_info_more;
      UnderlineTextView moreInfoText = rootView.findViewById(id);
      if (moreInfoText == null) {
        break missingId;
      }

      id = R.id.tv_rengong;
      TextView manualText = rootView.findViewById(id);
      if (manualText == null) {
        break missingId;
      }

      id = com.lorvivik.libumeng.R.id.tv_title;
      // The id comes from com.lorvivik.libumeng's R class. The view must also be a
      // MediumBoldTextView, or the assignment throws ClassCastException.
      MediumBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The submit button is checked last, so it is reported missing only when the other seven
      // views all exist.
      id = 2131298820;
      RTextView submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      return new DialogRealNameBinding((LinearLayout) rootView, cardIdInput, nameInput, nameClear,
          infoIcon, moreInfoText, manualText, titleText, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
