/*
 * Binds the release screen's views under a ConstraintLayout root: a RichEditor, an EditText, three
 * image views, a function LinearLayout, four text views and a divider. inflate creates the layout
 * and passes the root to bind. bind looks up these eleven children in a fixed order, builds an
 * instance only when all are present, and otherwise throws naming the first absent one. No view
 * here is the root itself, unlike the state-view screens.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.rich.RichEditor;

public final class ActivityGameQuReleaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RichEditor richEditor;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final LinearLayout functionLayout;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final RTextView rTextView;

  @NonNull
  public final TextView titleLimitTextView;

  @NonNull
  public final View dividerView;

  /**
   * Only bind calls this, and it does so after confirming every argument is non-null. The final
   * fields then keep those exact views for the binding's lifetime.
   */
  private ActivityGameQuReleaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull RichEditor richEditor, @NonNull EditText editText, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull LinearLayout functionLayout, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull RTextView rTextView,
      @NonNull TextView titleLimitTextView, @NonNull View dividerView) {
    this.rootView = rootView;
    this.richEditor = richEditor;
    this.editText = editText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.functionLayout = functionLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.rTextView = rTextView;
    this.titleLimitTextView = titleLimitTextView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameQuReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes a null parent and no attaching. The root therefore gets no layout params
    // from a parent, and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameQuReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-derived layout params. The
    // explicit addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_game_qu_release, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameQuReleaseBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks here with id holding the identifier just tried. The message after
    // the block names the first missing view, and no later lookup runs.
    missingId: {
      id = 2131296744;
      RichEditor richEditor = rootView.findViewById(id);
      if (richEditor == null) {
        break missingId;
      }

      id = 2131296780;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = 2131297033;
      ImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131297123;
      ImageView secondImage = rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131297168;
      ImageView thirdImage = rootView.findViewById(id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.ll_function;
      LinearLayout functionLayout = rootView.findViewById(id);
      if (functionLayout == null) {
        break missingId;
      }

      id = 2131298237;
      TextView firstTextView = rootView.findViewById(id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131298395;
      TextView secondTextView = rootView.findViewById(id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131298610;
      RTextView rTextView = rootView.findViewById(id);
      if (rTextView == null) {
        break missingId;
      }

      id = R.id.tv_title_limit;
      TextView titleLimitTextView = rootView.findViewById(id);
      if (titleLimitTextView == null) {
        break missingId;
      }

      id = 2131298903;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a ConstraintLayout. Another root
      // type would throw ClassCastException here even though all children were found.
      return new ActivityGameQuReleaseBinding((ConstraintLayout) rootView, richEditor, editText,
          firstImage, secondImage, thirdImage, functionLayout, firstTextView, secondTextView,
          rTextView, titleLimitTextView, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives "package:type/entry". A missing functionLayout, for example, produces
    // "Missing required view with ID: com.lorvivik.mwzs:id/ll_function".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
