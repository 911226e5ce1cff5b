/*
 * Binds the settings screen's layout, whose root is a NestedScrollView, to typed references for
 * its switches, dividers, rows and text views. inflate creates the tree from
 * R.layout.activity_setting and passes it to bind. bind looks up each view in a fixed order, stops
 * at the first id that returns null and reports it, and otherwise passes every found view to the
 * private constructor in one positional call. Several fields are filled from ids whose names
 * differ from the field names, so the lookups in bind, not the field names, tell which layout view
 * a field holds.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView;

/**
 * 页面：设置界面
 *
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to NestedScrollView in its final constructor call;
   * getRoot returns it.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as plain View, so a view of any class under div_cancel_account satisfies the lookup; the
   * same holds for the other View-typed line and divider fields.
   */
  @NonNull
  public final View cancelUserLine;

  @NonNull
  public final View lineAcount;

  @NonNull
  public final View lineNotWifiVideoPlay;

  @NonNull
  public final View lineRecommend;

  @NonNull
  public final View lineUpdate;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llSecond;

  @NonNull
  public final RelativeLayout rlShare;

  /**
   * findViewById casts its result to the declared type, so a view with this id that is not a
   * SwitchButton throws ClassCastException in bind instead of the missing-view
   * NullPointerException; the RTextView and AutoFitTextView fields behave the same way.
   */
  @NonNull
  public final SwitchButton sbDownloadAppTips;

  @NonNull
  public final SwitchButton sbDownloadTips;

  @NonNull
  public final SwitchButton sbNotWifiVideoPlay;

  @NonNull
  public final SwitchButton sbPush;

  @NonNull
  public final View tvDividerOne;

  @NonNull
  public final TextView tvEleven;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final View tvGameClear41YixiaDivider;

  @NonNull
  public final TextView tvGameClear41Yixia41;

  @NonNull
  public final TextView tvGameClear41Yixia42;

  @NonNull
  public final TextView tvGameClear41Yixia43;

  @NonNull
  public final View tvGameClearDivider;

  @NonNull
  public final View tvGameClearDivider44;

  @NonNull
  public final TextView tvInstallUpdate;

  @NonNull
  public final RTextView tvNew;

  @NonNull
  public final TextView tvPush34;

  @NonNull
  public final TextView tvSetBtn;

  @NonNull
  public final TextView tvSettingBottomTip;

  @NonNull
  public final TextView tvSettingCancelUser;

  /**
   * Holds the view found under R.id.tv_setting_7, because bind passes its local tvSetting7 into
   * this constructor slot.
   */
  @NonNull
  public final TextView tvSetting6;

  /**
   * Holds the view found under R.id.tv_setting_8.
   */
  @NonNull
  public final TextView tvSettingFour;

  /**
   * Holds the view found under R.id.tv_setting_9.
   */
  @NonNull
  public final TextView tvSettingFourth;

  /**
   * Holds the view found under R.id.tv_setting_10.
   */
  @NonNull
  public final TextView tvSettingFive;

  /**
   * Filled from an integer literal id in bind rather than an R.id constant, as is tvAbout.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvInstallTitle;

  @NonNull
  public final TextView tvTtile1;

  @NonNull
  public final RTextView tvUpdateRedDot;

  @NonNull
  public final AutoFitTextView tvUpdateVersion;

  @NonNull
  public final TextView tvUserInfo;

  @NonNull
  public final TextView tvPush;

  /**
   * Holds the view found under R.id.tv_user_service_agreement.
   */
  @NonNull
  public final TextView tvServiceAgreement;

  /**
   * Holds the view found under R.id.tv_user_service_privacy_agreement.
   */
  @NonNull
  public final TextView tvPrivacyPolicy;

  /**
   * Holds the view found under R.id.tv_user_service_recommon_agreement.
   */
  @NonNull
  public final TextView tvRecommon;

  @NonNull
  public final RTextView tvUpdate;

  @NonNull
  public final TextView tvUserTips;

  @NonNull
  public final View viewBottomSpace;

  /**
   * Parameters are positional, so the order of arguments in bind's final call decides which found
   * view lands in which field; since most parameters share the type TextView or View, swapping two
   * of them still compiles but binds the wrong views.
   */
  private ActivitySettingBinding(@NonNull NestedScrollView rootView, @NonNull View cancelUserLine,
      @NonNull View lineAcount, @NonNull View lineNotWifiVideoPlay, @NonNull View lineRecommend,
      @NonNull View lineUpdate, @NonNull View line1, @NonNull View line2, @NonNull View line3,
      @NonNull LinearLayout llFirst, @NonNull LinearLayout llSecond,
      @NonNull RelativeLayout rlShare, @NonNull SwitchButton sbDownloadAppTips,
      @NonNull SwitchButton sbDownloadTips, @NonNull SwitchButton sbNotWifiVideoPlay,
      @NonNull SwitchButton sbPush, @NonNull View tvDividerOne, @NonNull TextView tvEleven,
      @NonNull TextView tvFour, @NonNull View tvGameClear41YixiaDivider,
      @NonNull TextView tvGameClear41Yixia41, @NonNull TextView tvGameClear41Yixia42,
      @NonNull TextView tvGameClear41Yixia43, @NonNull View tvGameClearDivider,
      @NonNull View tvGameClearDivider44, @NonNull TextView tvInstallUpdate,
      @NonNull RTextView tvNew, @NonNull TextView tvPush34, @NonNull TextView tvSetBtn,
      @NonNull TextView tvSettingBottomTip, @NonNull TextView tvSettingCancelUser,
      @NonNull TextView tvSetting6, @NonNull TextView tvSettingFour,
      @NonNull TextView tvSettingFourth, @NonNull TextView tvSettingFive,
      @NonNull TextView tvTitle, @NonNull TextView tvAbout,
      @NonNull TextView tvInstallTitle, @NonNull TextView tvTtile1,
      @NonNull RTextView tvUpdateRedDot, @NonNull AutoFitTextView tvUpdateVersion,
      @NonNull TextView tvUserInfo, @NonNull TextView tvPush, @NonNull TextView tvServiceAgreement,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvRecommon,
      @NonNull RTextView tvUpdate, @NonNull TextView tvUserTips,
      @NonNull View viewBottomSpace) {
    this.rootView = rootView;
    this.cancelUserLine = cancelUserLine;
    this.lineAcount = lineAcount;
    this.lineNotWifiVideoPlay = lineNotWifiVideoPlay;
    this.lineRecommend = lineRecommend;
    this.lineUpdate = lineUpdate;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.llFirst = llFirst;
    this.llSecond = llSecond;
    this.rlShare = rlShare;
    this.sbDownloadAppTips = sbDownloadAppTips;
    this.sbDownloadTips = sbDownloadTips;
    this.sbNotWifiVideoPlay = sbNotWifiVideoPlay;
    this.sbPush = sbPush;
    this.tvDividerOne = tvDividerOne;
    this.tvEleven = tvEleven;
    this.tvFour = tvFour;
    this.tvGameClear41YixiaDivider = tvGameClear41YixiaDivider;
    this.tvGameClear41Yixia41 = tvGameClear41Yixia41;
    this.tvGameClear41Yixia42 = tvGameClear41Yixia42;
    this.tvGameClear41Yixia43 = tvGameClear41Yixia43;
    this.tvGameClearDivider = tvGameClearDivider;
    this.tvGameClearDivider44 = tvGameClearDivider44;
    this.tvInstallUpdate = tvInstallUpdate;
    this.tvNew = tvNew;
    this.tvPush34 = tvPush34;
    this.tvSetBtn = tvSetBtn;
    this.tvSettingBottomTip = tvSettingBottomTip;
    this.tvSettingCancelUser = tvSettingCancelUser;
    this.tvSetting6 = tvSetting6;
    this.tvSettingFour = tvSettingFour;
    this.tvSettingFourth = tvSettingFourth;
    this.tvSettingFive = tvSettingFive;
    this.tvTitle = tvTitle;
    this.tvAbout = tvAbout;
    this.tvInstallTitle = tvInstallTitle;
    this.tvTtile1 = tvTtile1;
    this.tvUpdateRedDot = tvUpdateRedDot;
    this.tvUpdateVersion = tvUpdateVersion;
    this.tvUserInfo = tvUserInfo;
    this.tvPush = tvPush;
    this.tvServiceAgreement = tvServiceAgreement;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRecommon = tvRecommon;
    this.tvUpdate = tvUpdate;
    this.tvUserTips = tvUserTips;
    this.viewBottomSpace = viewBottomSpace;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, attachToRoot stays false so the returned view is the layout root
    // that bind needs; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already-inflated tree as well as the one inflate produces; rootView itself must be
   * the NestedScrollView, while each child may be anywhere below it, and findViewById also matches
   * the view it is called on.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Lookups run in the order below, so when several views are missing only the earliest one in
    // this order is named in the exception.
    missingId: {
      // cancelUserLine takes its view from div_cancel_account; lineNotWifiVideoPlay, lineRecommend
      // and lineUpdate below likewise use div_* ids.
      id = R.id.div_cancel_account;
      View cancelUserLine = rootView.findViewById(id);
      if (cancelUserLine == null) {
        break missingId;
      }

      id = R.id.line_acount;
      View lineAcount = rootView.findViewById(id);
      if (lineAcount == null) {
        break missingId;
      }

      id = R.id.div_not_wifi_video_play;
      View lineNotWifiVideoPlay = rootView.findViewById(id);
      if (lineNotWifiVideoPlay == null) {
        break missingId;
      }

      id = R.id.div_recommend;
      View lineRecommend = rootView.findViewById(id);
      if (lineRecommend == null) {
        break missingId;
      }

      id = R.id.div_update;
      View lineUpdate = rootView.findViewById(id);
      if (lineUpdate == null) {
        break missingId;
      }

      // divider1, divider2 and divider3 fill line1, line2 and line3 in that order.
      id = R.id.divider1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.ll_first;
      LinearLayout llFirst = rootView.findViewById(id);
      if (llFirst == null) {
        break missingId;
      }

      id = R.id.ll_second;
      LinearLayout llSecond = rootView.findViewById(id);
      if (llSecond == null) {
        break missingId;
      }

      id = R.id.rl_share;
      RelativeLayout rlShare = rootView.findViewById(id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.sb_download_app_tips;
      SwitchButton sbDownloadAppTips = rootView.findViewById(id);
      if (sbDownloadAppTips == null) {
        break missingId;
      }

      id = R.id.sb_download_tips;
      SwitchButton sbDownloadTips = rootView.findViewById(id);
      if (sbDownloadTips == null) {
        break missingId;
      }

      id = R.id.sb_not_wifi_video_play;
      SwitchButton sbNotWifiVideoPlay = rootView.findViewById(id);
      if (sbNotWifiVideoPlay == null) {
        break missingId;
      }

      id = R.id.sb_push;
      SwitchButton sbPush = rootView.findViewById(id);
      if (sbPush == null) {
        break missingId;
      }

      // The bare id R.id.tv fills tvDividerOne, a plain View.
      id = R.id.tv;
      View tvDividerOne = rootView.findViewById(id);
      if (tvDividerOne == null) {
        break missingId;
      }

      // R.id.tv_10 fills tvEleven.
      id = R.id.tv_10;
      TextView tvEleven = rootView.findViewById(id);
      if (tvEleven == null) {
        break missingId;
      }

      id = R.id.tv_four;
      TextView tvFour = rootView.findViewById(id);
      if (tvFour == null) {
        break missingId;
      }

      id = R.id.tv_game_clear_4_1_yixia_divider;
      View tvGameClear41YixiaDivider = rootView.findViewById(id);
      if (tvGameClear41YixiaDivider == null) {
        break missingId;
      }

      // tv_4, tv_5 and tv_6 fill tvGameClear41Yixia41, 42 and 43 in that order, and tv_8 and tv_9
      // below fill the two View-typed tvGameClearDivider fields.
      id = R.id.tv_4;
      TextView tvGameClear41Yixia41 = rootView.findViewById(id);
      if (tvGameClear41Yixia41 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      TextView tvGameClear41Yixia42 = rootView.findViewById(id);
      if (tvGameClear41Yixia42 == null) {
        break missingId;
      }

      id = R.id.tv_6;
      TextView tvGameClear41Yixia43 = rootView.findViewById(id);
      if (tvGameClear41Yixia43 == null) {
        break missingId;
      }

      id = R.id.tv_8;
      View tvGameClearDivider = rootView.findViewById(id);
      if (tvGameClearDivider == null) {
        break missingId;
      }

      id = R.id.tv_9;
      View tvGameClearDivider44 = rootView.findViewById(id);
      if (tvGameClearDivider44 == null) {
        break missingId;
      }

      id = R.id.tv_install_update;
      TextView tvInstallUpdate = rootView.findViewById(id);
      if (tvInstallUpdate == null) {
        break missingId;
      }

      id = R.id.tv_new;
      RTextView tvNew = rootView.findViewById(id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_push_3_4;
      TextView tvPush34 = rootView.findViewById(id);
      if (tvPush34 == null) {
        break missingId;
      }

      id = R.id.tv_set_btn;
      TextView tvSetBtn = rootView.findViewById(id);
      if (tvSetBtn == null) {
        break missingId;
      }

      id = R.id.tv_setting_bottom_tip;
      TextView tvSettingBottomTip = rootView.findViewById(id);
      if (tvSettingBottomTip == null) {
        break missingId;
      }

      id = R.id.tv_setting_cancel_user;
      TextView tvSettingCancelUser = rootView.findViewById(id);
      if (tvSettingCancelUser == null) {
        break missingId;
      }

      // tv_setting_7 to tv_setting_10 are held in locals and passed to the constructor's
      // tvSetting6, tvSettingFour, tvSettingFourth and tvSettingFive parameters respectively.
      id = R.id.tv_setting_7;
      TextView tvSetting7 = rootView.findViewById(id);
      if (tvSetting7 == null) {
        break missingId;
      }

      id = R.id.tv_setting_8;
      TextView tvSetting8 = rootView.findViewById(id);
      if (tvSetting8 == null) {
        break missingId;
      }

      id = R.id.tv_setting_9;
      TextView tvSetting9 = rootView.findViewById(id);
      if (tvSetting9 == null) {
        break missingId;
      }

      id = R.id.tv_setting_10;
      TextView tvSetting10 = rootView.findViewById(id);
      if (tvSetting10 == null) {
        break missingId;
      }

      // tvTitle and tvAbout are looked up by integer literals instead of R.id constants; a null
      // result still breaks out, and the literal is passed to getResourceName like any other id.
      id = 2131298292;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131298293;
      TextView tvAbout = rootView.findViewById(id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_install_title;
      TextView tvInstallTitle = rootView.findViewById(id);
      if (tvInstallTitle == null) {
        break missingId;
      }

      id = R.id.tv_ttile_1;
      TextView tvTtile1 = rootView.findViewById(id);
      if (tvTtile1 == null) {
        break missingId;
      }

      id = R.id.tv_update_red_dot;
      RTextView tvUpdateRedDot = rootView.findViewById(id);
      if (tvUpdateRedDot == null) {
        break missingId;
      }

      id = R.id.tv_update_version;
      AutoFitTextView tvUpdateVersion = rootView.findViewById(id);
      if (tvUpdateVersion == null) {
        break missingId;
      }

      id = R.id.tv_user_info;
      TextView tvUserInfo = rootView.findViewById(id);
      if (tvUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_push;
      TextView tvPush = rootView.findViewById(id);
      if (tvPush == null) {
        break missingId;
      }

      // These three agreement ids end up in the constructor's tvServiceAgreement, tvPrivacyPolicy
      // and tvRecommon parameters.
      id = R.id.tv_user_service_agreement;
      TextView tvUserServiceAgreement = rootView.findViewById(id);
      if (tvUserServiceAgreement == null) {
        break missingId;
      }

      id = R.id.tv_user_service_privacy_agreement;
      TextView tvUserServicePrivacyAgreement = rootView.findViewById(id);
      if (tvUserServicePrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tv_user_service_recommon_agreement;
      TextView tvUserServiceRecommonAgreement = rootView.findViewById(id);
      if (tvUserServiceRecommonAgreement == null) {
        break missingId;
      }

      id = R.id.tv_update;
      RTextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_user_tips;
      TextView tvUserTips = rootView.findViewById(id);
      if (tvUserTips == null) {
        break missingId;
      }

      id = R.id.view_bottom_space;
      View viewBottomSpace = rootView.findViewById(id);
      if (viewBottomSpace == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the cast needs the layout root to
      // be a NestedScrollView. Arguments follow the constructor's parameter order, which is how
      // tvSetting7 ends up in tvSetting6 and tvUserServiceAgreement in tvServiceAgreement.
      return new ActivitySettingBinding((NestedScrollView) rootView, cancelUserLine, lineAcount,
          lineNotWifiVideoPlay, lineRecommend, lineUpdate, line1, line2, line3, llFirst, llSecond,
          rlShare, sbDownloadAppTips, sbDownloadTips, sbNotWifiVideoPlay, sbPush, tvDividerOne,
          tvEleven, tvFour, tvGameClear41YixiaDivider, tvGameClear41Yixia41, tvGameClear41Yixia42,
          tvGameClear41Yixia43, tvGameClearDivider, tvGameClearDivider44, tvInstallUpdate, tvNew,
          tvPush34, tvSetBtn, tvSettingBottomTip, tvSettingCancelUser, tvSetting7, tvSetting8,
          tvSetting9, tvSetting10, tvTitle, tvAbout, tvInstallTitle, tvTtile1, tvUpdateRedDot,
          tvUpdateVersion, tvUserInfo, tvPush, tvUserServiceAgreement,
          tvUserServicePrivacyAgreement, tvUserServiceRecommonAgreement, tvUpdate, tvUserTips,
          viewBottomSpace);
    }
    // id holds the last id assigned before the break, so the message names exactly the view whose
    // lookup failed; e.g. a missing tv_push means tv_user_info was found and tv_push's resource
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name, so callers see which layout id
    // is absent rather than hitting a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
