/*
 * Gives typed access to the views of the activity_post_vote_create layout, whose root is a
 * LinearLayout. inflate builds the tree from that layout and hands the root to bind. bind finds
 * each child view by id and, once all eleven are found, creates the binding through the private
 * constructor. Unlike the SimpleMultiStateView-rooted bindings above, no public field is the root;
 * getRoot is the only way to reach it. The first id that is absent stops bind with a
 * NullPointerException naming it.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.StatusBarView;

public final class ActivityPostVoteCreateBinding implements ViewBinding {
  /**
   * Typed as LinearLayout. bind casts the given view to it only when building the result, so a
   * root of another type fails with a ClassCastException after all lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  /**
   * Bound from et_input.
   */
  @NonNull
  public final EditText inputEditText;

  /**
   * Bound from option_group.
   */
  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusBarView statusBar;

  /**
   * Bound from rtv_ok, so searching the layout for a submit id finds nothing.
   */
  @NonNull
  public final RTextView submitButton;

  /**
   * Uses this module's tv_title id, unlike ActivityPlatCoinBinding, which takes tv_title from
   * another package's R class.
   */
  @NonNull
  public final TextView titleLabel;

  /**
   * Bound from tv_vote_tip.
   */
  @NonNull
  public final TextView hintText;

  /**
   * Bound from tv_word_limit.
   */
  @NonNull
  public final TextView counterText;

  private ActivityPostVoteCreateBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton radioButton1, @NonNull RadioButton radioButton2,
      @NonNull EditText inputEditText, @NonNull RadioGroup optionGroup,
      @NonNull FrameLayout container, @NonNull RecyclerView recyclerView,
      @NonNull StatusBarView statusBar, @NonNull RTextView submitButton,
      @NonNull TextView titleLabel, @NonNull TextView hintText, @NonNull TextView counterText) {
    this.rootView = rootView;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.inputEditText = inputEditText;
    this.optionGroup = optionGroup;
    this.container = container;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.submitButton = submitButton;
    this.titleLabel = titleLabel;
    this.hintText = hintText;
    this.counterText = counterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostVoteCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout params until it is added to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostVoteCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by hand so the detached and
    // attached cases share one bind call.
    View root = inflater.inflate(R.layout.activity_post_vote_create, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostVoteCreateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // A failed lookup breaks out here with id holding the missing id. For example, a layout
    // without tv_word_limit passes ten checks and is reported at the last one.
    missingId: {
      id = R.id.radio_button_1;
      RadioButton radioButton1 = rootView.findViewById(id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radio_button_2;
      RadioButton radioButton2 = rootView.findViewById(id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText inputEditText = rootView.findViewById(id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.option_group;
      RadioGroup optionGroup = rootView.findViewById(id);
      if (optionGroup == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.rtv_ok;
      RTextView submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleLabel = rootView.findViewById(id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.tv_vote_tip;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tv_word_limit;
      TextView counterText = rootView.findViewById(id);
      if (counterText == null) {
        break missingId;
      }

      // Only reached after all eleven lookups have succeeded. The arguments must stay in the
      // constructor's parameter order, because several share the type TextView.
      return new ActivityPostVoteCreateBinding((LinearLayout) rootView, radioButton1, radioButton2,
          inputEditText, optionGroup, container, recyclerView, statusBar, submitButton, titleLabel,
          hintText, counterText);
    }
    // getResourceName gives the failing id's package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
