/*
 * Inflates activity_download_5g_test, or takes an existing root, and resolves thirty required
 * child views into final public fields. These cover an animation view, containers, images, a list,
 * a multi-state view, a status bar view and many text views. Both inflate overloads end in bind,
 * which looks each view up in a fixed order, casts it to the field's type and passes everything
 * positionally to the private constructor. The first lookup that returns null stops the sequence
 * and raises an exception naming that ID, so an existing binding never holds a null field.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;
import com.lorvivik.mwzs.ui.witget.StatusBarView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

/**
 * activity_download_5g_test布局文件绑定辅助类。
 */
public final class ActivityDownload5gTestBinding implements ViewBinding {
  /**
   * Set from the view given to bind. The layout's outermost element has to be a NestedScrollView,
   * or bind's final cast fails.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Like every public field here, this is assigned once in the constructor and is non-null because
   * of bind's checks.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ConstraintLayout constraintContainer1;

  @NonNull
  public final ConstraintLayout constraintContainer2;

  @NonNull
  public final ConstraintLayout constraintContainer3;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SimpleMultiStateView multiStateView;

  @NonNull
  public final StatusBarView statusBarView;

  /**
   * The MediumBoldTextView fields must carry that type in the layout, since bind downcasts to it.
   * A plain TextView under one of these IDs throws ClassCastException instead of being reported as
   * missing.
   */
  @NonNull
  public final MediumBoldTextView tv0;

  @NonNull
  public final MediumBoldTextView tv1;

  @NonNull
  public final MediumBoldTextView tv2;

  @NonNull
  public final MediumBoldTextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tvErrorFeedback;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  @NonNull
  public final MediumBoldTextView tv11;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final MediumBoldTextView tv13;

  @NonNull
  public final TextView tv14;

  @NonNull
  public final TextView tv15;

  @NonNull
  public final TextView tv16;

  /**
   * Parameters are positional, and many share TextView or MediumBoldTextView. The order here must
   * match the argument list bind passes; a mismatch compiles and silently swaps fields.
   */
  private ActivityDownload5gTestBinding(@NonNull NestedScrollView rootView,
      @NonNull LottieAnimationView lottieView, @NonNull ConstraintLayout constraintContainer1,
      @NonNull ConstraintLayout constraintContainer2, @NonNull ConstraintLayout constraintContainer3,
      @NonNull View divider, @NonNull FrameLayout frameContainer, @NonNull ImageView imageView1,
      @NonNull ImageView ivMap, @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout,
      @NonNull RecyclerView recyclerView, @NonNull SimpleMultiStateView multiStateView,
      @NonNull StatusBarView statusBarView, @NonNull MediumBoldTextView tv0,
      @NonNull MediumBoldTextView tv1, @NonNull MediumBoldTextView tv2,
      @NonNull MediumBoldTextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tvErrorFeedback, @NonNull TextView tv6, @NonNull TextView tv7,
      @NonNull TextView tv8, @NonNull TextView tv9,
      @NonNull MediumBoldTextView tv11, @NonNull TextView tv12, @NonNull MediumBoldTextView tv13,
      @NonNull TextView tv14, @NonNull TextView tv15, @NonNull TextView tv16) {
    this.rootView = rootView;
    this.lottieView = lottieView;
    this.constraintContainer1 = constraintContainer1;
    this.constraintContainer2 = constraintContainer2;
    this.constraintContainer3 = constraintContainer3;
    this.divider = divider;
    this.frameContainer = frameContainer;
    this.imageView1 = imageView1;
    this.ivMap = ivMap;
    this.imageView2 = imageView2;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.multiStateView = multiStateView;
    this.statusBarView = statusBarView;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvErrorFeedback = tvErrorFeedback;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv13 = tv13;
    this.tv14 = tv14;
    this.tv15 = tv15;
    this.tv16 = tv16;
  }

  /**
   * Returns the same NestedScrollView instance on every call; it is the object to pass to
   * setContentView or to add to a container.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownload5gTestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so no layout params are generated for the root from its layout_
    // attributes at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownload5gTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflate would otherwise return the parent
    // and bind would cast the parent to NestedScrollView. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_download_5g_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownload5gTestBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Every step assigns id before its lookup. Breaking out of this block therefore leaves id at
    // the view that failed, and views later in the order are never searched.
    missingId: {
      id = 2131296376;
      // findViewById searches rootView and all its descendants, so a matching ID anywhere in the
      // tree satisfies a check.
      LottieAnimationView lottieView = (LottieAnimationView) rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      id = 2131296629;
      ConstraintLayout constraintContainer1 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintContainer1 == null) {
        break missingId;
      }

      id = 2131296637;
      ConstraintLayout constraintContainer2 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintContainer2 == null) {
        break missingId;
      }

      id = 2131296638;
      ConstraintLayout constraintContainer3 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintContainer3 == null) {
        break missingId;
      }

      id = 2131296687;
      // Kept as a plain View with no cast, so any view type under this ID passes. The same literal
      // is looked up as divider in ActivityCreatePostSelectedResListBinding.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131296851;
      FrameLayout frameContainer = (FrameLayout) rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131297033;
      ImageView imageView1 = (ImageView) rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      // R.id constants like this one are checked at build time, while the literal ints around them
      // are not. Removing a resource breaks only the R.id lines; a stale literal is caught only at
      // runtime, as a missing view or a failed cast.
      id = R.id.iv_map;
      ImageView ivMap = (ImageView) rootView.findViewById(id);
      if (ivMap == null) {
        break missingId;
      }

      id = 2131297173;
      ImageView imageView2 = (ImageView) rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131297264;
      LinearLayout linearLayout = (LinearLayout) rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131297633;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297939;
      // The cast requires the layout to declare this ID on a SimpleMultiStateView or a subclass of
      // it.
      SimpleMultiStateView multiStateView = (SimpleMultiStateView) rootView.findViewById(id);
      if (multiStateView == null) {
        break missingId;
      }

      id = 2131297948;
      StatusBarView statusBarView = (StatusBarView) rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tv_0;
      MediumBoldTextView tv0 = (MediumBoldTextView) rootView.findViewById(id);
      if (tv0 == null) {
        break missingId;
      }

      id = 2131298151;
      MediumBoldTextView tv1 = (MediumBoldTextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = 2131298153;
      MediumBoldTextView tv2 = (MediumBoldTextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = 2131298154;
      MediumBoldTextView tv3 = (MediumBoldTextView) rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = 2131298156;
      TextView tv4 = (TextView) rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = 2131298158;
      TextView tv5 = (TextView) rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_error_feedback;
      TextView tvErrorFeedback = (TextView) rootView.findViewById(id);
      if (tvErrorFeedback == null) {
        break missingId;
      }

      id = 2131298335;
      TextView tv6 = (TextView) rootView.findViewById(id);
      if (tv6 == null) {
        break missingId;
      }

      id = 2131298336;
      TextView tv7 = (TextView) rootView.findViewById(id);
      if (tv7 == null) {
        break missingId;
      }

      id = 2131298628;
      TextView tv8 = (TextView) rootView.findViewById(id);
      if (tv8 == null) {
        break missingId;
      }

      id = 2131298629;
      TextView tv9 = (TextView) rootView.findViewById(id);
      if (tv9 == null) {
        break missingId;
      }

      id = 2131298630;
      MediumBoldTextView tv11 = (MediumBoldTextView) rootView.findViewById(id);
      if (tv11 == null) {
        break missingId;
      }

      id = 2131298631;
      TextView tv12 = (TextView) rootView.findViewById(id);
      if (tv12 == null) {
        break missingId;
      }

      id = 2131298710;
      MediumBoldTextView tv13 = (MediumBoldTextView) rootView.findViewById(id);
      if (tv13 == null) {
        break missingId;
      }

      // This ID comes from the com.lorvivik.libumeng R class, not this app's. The layout must
      // still contain a view carrying it.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView tv14 = (TextView) rootView.findViewById(id);
      if (tv14 == null) {
        break missingId;
      }

      id = 2131298749;
      TextView tv15 = (TextView) rootView.findViewById(id);
      if (tv15 == null) {
        break missingId;
      }

      id = 2131298844;
      TextView tv16 = (TextView) rootView.findViewById(id);
      if (tv16 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. For example, tvErrorFeedback
      // is the twenty-first argument and lands in the field of the same name.
      return new ActivityDownload5gTestBinding((NestedScrollView) rootView, lottieView,
          constraintContainer1, constraintContainer2, constraintContainer3, divider, frameContainer,
          imageView1, ivMap, imageView2, linearLayout, recyclerView, multiStateView, statusBarView,
          tv0, tv1, tv2, tv3, tv4, tv5, tvErrorFeedback, tv6, tv7, tv8, tv9, tv11, tv12,
          tv13, tv14, tv15, tv16);
    }
    // Reached only through a break. getResourceName converts the failed int into its resource
    // name, so a missing tv_0 view yields a message ending in id/tv_0.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
