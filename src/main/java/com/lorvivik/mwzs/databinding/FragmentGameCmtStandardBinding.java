/*
 * Gives typed access to the fragment_game_cmt_standard layout, whose root is a NestedScrollView.
 * inflate inflates the layout and passes the root to bind. bind looks up fifteen views in a fixed
 * order: three images, two RLinearLayouts, a StatusBarView, a MediumBoldTextView and eight
 * TextViews. The first missing id ends the lookups with a NullPointerException that names it. The
 * field names do not repeat the layout ids, so the pairing is fixed only by the order of the steps
 * in bind.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;
import com.lorvivik.mwzs.ui.witget.StatusBarView;

public final class FragmentGameCmtStandardBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to NestedScrollView and exposed only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootScrollView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final RLinearLayout firstLayout;

  @NonNull
  public final RLinearLayout secondLayout;

  @NonNull
  public final StatusBarView statusBarView;

  /**
   * Typed as MediumBoldTextView, so the view at tv_0 must be that class. Otherwise the assignment
   * in bind throws ClassCastException instead of the missing-id error.
   */
  @NonNull
  public final MediumBoldTextView titleText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView eighthText;

  private FragmentGameCmtStandardBinding(@NonNull NestedScrollView rootScrollView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView topImage,
      @NonNull RLinearLayout firstLayout, @NonNull RLinearLayout secondLayout,
      @NonNull StatusBarView statusBarView, @NonNull MediumBoldTextView titleText,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull TextView sixthText,
      @NonNull TextView seventhText, @NonNull TextView eighthText) {
    this.rootScrollView = rootScrollView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.topImage = topImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.statusBarView = statusBarView;
    this.titleText = titleText;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static FragmentGameCmtStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameCmtStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but never attached by the inflater. addView
    // attaches it below, and that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_game_cmt_standard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameCmtStandardBinding bind(@NonNull View rootView) {
    // Each step assigns id before searching. After a break, id names exactly the view that was not
    // found.
    int id;
    missingId: {
      // Images map as iv_01 to firstImage and iv_1 to secondImage, so the digits in the ids do not
      // match the ordinal in the field names.
      id = R.id.iv_01;
      ImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView secondImage = rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView topImage = rootView.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.ll_0;
      // findViewById's generic result is cast at this assignment. A plain LinearLayout under ll_0
      // would fail with ClassCastException, not with the message at the end.
      RLinearLayout firstLayout = rootView.findViewById(id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.ll_1;
      RLinearLayout secondLayout = rootView.findViewById(id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      StatusBarView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      // tv_0 fills titleText. The TextView fields follow from tv_00.
      id = R.id.tv_0;
      MediumBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // tv_00, tv_01 and tv_02 fill firstText to thirdText. tv_10 to tv_14 then fill fourthText to
      // eighthText; for example, tv_12 becomes sixthText.
      id = R.id.tv_00;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tv_01;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.tv_02;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.tv_10;
      TextView fourthText = rootView.findViewById(id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.tv_11;
      TextView fifthText = rootView.findViewById(id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.tv_12;
      TextView sixthText = rootView.findViewById(id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.tv_13;
      TextView seventhText = rootView.findViewById(id);
      if (seventhText == null) {
        break missingId;
      }

      id = R.id.tv_14;
      TextView eighthText = rootView.findViewById(id);
      if (eighthText == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups return non-null. The cast throws ClassCastException
      // if the root is not a NestedScrollView.
      return new FragmentGameCmtStandardBinding((NestedScrollView) rootView, firstImage,
          secondImage, topImage, firstLayout, secondLayout, statusBarView, titleText, firstText,
          secondText, thirdText, fourthText, fifthText, sixthText, seventhText, eighthText);
    }
    // getResourceName gives the package:type/name of the failing id and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
