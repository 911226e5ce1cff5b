/*
 * Gives typed access to the views of R.layout.activity_rebate_detail, whose root is a
 * SimpleMultiStateView. The two inflate methods inflate the layout, optionally add it to a parent,
 * and then pass the root to bind. A caller that already has an inflated root can call bind
 * directly. bind looks up nineteen descendants by id in a fixed order and returns a binding only
 * when every one is found. The first absent view ends the lookups and is reported by resource name
 * in a NullPointerException.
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
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;
import com.lorvivik.mwzs.ui.witget.StatusBarView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

/**
 * Each field is final and set once in the constructor, so a binding stays tied to the view tree it
 * was built from.
 */
public final class ActivityRebateDetailBinding implements ViewBinding {
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RLinearLayout llInfo;

  @NonNull
  public final SimpleMultiStateView multiStateView;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RTextView tvApply;

  @NonNull
  public final RTextView tvShare;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitleRightDesp1;

  @NonNull
  public final TextView tvTitleRightDesp2;

  @NonNull
  public final TextView tvTitleRightDesp3;

  @NonNull
  public final TextView tvTitleRightDesp4;

  @NonNull
  public final TextView tvTitleRightDesp5;

  @NonNull
  public final TextView tvTitleRightDesp6;

  @NonNull
  public final TextView tvTitleRightDesp7;

  @NonNull
  public final TextView tvTitleRightDespFirst;

  @NonNull
  public final MediumBoldTextView tvTitleRightDespFirst1;

  @NonNull
  public final TextView tvTitleRightDespFirst2;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has returned a non-null view.
   */
  private ActivityRebateDetailBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull ImageView imageView, @NonNull LinearLayout linearLayout,
      @NonNull RLinearLayout llInfo, @NonNull SimpleMultiStateView multiStateView,
      @NonNull StatusBarView statusBarView, @NonNull TextView titleText,
      @NonNull RTextView tvApply, @NonNull RTextView tvShare, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitleRightDesp1,
      @NonNull TextView tvTitleRightDesp2, @NonNull TextView tvTitleRightDesp3,
      @NonNull TextView tvTitleRightDesp4, @NonNull TextView tvTitleRightDesp5,
      @NonNull TextView tvTitleRightDesp6, @NonNull TextView tvTitleRightDesp7,
      @NonNull TextView tvTitleRightDespFirst,
      @NonNull MediumBoldTextView tvTitleRightDespFirst1,
      @NonNull TextView tvTitleRightDespFirst2) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.llInfo = llInfo;
    this.multiStateView = multiStateView;
    this.statusBarView = statusBarView;
    this.titleText = titleText;
    this.tvApply = tvApply;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitleRightDesp1 = tvTitleRightDesp1;
    this.tvTitleRightDesp2 = tvTitleRightDesp2;
    this.tvTitleRightDesp3 = tvTitleRightDesp3;
    this.tvTitleRightDesp4 = tvTitleRightDesp4;
    this.tvTitleRightDesp5 = tvTitleRightDesp5;
    this.tvTitleRightDesp6 = tvTitleRightDesp6;
    this.tvTitleRightDesp7 = tvTitleRightDesp7;
    this.tvTitleRightDespFirst = tvTitleRightDespFirst;
    this.tvTitleRightDespFirst1 = tvTitleRightDespFirst1;
    this.tvTitleRightDespFirst2 = tvTitleRightDespFirst2;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRebateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRebateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, so the parent only
    // supplies layout params; LayoutInflater would otherwise return the parent rather than the
    // layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_rebate_detail, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Attaching comes before bind, so a missing view throws after the root has already been added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRebateDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this block, skipping the return inside it; the code after
    // the block therefore runs only when a view is missing.
    missingId: {
      id = 2131297033;
      ImageView imageView = rootView.findViewById(2131297033);
      if (imageView == null) {
        break missingId;
      }

      id = 2131297266;
      LinearLayout linearLayout = rootView.findViewById(2131297266);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_info;
      RLinearLayout llInfo = rootView.findViewById(R.id.ll_info);
      if (llInfo == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root of another type throws ClassCastException
      // here, before the remaining ids are checked.
      SimpleMultiStateView multiStateView = (SimpleMultiStateView) rootView;

      id = 2131297948;
      StatusBarView statusBarView = rootView.findViewById(2131297948);
      if (statusBarView == null) {
        break missingId;
      }

      id = 2131298196;
      TextView titleText = rootView.findViewById(2131298196);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298232;
      RTextView tvApply = rootView.findViewById(2131298232);
      if (tvApply == null) {
        break missingId;
      }

      id = 2131298277;
      RTextView tvShare = rootView.findViewById(2131298277);
      if (tvShare == null) {
        break missingId;
      }

      id = 2131298366;
      TextView tvTitle = rootView.findViewById(2131298366);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131298544;
      TextView tvTitle1 = rootView.findViewById(2131298544);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = 2131298547;
      TextView tvTitleRightDesp1 = rootView.findViewById(2131298547);
      if (tvTitleRightDesp1 == null) {
        break missingId;
      }

      id = 2131298599;
      TextView tvTitleRightDesp2 = rootView.findViewById(2131298599);
      if (tvTitleRightDesp2 == null) {
        break missingId;
      }

      id = 2131298612;
      TextView tvTitleRightDesp3 = rootView.findViewById(2131298612);
      if (tvTitleRightDesp3 == null) {
        break missingId;
      }

      id = 2131298613;
      TextView tvTitleRightDesp4 = rootView.findViewById(2131298613);
      if (tvTitleRightDesp4 == null) {
        break missingId;
      }

      id = 2131298641;
      TextView tvTitleRightDesp5 = rootView.findViewById(2131298641);
      if (tvTitleRightDesp5 == null) {
        break missingId;
      }

      id = 2131298643;
      TextView tvTitleRightDesp6 = rootView.findViewById(2131298643);
      if (tvTitleRightDesp6 == null) {
        break missingId;
      }

      id = 2131298672;
      TextView tvTitleRightDesp7 = rootView.findViewById(2131298672);
      if (tvTitleRightDesp7 == null) {
        break missingId;
      }

      id = 2131298695;
      TextView tvTitleRightDespFirst = rootView.findViewById(2131298695);
      if (tvTitleRightDespFirst == null) {
        break missingId;
      }

      id = 2131298710;
      MediumBoldTextView tvTitleRightDespFirst1 = rootView.findViewById(2131298710);
      if (tvTitleRightDespFirst1 == null) {
        break missingId;
      }

      id = 2131298711;
      TextView tvTitleRightDespFirst2 = rootView.findViewById(2131298711);
      if (tvTitleRightDespFirst2 == null) {
        break missingId;
      }

      // All nineteen lookups succeeded at this point, so every constructor argument is non-null.
      return new ActivityRebateDetailBinding((SimpleMultiStateView) rootView, imageView,
          linearLayout, llInfo, multiStateView, statusBarView, titleText, tvApply, tvShare,
          tvTitle, tvTitle1, tvTitleRightDesp1, tvTitleRightDesp2, tvTitleRightDesp3,
          tvTitleRightDesp4, tvTitleRightDesp5, tvTitleRightDesp6, tvTitleRightDesp7,
          tvTitleRightDespFirst, tvTitleRightDespFirst1, tvTitleRightDespFirst2);
    }
    // id still holds the value set just before the failed lookup. For example, if tvShare is
    // absent, imageView through tvApply were found, and the message names tvShare's id.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked exception surfaces from both bind and inflate, and no partially filled binding
    // is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
