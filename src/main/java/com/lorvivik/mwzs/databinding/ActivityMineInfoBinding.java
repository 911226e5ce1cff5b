/*
 * Gives typed access to the views of the activity_mine_info layout. inflate builds the view tree
 * from the layout and passes its root to bind, and bind can also be applied to an existing tree.
 * bind resolves twenty-two children by ID one after another, plus the root itself by cast, and
 * builds the binding only if all of them exist. Otherwise it throws a NullPointerException that
 * names the first ID not found. getRoot and multiStateView both return the same root
 * SimpleMultiStateView.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.ObservableScrollView;
import com.lorvivik.mwzs.ui.witget.StatusBarView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Immutable after construction: all fields are final and set once by the private constructor that
 * bind calls.
 */
public final class ActivityMineInfoBinding implements ViewBinding {
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout nicknameRow;

  @NonNull
  public final LinearLayout genderRow;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearLayout birthdayRow;

  @NonNull
  public final LinearLayout phoneRow;

  @NonNull
  public final LinearLayout emailRow;

  @NonNull
  public final LinearLayout addressRow;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView qrImage;

  /**
   * Typed as the project's ObservableScrollView, so bind fails with ClassCastException if the
   * layout uses a plain ScrollView under this ID.
   */
  @NonNull
  public final ObservableScrollView scrollView;

  /**
   * Refers to the root view itself, not to a child, because bind obtains it by casting rather than
   * by lookup.
   */
  @NonNull
  public final SimpleMultiStateView multiStateView;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final RTextView saveButton;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final TextView birthdayText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView signatureText;

  @NonNull
  public final TextView extraText;

  /**
   * Parameter order differs from the order in which bind performs its lookups; only the argument
   * list in bind must stay aligned with this signature.
   */
  private ActivityMineInfoBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull CircleImageView avatarImage, @NonNull ImageView arrowImage,
      @NonNull LinearLayout nicknameRow, @NonNull LinearLayout genderRow,
      @NonNull ConstraintLayout headerLayout, @NonNull LinearLayout birthdayRow,
      @NonNull LinearLayout phoneRow, @NonNull LinearLayout emailRow,
      @NonNull LinearLayout addressRow, @NonNull ImageView coverImage, @NonNull ImageView qrImage,
      @NonNull ObservableScrollView scrollView, @NonNull SimpleMultiStateView multiStateView,
      @NonNull StatusBarView statusBarView, @NonNull RTextView saveButton,
      @NonNull TextView nicknameText, @NonNull TextView genderText, @NonNull TextView birthdayText,
      @NonNull TextView phoneText, @NonNull TextView emailText, @NonNull TextView addressText,
      @NonNull TextView signatureText, @NonNull TextView extraText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.arrowImage = arrowImage;
    this.nicknameRow = nicknameRow;
    this.genderRow = genderRow;
    this.headerLayout = headerLayout;
    this.birthdayRow = birthdayRow;
    this.phoneRow = phoneRow;
    this.emailRow = emailRow;
    this.addressRow = addressRow;
    this.coverImage = coverImage;
    this.qrImage = qrImage;
    this.scrollView = scrollView;
    this.multiStateView = multiStateView;
    this.statusBarView = statusBarView;
    this.saveButton = saveButton;
    this.nicknameText = nicknameText;
    this.genderText = genderText;
    this.birthdayText = birthdayText;
    this.phoneText = phoneText;
    this.emailText = emailText;
    this.addressText = addressText;
    this.signatureText = signatureText;
    this.extraText = extraText;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached and its root
    // layout_* attributes go unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout root itself, which
    // bind needs; attaching, if requested, happens next.
    View root = inflater.inflate(R.layout.activity_mine_info, parent, false);
    // A true attachToParent requires a non-null parent; a null one makes addView throw before any
    // binding exists.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first assigns id, then breaks out of this block on null, so after the block id
    // identifies exactly the view that was missing.
    missingId: {
      id = 2131297029;
      // The lookups run in a different order from the fields and constructor parameters; that
      // order only decides which missing view gets reported when several are absent.
      CircleImageView avatarImage = (CircleImageView) rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131297033;
      ImageView arrowImage = (ImageView) rootView.findViewById(id);
      if (arrowImage == null) {
        break missingId;
      }

      id = 2131297039;
      ImageView coverImage = (ImageView) rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131297057;
      ImageView qrImage = (ImageView) rootView.findViewById(id);
      if (qrImage == null) {
        break missingId;
      }

      id = 2131297258;
      LinearLayout nicknameRow = (LinearLayout) rootView.findViewById(id);
      if (nicknameRow == null) {
        break missingId;
      }

      id = 2131297259;
      LinearLayout genderRow = (LinearLayout) rootView.findViewById(id);
      if (genderRow == null) {
        break missingId;
      }

      id = 2131297300;
      ConstraintLayout headerLayout = (ConstraintLayout) rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131297311;
      LinearLayout birthdayRow = (LinearLayout) rootView.findViewById(id);
      if (birthdayRow == null) {
        break missingId;
      }

      id = 2131297321;
      LinearLayout phoneRow = (LinearLayout) rootView.findViewById(id);
      if (phoneRow == null) {
        break missingId;
      }

      id = 2131297324;
      LinearLayout emailRow = (LinearLayout) rootView.findViewById(id);
      if (emailRow == null) {
        break missingId;
      }

      id = 2131297332;
      LinearLayout addressRow = (LinearLayout) rootView.findViewById(id);
      if (addressRow == null) {
        break missingId;
      }

      id = 2131297821;
      ObservableScrollView scrollView = (ObservableScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // Casting the root cannot produce null, so there is no break here; a root of any other type
      // throws ClassCastException instead.
      SimpleMultiStateView multiStateView = (SimpleMultiStateView) rootView;

      id = 2131297948;
      StatusBarView statusBarView = (StatusBarView) rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = 2131298199;
      RTextView saveButton = (RTextView) rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = 2131298237;
      TextView nicknameText = (TextView) rootView.findViewById(id);
      if (nicknameText == null) {
        break missingId;
      }

      id = 2131298511;
      TextView genderText = (TextView) rootView.findViewById(id);
      if (genderText == null) {
        break missingId;
      }

      id = 2131298512;
      TextView birthdayText = (TextView) rootView.findViewById(id);
      if (birthdayText == null) {
        break missingId;
      }

      id = 2131298597;
      TextView phoneText = (TextView) rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = 2131298674;
      TextView emailText = (TextView) rootView.findViewById(id);
      if (emailText == null) {
        break missingId;
      }

      id = 2131298682;
      TextView addressText = (TextView) rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      id = 2131298683;
      TextView signatureText = (TextView) rootView.findViewById(id);
      if (signatureText == null) {
        break missingId;
      }

      id = 2131298818;
      TextView extraText = (TextView) rootView.findViewById(id);
      if (extraText == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeeded, so every argument is non-null; the
      // root appears twice, as rootView and as multiStateView.
      return new ActivityMineInfoBinding((SimpleMultiStateView) rootView, avatarImage, arrowImage,
          nicknameRow, genderRow, headerLayout, birthdayRow, phoneRow, emailRow, addressRow,
          coverImage, qrImage, scrollView, multiStateView, statusBarView, saveButton, nicknameText,
          genderText, birthdayText, phoneText, emailText, addressText, signatureText, extraText);
    }
    // Converts the failing integer ID into its full resource name so the message is readable, e.g.
    // a null saveButton lookup reports that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always surfaces here as an exception; bind never returns null or a binding
    // with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
