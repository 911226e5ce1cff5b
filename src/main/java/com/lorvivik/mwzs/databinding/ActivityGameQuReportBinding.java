/*
 * Binds the report screen, rooted in a NestedScrollView, to seventeen typed child fields: three
 * radio buttons and their RadioGroup, a separator, an REditText, three rounded images, a circular
 * image, and several plain and RTextView text views. inflate creates the layout and hands the root
 * to bind. bind looks up every child in a fixed order and constructs the binding only when all
 * exist. Otherwise it throws an exception naming the first absent view.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityGameQuReportBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The three radio buttons and the RadioGroup are bound as separate fields. bind only checks that
   * each exists under its own id, not that the buttons sit inside the group.
   */
  @NonNull
  public final RadioButton radioButtonFirst;

  @NonNull
  public final RadioButton radioButtonSecond;

  @NonNull
  public final RadioButton radioButtonThird;

  @NonNull
  public final View separatorView;

  @NonNull
  public final REditText editText;

  @NonNull
  public final RoundedImageView roundedImageFirst;

  @NonNull
  public final RoundedImageView roundedImageSecond;

  @NonNull
  public final RoundedImageView roundedImageThird;

  @NonNull
  public final CircleImageView circleImage;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RTextView rTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final RTextView secondRTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView fifthTextView;

  /**
   * Private, so the only way to obtain an instance is through bind or inflate. Those paths supply
   * every argument after a non-null lookup.
   */
  private ActivityGameQuReportBinding(@NonNull NestedScrollView rootView,
      @NonNull RadioButton radioButtonFirst, @NonNull RadioButton radioButtonSecond,
      @NonNull RadioButton radioButtonThird, @NonNull View separatorView,
      @NonNull REditText editText, @NonNull RoundedImageView roundedImageFirst,
      @NonNull RoundedImageView roundedImageSecond, @NonNull RoundedImageView roundedImageThird,
      @NonNull CircleImageView circleImage, @NonNull RadioGroup radioGroup,
      @NonNull TextView textView, @NonNull RTextView rTextView, @NonNull TextView secondTextView,
      @NonNull RTextView secondRTextView, @NonNull TextView thirdTextView,
      @NonNull TextView fourthTextView, @NonNull TextView fifthTextView) {
    this.rootView = rootView;
    this.radioButtonFirst = radioButtonFirst;
    this.radioButtonSecond = radioButtonSecond;
    this.radioButtonThird = radioButtonThird;
    this.separatorView = separatorView;
    this.editText = editText;
    this.roundedImageFirst = roundedImageFirst;
    this.roundedImageSecond = roundedImageSecond;
    this.roundedImageThird = roundedImageThird;
    this.circleImage = circleImage;
    this.radioGroup = radioGroup;
    this.textView = textView;
    this.rTextView = rTextView;
    this.secondTextView = secondTextView;
    this.secondRTextView = secondRTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
  }

  /**
   * Typed as NestedScrollView rather than View, so callers can use scroll-specific methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameQuReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attaching. The returned root has no parent-derived layout params,
    // and the caller is responsible for adding it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameQuReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout params; attaching happens through the explicit
    // addView below. attachToParent true with a null parent therefore fails there.
    View root = inflater.inflate(R.layout.activity_game_qu_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameQuReportBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to the identifier just tried. If, say, the radio
    // group and a later text view were both absent, only the radio group's name would be reported.
    missingId: {
      id = 2131296515;
      RadioButton radioButtonFirst = rootView.findViewById(id);
      if (radioButtonFirst == null) {
        break missingId;
      }

      id = 2131296516;
      RadioButton radioButtonSecond = rootView.findViewById(id);
      if (radioButtonSecond == null) {
        break missingId;
      }

      id = 2131296517;
      RadioButton radioButtonThird = rootView.findViewById(id);
      if (radioButtonThird == null) {
        break missingId;
      }

      id = 2131296687;
      View separatorView = rootView.findViewById(id);
      if (separatorView == null) {
        break missingId;
      }

      id = 2131296763;
      REditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = 2131297012;
      RoundedImageView roundedImageFirst = rootView.findViewById(id);
      if (roundedImageFirst == null) {
        break missingId;
      }

      id = 2131297014;
      RoundedImageView roundedImageSecond = rootView.findViewById(id);
      if (roundedImageSecond == null) {
        break missingId;
      }

      id = 2131297015;
      RoundedImageView roundedImageThird = rootView.findViewById(id);
      if (roundedImageThird == null) {
        break missingId;
      }

      id = 2131297029;
      CircleImageView circleImage = rootView.findViewById(id);
      if (circleImage == null) {
        break missingId;
      }

      id = 2131297650;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = 2131298271;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = 2131298411;
      RTextView rTextView = rootView.findViewById(id);
      if (rTextView == null) {
        break missingId;
      }

      id = 2131298511;
      TextView secondTextView = rootView.findViewById(id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131298524;
      RTextView secondRTextView = rootView.findViewById(id);
      if (secondRTextView == null) {
        break missingId;
      }

      id = 2131298535;
      TextView thirdTextView = rootView.findViewById(id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = 2131298622;
      TextView fourthTextView = rootView.findViewById(id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = 2131298739;
      TextView fifthTextView = rootView.findViewById(id);
      if (fifthTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level element is a NestedScrollView. A different root
      // would throw ClassCastException here after all seventeen lookups succeeded.
      return new ActivityGameQuReportBinding((NestedScrollView) rootView, radioButtonFirst,
          radioButtonSecond, radioButtonThird, separatorView, editText, roundedImageFirst,
          roundedImageSecond, roundedImageThird, circleImage, radioGroup, textView, rTextView,
          secondTextView, secondRTextView, thirdTextView, fourthTextView, fifthTextView);
    }
    // getResourceName throws Resources.NotFoundException if id is unknown to the app's resources.
    // When it succeeds, it returns the package-qualified entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
