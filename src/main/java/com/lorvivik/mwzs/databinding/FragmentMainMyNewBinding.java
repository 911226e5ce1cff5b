/*
 * Binds the views of the fragment_main_my_new layout to typed, non-null fields so callers can
 * reach them without their own findViewById calls. A caller gets an instance in one of two ways:
 * it calls inflate, which inflates the layout and passes the root to bind, or it calls bind
 * directly on a root that is already inflated. bind looks up each child by id in a fixed order and
 * stops at the first one that is absent. In that case it throws with that view's resource name, so
 * no instance ever has a null field. Once the constructor sets the fields, they never change.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;
import com.lorvivik.mwzs.ui.witget.StatusBarView;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMainMyNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView channel;

  /**
   * ConstraintLayout Flow helper. It positions the views that it references in the layout, so code
   * that changes which views take part must go through this object.
   */
  @NonNull
  public final Flow flow;

  /**
   * Held under the name loginGroup but looked up with R.id.group_login. As a ConstraintLayout
   * Group, it applies one visibility change to all of the views it references.
   */
  @NonNull
  public final Group loginGroup;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivChatMsg;

  @NonNull
  public final ImageView ivCustomer;

  @NonNull
  public final ImageView ivVip;

  /**
   * Typed only as View, so any call beyond the View API needs a cast to the type that the layout
   * declares.
   */
  @NonNull
  public final View ivMsgRedPoint;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivTopBg;

  /**
   * Also typed as plain View. Its field name differs from its resource id,
   * iv_top_setting_red_point.
   */
  @NonNull
  public final View topSettingRedPoint;

  @NonNull
  public final LinearLayout llBottomTabs;

  @NonNull
  public final LinearLayout llToSpeedUp;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final RecyclerView rvBottomTabs;

  @NonNull
  public final RecyclerView rvMiddleTabs;

  @NonNull
  public final RecyclerView rvTopTabs;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView tvCouponNum;

  @NonNull
  public final TextView tvGiftNum;

  @NonNull
  public final MediumBoldTextView tvId;

  @NonNull
  public final TextView tvPackage;

  @NonNull
  public final TextView tvPackageCount;

  @NonNull
  public final TextView tvPackageTime;

  @NonNull
  public final TextView tvPlatCoinNum;

  @NonNull
  public final TextView tvPlatCoinTitle;

  @NonNull
  public final MediumBoldTextView tvRemainDesc;

  @NonNull
  public final RTextView tvToSpeedUp;

  /**
   * Private, so bind is the only way to create an instance, and it does so only after every lookup
   * has returned non-null. Argument order must match the order of the fields that bind collects.
   */
  private FragmentMainMyNewBinding(@NonNull LinearLayoutCompat rootView, @NonNull Banner banner,
      @NonNull TextView channel, @NonNull Flow flow, @NonNull Group loginGroup,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivChatMsg,
      @NonNull ImageView ivCustomer, @NonNull ImageView ivVip, @NonNull View ivMsgRedPoint,
      @NonNull ImageView ivSettings, @NonNull ImageView ivTopBg,
      @NonNull View topSettingRedPoint, @NonNull LinearLayout llBottomTabs,
      @NonNull LinearLayout llToSpeedUp, @NonNull View viewDivider,
      @NonNull RecyclerView rvBottomTabs, @NonNull RecyclerView rvMiddleTabs,
      @NonNull RecyclerView rvTopTabs, @NonNull StatusBarView statusBar,
      @NonNull TextView tvCouponNum, @NonNull TextView tvGiftNum,
      @NonNull MediumBoldTextView tvId, @NonNull TextView tvPackage,
      @NonNull TextView tvPackageCount, @NonNull TextView tvPackageTime,
      @NonNull TextView tvPlatCoinNum, @NonNull TextView tvPlatCoinTitle,
      @NonNull MediumBoldTextView tvRemainDesc, @NonNull RTextView tvToSpeedUp) {
    this.rootView = rootView;
    this.banner = banner;
    this.channel = channel;
    this.flow = flow;
    this.loginGroup = loginGroup;
    this.ivAvatar = ivAvatar;
    this.ivChatMsg = ivChatMsg;
    this.ivCustomer = ivCustomer;
    this.ivVip = ivVip;
    this.ivMsgRedPoint = ivMsgRedPoint;
    this.ivSettings = ivSettings;
    this.ivTopBg = ivTopBg;
    this.topSettingRedPoint = topSettingRedPoint;
    this.llBottomTabs = llBottomTabs;
    this.llToSpeedUp = llToSpeedUp;
    this.viewDivider = viewDivider;
    this.rvBottomTabs = rvBottomTabs;
    this.rvMiddleTabs = rvMiddleTabs;
    this.rvTopTabs = rvTopTabs;
    this.statusBar = statusBar;
    this.tvCouponNum = tvCouponNum;
    this.tvGiftNum = tvGiftNum;
    this.tvId = tvId;
    this.tvPackage = tvPackage;
    this.tvPackageCount = tvPackageCount;
    this.tvPackageTime = tvPackageTime;
    this.tvPlatCoinNum = tvPlatCoinNum;
    this.tvPlatCoinTitle = tvPlatCoinTitle;
    this.tvRemainDesc = tvRemainDesc;
    this.tvToSpeedUp = tvToSpeedUp;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMyNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. Under LayoutInflater rules, the root's layout_* attributes are then
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the view itself. A non-null parent is still used
    // to build matching layout params, and attaching is left to the next step.
    View root = inflater.inflate(R.layout.fragment_main_my_new, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // Inflation and binding share one path, so a layout that lacks a required id fails here in the
    // same way that a direct bind call would.
    return bind(root);
  }

  @NonNull
  public static FragmentMainMyNewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup being tried, so that after a break the error path can name
    // exactly the view that was not found.
    int id;
    // Labeled block: each null check breaks out to the throw below, and the normal path leaves
    // only through the return at its end.
    missingId: {
      // Ids written as int literals and ids written as R.id references behave the same way. Both
      // are passed unchanged to findViewById on the root's subtree.
      id = 2131296417;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      // Lookups run one after another, and each overwrites id, so only the first missing view is
      // reported even when several are absent.
      id = R.id.channel;
      TextView channel = rootView.findViewById(id);
      if (channel == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = rootView.findViewById(id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.group_login;
      Group loginGroup = rootView.findViewById(id);
      if (loginGroup == null) {
        break missingId;
      }

      id = 2131297029;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = 2131297031;
      ImageView ivChatMsg = rootView.findViewById(id);
      if (ivChatMsg == null) {
        break missingId;
      }

      id = 2131297082;
      ImageView ivCustomer = rootView.findViewById(id);
      if (ivCustomer == null) {
        break missingId;
      }

      id = 2131297135;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      // Searched as a plain View, so any view type with this id in the layout satisfies the check.
      id = R.id.iv_msg_red_point;
      View ivMsgRedPoint = rootView.findViewById(id);
      if (ivMsgRedPoint == null) {
        break missingId;
      }

      id = 2131297171;
      ImageView ivSettings = rootView.findViewById(id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.iv_top_setting_red_point;
      View topSettingRedPoint = rootView.findViewById(id);
      if (topSettingRedPoint == null) {
        break missingId;
      }

      id = R.id.llBottomTabs;
      LinearLayout llBottomTabs = rootView.findViewById(id);
      if (llBottomTabs == null) {
        break missingId;
      }

      id = R.id.llToSpeedUp;
      LinearLayout llToSpeedUp = rootView.findViewById(id);
      if (llToSpeedUp == null) {
        break missingId;
      }

      id = 2131297637;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.rvBottomTabs;
      RecyclerView rvBottomTabs = rootView.findViewById(id);
      if (rvBottomTabs == null) {
        break missingId;
      }

      id = R.id.rvMiddleTabs;
      RecyclerView rvMiddleTabs = rootView.findViewById(id);
      if (rvMiddleTabs == null) {
        break missingId;
      }

      id = R.id.rvTopTabs;
      RecyclerView rvTopTabs = rootView.findViewById(id);
      if (rvTopTabs == null) {
        break missingId;
      }

      id = 2131297948;
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_coupon_num;
      TextView tvCouponNum = rootView.findViewById(id);
      if (tvCouponNum == null) {
        break missingId;
      }

      id = R.id.tv_gift_num;
      TextView tvGiftNum = rootView.findViewById(id);
      if (tvGiftNum == null) {
        break missingId;
      }

      // findViewById infers its generic type from the variable, so a view of a different class
      // under this id fails at this assignment with a ClassCastException, not at the null check.
      id = R.id.tv_id;
      MediumBoldTextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = 2131298433;
      TextView tvPackage = rootView.findViewById(id);
      if (tvPackage == null) {
        break missingId;
      }

      id = 2131298511;
      TextView tvPackageCount = rootView.findViewById(id);
      if (tvPackageCount == null) {
        break missingId;
      }

      id = R.id.tvPackageTime;
      TextView tvPackageTime = rootView.findViewById(id);
      if (tvPackageTime == null) {
        break missingId;
      }

      id = R.id.tv_plat_coin_num;
      TextView tvPlatCoinNum = rootView.findViewById(id);
      if (tvPlatCoinNum == null) {
        break missingId;
      }

      id = 2131298702;
      TextView tvPlatCoinTitle = rootView.findViewById(id);
      if (tvPlatCoinTitle == null) {
        break missingId;
      }

      id = 2131298769;
      MediumBoldTextView tvRemainDesc = rootView.findViewById(id);
      if (tvRemainDesc == null) {
        break missingId;
      }

      // Last lookup; after it passes, all 29 child views are known to be non-null.
      id = R.id.tv_to_speed_up;
      RTextView tvToSpeedUp = rootView.findViewById(id);
      if (tvToSpeedUp == null) {
        break missingId;
      }

      // Casts the root itself. A layout whose top view is not a LinearLayoutCompat fails here with
      // a ClassCastException, even though every child was found.
      return new FragmentMainMyNewBinding((LinearLayoutCompat) rootView, banner, channel, flow,
          loginGroup, ivAvatar, ivChatMsg, ivCustomer, ivVip, ivMsgRedPoint, ivSettings, ivTopBg,
          topSettingRedPoint, llBottomTabs, llToSpeedUp, viewDivider, rvBottomTabs, rvMiddleTabs,
          rvTopTabs, statusBar, tvCouponNum, tvGiftNum, tvId, tvPackage, tvPackageCount,
          tvPackageTime, tvPlatCoinNum, tvPlatCoinTitle, tvRemainDesc, tvToSpeedUp);
    }
    // Turns the int id into its full resource name, in the form package:id/entry. For example, a
    // missing channel view produces "Missing required view with ID: <package>:id/channel".
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with NullPointerException instead of returning null, so callers of bind and
    // inflate never have to null-check the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
