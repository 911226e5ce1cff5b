/*
 * Binds the activity_trade_detail layout, whose root is a SimpleMultiStateView, to thirty-six
 * typed references: thirty-five children found by id, plus the root itself again as
 * stateContainer. The inflate overloads build the tree and hand its root to bind, which runs each
 * lookup in a fixed order and throws at the first missing view, naming its resource. The ids mix
 * R.id constants, literal integers and one constant from another module's R class, and
 * findViewById resolves all of them the same way. The fields are final, and getRoot and
 * stateContainer return the same view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class ActivityTradeDetailBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a SimpleMultiStateView; the public stateContainer
   * field refers to this same object.
   */
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final RTextView ruleTextView;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final RConstraintLayout ctlInfoLayout;

  @NonNull
  public final ImageView accountCreateIcon;

  @NonNull
  public final ImageView ivPrefixIcon;

  @NonNull
  public final ImageView ivAvatarIcon;

  @NonNull
  public final ImageView ivArrowIcon;

  @NonNull
  public final ImageView ivRewardIcon;

  @NonNull
  public final TextView tvLabelOne;

  @NonNull
  public final ImageView ivSecondIcon;

  @NonNull
  public final ImageView ivThirdIcon;

  @NonNull
  public final ImageView ivFourthIcon;

  @NonNull
  public final LinearLayout llExtraInfo;

  @NonNull
  public final RelativeLayout rlFirstRow;

  @NonNull
  public final RelativeLayout rlSecondRow;

  @NonNull
  public final RelativeLayout rlThirdRow;

  @NonNull
  public final RelativeLayout rlFourthRow;

  @NonNull
  public final RelativeLayout rlFifthRow;

  @NonNull
  public final RecyclerView rvFirstList;

  @NonNull
  public final RecyclerView rvSecondList;

  /**
   * Never looked up by id: bind assigns the root view here, so changing the layout's root type
   * breaks this field as well as getRoot.
   */
  @NonNull
  public final SimpleMultiStateView stateContainer;

  @NonNull
  public final TextView tvFirstValue;

  @NonNull
  public final TextView tvSecondValue;

  @NonNull
  public final RTextView rtvActionOne;

  @NonNull
  public final RTextView rtvActionTwo;

  @NonNull
  public final TextView tvThirdValue;

  @NonNull
  public final TextView tvFourthValue;

  @NonNull
  public final TextView tvFifthValue;

  @NonNull
  public final TextView tvSixthValue;

  @NonNull
  public final TextView tvSeventhValue;

  @NonNull
  public final TextView tvEighthValue;

  @NonNull
  public final TextView tvNinthValue;

  @NonNull
  public final TextView tvTenthValue;

  @NonNull
  public final TextView tvEleventhValue;

  @NonNull
  public final TextView tvTwelfthValue;

  @NonNull
  public final TextView tvThirteenthValue;

  /**
   * All 37 arguments are positional and many share a type, such as the thirteen TextViews, so any
   * reordering here or at the call in bind still compiles but binds views to the wrong fields.
   */
  private ActivityTradeDetailBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull RTextView ruleTextView, @NonNull ConstraintLayout infoLayout,
      @NonNull RConstraintLayout ctlInfoLayout, @NonNull ImageView accountCreateIcon,
      @NonNull ImageView ivPrefixIcon, @NonNull ImageView ivAvatarIcon,
      @NonNull ImageView ivArrowIcon, @NonNull ImageView ivRewardIcon,
      @NonNull TextView tvLabelOne, @NonNull ImageView ivSecondIcon,
      @NonNull ImageView ivThirdIcon, @NonNull ImageView ivFourthIcon,
      @NonNull LinearLayout llExtraInfo, @NonNull RelativeLayout rlFirstRow,
      @NonNull RelativeLayout rlSecondRow, @NonNull RelativeLayout rlThirdRow,
      @NonNull RelativeLayout rlFourthRow, @NonNull RelativeLayout rlFifthRow,
      @NonNull RecyclerView rvFirstList, @NonNull RecyclerView rvSecondList,
      @NonNull SimpleMultiStateView stateContainer, @NonNull TextView tvFirstValue,
      @NonNull TextView tvSecondValue, @NonNull RTextView rtvActionOne,
      @NonNull RTextView rtvActionTwo, @NonNull TextView tvThirdValue,
      @NonNull TextView tvFourthValue, @NonNull TextView tvFifthValue,
      @NonNull TextView tvSixthValue, @NonNull TextView tvSeventhValue,
      @NonNull TextView tvEighthValue, @NonNull TextView tvNinthValue,
      @NonNull TextView tvTenthValue, @NonNull TextView tvEleventhValue,
      @NonNull TextView tvTwelfthValue, @NonNull TextView tvThirteenthValue) {
    // Each field is assigned exactly once and never changes, so the views stay those found at bind
    // time.
    this.rootView = rootView;
    this.ruleTextView = ruleTextView;
    this.infoLayout = infoLayout;
    this.ctlInfoLayout = ctlInfoLayout;
    this.accountCreateIcon = accountCreateIcon;
    this.ivPrefixIcon = ivPrefixIcon;
    this.ivAvatarIcon = ivAvatarIcon;
    this.ivArrowIcon = ivArrowIcon;
    this.ivRewardIcon = ivRewardIcon;
    this.tvLabelOne = tvLabelOne;
    this.ivSecondIcon = ivSecondIcon;
    this.ivThirdIcon = ivThirdIcon;
    this.ivFourthIcon = ivFourthIcon;
    this.llExtraInfo = llExtraInfo;
    this.rlFirstRow = rlFirstRow;
    this.rlSecondRow = rlSecondRow;
    this.rlThirdRow = rlThirdRow;
    this.rlFourthRow = rlFourthRow;
    this.rlFifthRow = rlFifthRow;
    this.rvFirstList = rvFirstList;
    this.rvSecondList = rvSecondList;
    this.stateContainer = stateContainer;
    this.tvFirstValue = tvFirstValue;
    this.tvSecondValue = tvSecondValue;
    this.rtvActionOne = rtvActionOne;
    this.rtvActionTwo = rtvActionTwo;
    this.tvThirdValue = tvThirdValue;
    this.tvFourthValue = tvFourthValue;
    this.tvFifthValue = tvFifthValue;
    this.tvSixthValue = tvSixthValue;
    this.tvSeventhValue = tvSeventhValue;
    this.tvEighthValue = tvEighthValue;
    this.tvNinthValue = tvNinthValue;
    this.tvTenthValue = tvTenthValue;
    this.tvEleventhValue = tvEleventhValue;
    this.tvTwelfthValue = tvTwelfthValue;
    this.tvThirteenthValue = tvThirteenthValue;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    // Returns the root that bind received rather than doing a new lookup, so it is valid as soon
    // as the binding exists.
    return rootView;
  }

  @NonNull
  public static ActivityTradeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root has no parent to build LayoutParams from, so the layout_
    // attributes on the XML root are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root that bind must receive;
    // attaching happens on the next lines if asked.
    View root = inflater.inflate(R.layout.activity_trade_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null one throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTradeDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The order of lookups decides which id is reported: only the first null result breaks out,
      // so later missing views are not reported in the same call.
      id = 2131296468;
      // A view of a different class at this id throws a ClassCastException instead of the
      // missing-view message.
      RTextView ruleTextView = (RTextView) rootView.findViewById(id);
      if (ruleTextView == null) {
        break missingId;
      }

      id = 2131296618;
      ConstraintLayout infoLayout = (ConstraintLayout) rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      // Symbolic R.id constants and literal integers are interchangeable here; a literal must
      // equal the id the layout assigns, or the lookup returns null.
      id = R.id.ctl_info;
      RConstraintLayout ctlInfoLayout = (RConstraintLayout) rootView.findViewById(id);
      if (ctlInfoLayout == null) {
        break missingId;
      }

      id = R.id.iv_account_create;
      ImageView accountCreateIcon = (ImageView) rootView.findViewById(id);
      if (accountCreateIcon == null) {
        break missingId;
      }

      id = 2131297096;
      ImageView ivPrefixIcon = (ImageView) rootView.findViewById(id);
      if (ivPrefixIcon == null) {
        break missingId;
      }

      id = 2131297132;
      ImageView ivAvatarIcon = (ImageView) rootView.findViewById(id);
      if (ivAvatarIcon == null) {
        break missingId;
      }

      // Field and id names need not agree: ivArrowIcon holds whatever view carries R.id.iv_price.
      id = R.id.iv_price;
      ImageView ivArrowIcon = (ImageView) rootView.findViewById(id);
      if (ivArrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_reward2;
      ImageView ivRewardIcon = (ImageView) rootView.findViewById(id);
      if (ivRewardIcon == null) {
        break missingId;
      }

      // Typed TextView while its neighbours are ImageViews, so the view at this id must be a
      // TextView or a subclass.
      id = 2131297159;
      TextView tvLabelOne = (TextView) rootView.findViewById(id);
      if (tvLabelOne == null) {
        break missingId;
      }

      id = 2131297173;
      ImageView ivSecondIcon = (ImageView) rootView.findViewById(id);
      if (ivSecondIcon == null) {
        break missingId;
      }

      id = R.id.iv_time;
      ImageView ivThirdIcon = (ImageView) rootView.findViewById(id);
      if (ivThirdIcon == null) {
        break missingId;
      }

      id = R.id.iv_total_recharge;
      ImageView ivFourthIcon = (ImageView) rootView.findViewById(id);
      if (ivFourthIcon == null) {
        break missingId;
      }

      id = 2131297322;
      LinearLayout llExtraInfo = (LinearLayout) rootView.findViewById(id);
      if (llExtraInfo == null) {
        break missingId;
      }

      // Example: if this lookup returns null, the thirteen views already found are discarded, id
      // keeps R.id.rl_account_create, and the message names that resource.
      id = R.id.rl_account_create;
      RelativeLayout rlFirstRow = (RelativeLayout) rootView.findViewById(id);
      if (rlFirstRow == null) {
        break missingId;
      }

      id = 2131297684;
      RelativeLayout rlSecondRow = (RelativeLayout) rootView.findViewById(id);
      if (rlSecondRow == null) {
        break missingId;
      }

      id = 2131297685;
      RelativeLayout rlThirdRow = (RelativeLayout) rootView.findViewById(id);
      if (rlThirdRow == null) {
        break missingId;
      }

      id = R.id.rl_time;
      RelativeLayout rlFourthRow = (RelativeLayout) rootView.findViewById(id);
      if (rlFourthRow == null) {
        break missingId;
      }

      id = R.id.rl_total_recharge;
      RelativeLayout rlFifthRow = (RelativeLayout) rootView.findViewById(id);
      if (rlFifthRow == null) {
        break missingId;
      }

      id = 2131297745;
      // rvFirstList and rvSecondList are both RecyclerViews, so only the argument order in the
      // constructor call keeps them apart.
      RecyclerView rvFirstList = (RecyclerView) rootView.findViewById(id);
      if (rvFirstList == null) {
        break missingId;
      }

      id = 2131297769;
      RecyclerView rvSecondList = (RecyclerView) rootView.findViewById(id);
      if (rvSecondList == null) {
        break missingId;
      }

      // No null check is needed because rootView itself is non-null; the cast runs before the
      // remaining lookups, so a root of the wrong class fails here with a ClassCastException
      // before any later id is checked.
      SimpleMultiStateView stateContainer = (SimpleMultiStateView) rootView;

      id = 2131298167;
      TextView tvFirstValue = (TextView) rootView.findViewById(id);
      if (tvFirstValue == null) {
        break missingId;
      }

      id = 2131298214;
      TextView tvSecondValue = (TextView) rootView.findViewById(id);
      if (tvSecondValue == null) {
        break missingId;
      }

      // RTextView is cast here, so a plain TextView at this id would fail the cast.
      id = 2131298227;
      RTextView rtvActionOne = (RTextView) rootView.findViewById(id);
      if (rtvActionOne == null) {
        break missingId;
      }

      id = 2131298297;
      RTextView rtvActionTwo = (RTextView) rootView.findViewById(id);
      if (rtvActionTwo == null) {
        break missingId;
      }

      id = 2131298568;
      TextView tvThirdValue = (TextView) rootView.findViewById(id);
      if (tvThirdValue == null) {
        break missingId;
      }

      // tvFourthValue is bound to R.id.tv_price_tip, so renaming the field or the id does not
      // change the other.
      id = R.id.tv_price_tip;
      TextView tvFourthValue = (TextView) rootView.findViewById(id);
      if (tvFourthValue == null) {
        break missingId;
      }

      id = 2131298609;
      TextView tvFifthValue = (TextView) rootView.findViewById(id);
      if (tvFifthValue == null) {
        break missingId;
      }

      id = 2131298635;
      TextView tvSixthValue = (TextView) rootView.findViewById(id);
      if (tvSixthValue == null) {
        break missingId;
      }

      id = 2131298640;
      TextView tvSeventhValue = (TextView) rootView.findViewById(id);
      if (tvSeventhValue == null) {
        break missingId;
      }

      id = R.id.tv_role_info_title;
      TextView tvEighthValue = (TextView) rootView.findViewById(id);
      if (tvEighthValue == null) {
        break missingId;
      }

      id = 2131298739;
      TextView tvNinthValue = (TextView) rootView.findViewById(id);
      if (tvNinthValue == null) {
        break missingId;
      }

      // Example: if every lookup succeeds up to here but this one returns null, id holds
      // 2131298743 and the exception names that resource, even though three later lookups remain.
      id = 2131298743;
      TextView tvTenthValue = (TextView) rootView.findViewById(id);
      if (tvTenthValue == null) {
        break missingId;
      }

      // This id comes from com.lorvivik.libumeng's R class, not this module's. The lookup succeeds
      // only if the layout's view carries that same id.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView tvEleventhValue = (TextView) rootView.findViewById(id);
      if (tvEleventhValue == null) {
        break missingId;
      }

      id = 2131298791;
      TextView tvTwelfthValue = (TextView) rootView.findViewById(id);
      if (tvTwelfthValue == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 35 id lookups found a view.
      id = 2131298792;
      TextView tvThirteenthValue = (TextView) rootView.findViewById(id);
      if (tvThirteenthValue == null) {
        break missingId;
      }

      // This cast repeats the one done for stateContainer, so both references are the same object;
      // the argument order must match the constructor exactly.
      return new ActivityTradeDetailBinding((SimpleMultiStateView) rootView, ruleTextView,
          infoLayout, ctlInfoLayout, accountCreateIcon, ivPrefixIcon, ivAvatarIcon, ivArrowIcon,
          ivRewardIcon, tvLabelOne, ivSecondIcon, ivThirdIcon, ivFourthIcon, llExtraInfo,
          rlFirstRow, rlSecondRow, rlThirdRow, rlFourthRow, rlFifthRow, rvFirstList, rvSecondList,
          stateContainer, tvFirstValue, tvSecondValue, rtvActionOne, rtvActionTwo, tvThirdValue,
          tvFourthValue, tvFifthValue, tvSixthValue, tvSeventhValue, tvEighthValue, tvNinthValue,
          tvTenthValue, tvEleventhValue, tvTwelfthValue, tvThirteenthValue);
    }
    // getResourceName turns the failing id into a package:type/entry string for the message; the
    // local may reuse the label's name because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
