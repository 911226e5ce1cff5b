/*
 * Binds the activity_game_cmt_release layout, whose root, unlike the other two bindings, is a
 * ConstraintLayout. inflate creates the tree, and bind looks up 25 required child views by id in a
 * fixed order. bind then passes them with the cast root to the private constructor. A missing view
 * stops bind with an exception that names the first absent id, so a returned binding always has
 * every field filled.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RRadioButton;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.rich.RichEditor;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * Produced only by bind. Its getRoot returns a ConstraintLayout, so callers must not treat this
 * binding's root as a LinearLayout.
 */
public final class ActivityGameCmtReleaseBinding implements ViewBinding {
  /**
   * The same object passed to bind, cast to ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Filled from R.id.div_game, so this field's name and the layout id it comes from differ.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RichEditor editor;

  @NonNull
  public final ImageView imageViewFirst;

  @NonNull
  public final ImageView imageViewSecond;

  @NonNull
  public final ImageView imageViewThird;

  @NonNull
  public final ImageView imageViewFourth;

  @NonNull
  public final RLinearLayout ratingLayout;

  @NonNull
  public final LinearLayout functionLayout;

  @NonNull
  public final LinearLayout extraLayout;

  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final RRadioButton radioButtonFirst;

  @NonNull
  public final RRadioButton radioButtonSecond;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final SwitchButton switchFirst;

  @NonNull
  public final SwitchButton switchSecond;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final RTextView rTextFirst;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final TextView textSixth;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final RTextView rTextSeventh;

  @NonNull
  public final TextView textEighth;

  /**
   * Stores the views in parameter order without any checks. Only bind calls it, after every lookup
   * has succeeded.
   */
  private ActivityGameCmtReleaseBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View divider, @NonNull RichEditor editor, @NonNull ImageView imageViewFirst,
      @NonNull ImageView imageViewSecond, @NonNull ImageView imageViewThird,
      @NonNull ImageView imageViewFourth, @NonNull RLinearLayout ratingLayout,
      @NonNull LinearLayout functionLayout, @NonNull LinearLayout extraLayout,
      @NonNull ScaleRatingBar ratingBar, @NonNull RRadioButton radioButtonFirst,
      @NonNull RRadioButton radioButtonSecond, @NonNull RadioGroup radioGroup,
      @NonNull SwitchButton switchFirst, @NonNull SwitchButton switchSecond,
      @NonNull TextView textFirst, @NonNull TextView textSecond, @NonNull TextView textThird,
      @NonNull TextView textFourth, @NonNull RTextView rTextFirst, @NonNull TextView textFifth,
      @NonNull TextView textSixth, @NonNull TextView tvRating, @NonNull RTextView rTextSeventh,
      @NonNull TextView textEighth) {
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.editor = editor;
    this.imageViewFirst = imageViewFirst;
    this.imageViewSecond = imageViewSecond;
    this.imageViewThird = imageViewThird;
    this.imageViewFourth = imageViewFourth;
    this.ratingLayout = ratingLayout;
    this.functionLayout = functionLayout;
    this.extraLayout = extraLayout;
    this.ratingBar = ratingBar;
    this.radioButtonFirst = radioButtonFirst;
    this.radioButtonSecond = radioButtonSecond;
    this.radioGroup = radioGroup;
    this.switchFirst = switchFirst;
    this.switchSecond = switchSecond;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.rTextFirst = rTextFirst;
    this.textFifth = textFifth;
    this.textSixth = textSixth;
    this.tvRating = tvRating;
    this.rTextSeventh = rTextSeventh;
    this.textEighth = textEighth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the bound root. If it was inflated without attaching, the caller still has to place
    // it in a window or parent.
    return rootLayout;
  }

  @NonNull
  public static ActivityGameCmtReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameCmtReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. A non-null parent only shapes the layout
    // params, and the manual addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_game_cmt_release, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws after root has already joined
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all 25 ids and whose root is a ConstraintLayout.
   * findViewById also checks the root itself and returns the first match it meets.
   */
  @NonNull
  public static ActivityGameCmtReleaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // For example, if this view is present but the editor is not, the next step leaves the block
      // with id equal to the editor's id. The message then names the editor's resource, not
      // div_game.
      id = R.id.div_game;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131296744;
      // The assignment casts the result to RichEditor. A view with this id but another class
      // throws ClassCastException instead of reaching the null check.
      RichEditor editor = rootView.findViewById(id);
      if (editor == null) {
        break missingId;
      }

      id = 2131297033;
      ImageView imageViewFirst = rootView.findViewById(id);
      if (imageViewFirst == null) {
        break missingId;
      }

      id = 2131297168;
      ImageView imageViewSecond = rootView.findViewById(id);
      if (imageViewSecond == null) {
        break missingId;
      }

      id = 2131297171;
      ImageView imageViewThird = rootView.findViewById(id);
      if (imageViewThird == null) {
        break missingId;
      }

      id = 2131297204;
      ImageView imageViewFourth = rootView.findViewById(id);
      if (imageViewFourth == null) {
        break missingId;
      }

      id = 2131297256;
      RLinearLayout ratingLayout = rootView.findViewById(id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.ll_function;
      LinearLayout functionLayout = rootView.findViewById(id);
      if (functionLayout == null) {
        break missingId;
      }

      id = 2131297282;
      LinearLayout extraLayout = rootView.findViewById(id);
      if (extraLayout == null) {
        break missingId;
      }

      id = 2131297599;
      ScaleRatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = 2131297608;
      RRadioButton radioButtonFirst = rootView.findViewById(id);
      if (radioButtonFirst == null) {
        break missingId;
      }

      id = 2131297615;
      RRadioButton radioButtonSecond = rootView.findViewById(id);
      if (radioButtonSecond == null) {
        break missingId;
      }

      // radioGroup is looked up on its own, after both radio buttons. Each button is found by its
      // own id anywhere under the root, not through the group.
      id = 2131297652;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = 2131297967;
      SwitchButton switchFirst = rootView.findViewById(id);
      if (switchFirst == null) {
        break missingId;
      }

      id = 2131297971;
      SwitchButton switchSecond = rootView.findViewById(id);
      if (switchSecond == null) {
        break missingId;
      }

      id = 2131298172;
      TextView textFirst = rootView.findViewById(id);
      if (textFirst == null) {
        break missingId;
      }

      id = 2131298173;
      TextView textSecond = rootView.findViewById(id);
      if (textSecond == null) {
        break missingId;
      }

      // This id value is also used for titleText and nameText in the other bindings. The lookup
      // only searches this layout's tree.
      id = 2131298237;
      TextView textThird = rootView.findViewById(id);
      if (textThird == null) {
        break missingId;
      }

      id = 2131298395;
      TextView textFourth = rootView.findViewById(id);
      if (textFourth == null) {
        break missingId;
      }

      id = 2131298411;
      RTextView rTextFirst = rootView.findViewById(id);
      if (rTextFirst == null) {
        break missingId;
      }

      id = 2131298478;
      TextView textFifth = rootView.findViewById(id);
      if (textFifth == null) {
        break missingId;
      }

      id = 2131298562;
      TextView textSixth = rootView.findViewById(id);
      if (textSixth == null) {
        break missingId;
      }

      // Fields use a mix of named R.id constants and bare numeric ids. Both are plain int ids
      // passed to findViewById.
      id = R.id.tv_rating;
      TextView tvRating = rootView.findViewById(id);
      if (tvRating == null) {
        break missingId;
      }

      id = 2131298610;
      RTextView rTextSeventh = rootView.findViewById(id);
      if (rTextSeventh == null) {
        break missingId;
      }

      id = 2131298903;
      TextView textEighth = rootView.findViewById(id);
      if (textEighth == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivityGameCmtReleaseBinding((ConstraintLayout) rootView, divider, editor,
          imageViewFirst, imageViewSecond, imageViewThird, imageViewFourth, ratingLayout,
          functionLayout, extraLayout, ratingBar, radioButtonFirst, radioButtonSecond, radioGroup,
          switchFirst, switchSecond, textFirst, textSecond, textThird, textFourth, rTextFirst,
          textFifth, textSixth, tvRating, rTextSeventh, textEighth);
    }
    // Looks up the resource name of the id left by the failed lookup, so the message identifies
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partial binding. Callers get every field filled or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
