/*
 * Gives typed access to the views of the activity_question_detail layout: a divider, two images, a
 * relative container, a list, a multi-state view, a status bar view, plain and medium-bold labels,
 * and three styled text buttons. The inflate overloads produce the view tree and delegate to bind.
 * bind fetches each child by id in a fixed sequence and constructs the holder only if none is
 * missing; otherwise it throws with the missing child's resource name. One of the ids used comes
 * from a separate module's resource class, so this binding depends on that module's resources
 * being merged into the same tree.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;
import com.lorvivik.mwzs.ui.witget.StatusBarView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class ActivityQuestionDetailBinding implements ViewBinding {
  /**
   * Private root, typed LinearLayout to match the cast in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SimpleMultiStateView multiStateView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final MediumBoldTextView boldTextFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final RTextView buttonFirst;

  /**
   * Filled from the only lookup here that goes through another module's resource class rather than
   * this app's R or a literal value.
   */
  @NonNull
  public final MediumBoldTextView titleText;

  @NonNull
  public final RTextView buttonSecond;

  @NonNull
  public final RTextView buttonThird;

  /**
   * Called only by bind, after all fourteen child lookups have succeeded, so each field is
   * non-null for the lifetime of the holder.
   */
  private ActivityQuestionDetailBinding(@NonNull LinearLayout rootLayout, @NonNull View divider,
      @NonNull ImageView imageFirst, @NonNull ImageView imageSecond,
      @NonNull RelativeLayout relativeLayout, @NonNull RecyclerView recyclerView,
      @NonNull SimpleMultiStateView multiStateView, @NonNull StatusBarView statusBar,
      @NonNull TextView textFirst, @NonNull MediumBoldTextView boldTextFirst,
      @NonNull TextView textSecond, @NonNull RTextView buttonFirst,
      @NonNull MediumBoldTextView titleText, @NonNull RTextView buttonSecond,
      @NonNull RTextView buttonThird) {
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.relativeLayout = relativeLayout;
    this.recyclerView = recyclerView;
    this.multiStateView = multiStateView;
    this.statusBar = statusBar;
    this.textFirst = textFirst;
    this.boldTextFirst = boldTextFirst;
    this.textSecond = textSecond;
    this.buttonFirst = buttonFirst;
    this.titleText = titleText;
    this.buttonSecond = buttonSecond;
    this.buttonThird = buttonThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent is supplied, so the root gets no
   * container layout params.
   */
  @NonNull
  public static ActivityQuestionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false always returns the layout root itself. Passing parent
    // still gives that root layout params suited to the container, and the optional attach is done
    // by hand just below.
    View root = inflater.inflate(R.layout.activity_question_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block ends either in the constructor call or in a break. A break leaves id
    // holding the value of the one lookup that returned null, and only that first missing view is
    // reported even if later ones are also absent.
    missingId: {
      id = 2131296687;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131297049;
      ImageView imageFirst = rootView.findViewById(id);
      if (imageFirst == null) {
        break missingId;
      }

      id = 2131297121;
      ImageView imageSecond = rootView.findViewById(id);
      if (imageSecond == null) {
        break missingId;
      }

      id = 2131297688;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131297763;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297939;
      SimpleMultiStateView multiStateView = rootView.findViewById(id);
      if (multiStateView == null) {
        break missingId;
      }

      id = 2131297948;
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = 2131298237;
      TextView textFirst = rootView.findViewById(id);
      if (textFirst == null) {
        break missingId;
      }

      id = 2131298269;
      MediumBoldTextView boldTextFirst = rootView.findViewById(id);
      if (boldTextFirst == null) {
        break missingId;
      }

      id = 2131298271;
      TextView textSecond = rootView.findViewById(id);
      if (textSecond == null) {
        break missingId;
      }

      id = 2131298627;
      RTextView buttonFirst = rootView.findViewById(id);
      if (buttonFirst == null) {
        break missingId;
      }

      // This id comes from com.lorvivik.libumeng.R, not the app's R. Renaming tv_title in that
      // module breaks this lookup, and the layout must keep using that exact name.
      id = com.lorvivik.libumeng.R.id.tv_title;
      // The generic result of findViewById is cast to MediumBoldTextView at this assignment, so a
      // view with this id but a different class throws ClassCastException instead of taking the
      // missing-view path.
      MediumBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298812;
      RTextView buttonSecond = rootView.findViewById(id);
      if (buttonSecond == null) {
        break missingId;
      }

      id = 2131298813;
      RTextView buttonThird = rootView.findViewById(id);
      if (buttonThird == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout fails with ClassCastException if the layout root is any
      // other type.
      return new ActivityQuestionDetailBinding((LinearLayout) rootView, divider, imageFirst,
          imageSecond, relativeLayout, recyclerView, multiStateView, statusBar, textFirst,
          boldTextFirst, textSecond, buttonFirst, titleText, buttonSecond, buttonThird);
    }
    // getResourceName resolves the stored id, including the one from the other module, to its
    // package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
