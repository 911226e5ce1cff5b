/*
 * Gives typed access to the views of the fragment_game_info layout, whose root is a
 * NestedScrollView. inflate builds the tree and hands it to bind, which looks up each required id
 * in turn and throws a NullPointerException naming the first one missing. Two included sections
 * are not kept as raw views. Their roots are found here and passed to
 * ViewStubGameDetailTipsBinding.bind and VsModResourceTipBinding.bind, and the results become
 * fields. The ViewStub fields hold the stubs themselves; the views behind them exist only once a
 * caller inflates them.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.ExpandableTextView;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;
import com.zhpan.indicator.IndicatorView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Instances are built only through bind, and the root NestedScrollView is stored twice, as root
 * and as nestedScroll.
 */
public final class FragmentGameInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final ImageView expandIcon;

  /**
   * This field comes from a cast of the expandable_text lookup, so a view of another class under
   * that id throws ClassCastException before the null check.
   */
  @NonNull
  public final ExpandableTextView expandableText;

  /**
   * This is a nested binding for the included tips section rather than a view, so its children are
   * reached through that object's own fields.
   */
  @NonNull
  public final ViewStubGameDetailTipsBinding gameDetailTipsBinding;

  @NonNull
  public final VsModResourceTipBinding modResourceTipBinding;

  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final LinearLayoutCompat tagContainer;

  @NonNull
  public final RecyclerView fragmentList;

  @NonNull
  public final RecyclerView gameAttrList;

  @NonNull
  public final RecyclerView extraList;

  @NonNull
  public final RecyclerView newsList;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final TextView expandableDetailText;

  @NonNull
  public final MediumBoldTextView detailInfoText;

  @NonNull
  public final MediumBoldTextView gameDescText;

  @NonNull
  public final MediumBoldTextView tag1Text;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Each stub is an empty placeholder until inflate is called on it; at that point it is removed
   * from the tree and replaced by its layout.
   */
  @NonNull
  public final ViewStub featureStub;

  @NonNull
  public final ViewStub featureStub2;

  @NonNull
  public final ViewStub needFrameStub;

  @NonNull
  public final ViewStub otherVersionStub;

  @NonNull
  public final ViewStub payWelfareStub;

  @NonNull
  public final ViewStub updateDescStub;

  @NonNull
  public final ViewStub vipStub;

  private FragmentGameInfoBinding(@NonNull NestedScrollView root, @NonNull ImageView expandIcon,
      @NonNull ExpandableTextView expandableText,
      @NonNull ViewStubGameDetailTipsBinding gameDetailTipsBinding,
      @NonNull VsModResourceTipBinding modResourceTipBinding, @NonNull IndicatorView indicator,
      @NonNull LinearLayout linearContainer, @NonNull LinearLayoutCompat tagContainer,
      @NonNull RecyclerView fragmentList, @NonNull RecyclerView gameAttrList,
      @NonNull RecyclerView extraList, @NonNull RecyclerView newsList,
      @NonNull NestedScrollView nestedScroll, @NonNull TagFlowLayout tagFlowLayout,
      @NonNull TextView expandableDetailText, @NonNull MediumBoldTextView detailInfoText,
      @NonNull MediumBoldTextView gameDescText, @NonNull MediumBoldTextView tag1Text,
      @NonNull ViewPager2 pager, @NonNull ViewStub featureStub, @NonNull ViewStub featureStub2,
      @NonNull ViewStub needFrameStub, @NonNull ViewStub otherVersionStub,
      @NonNull ViewStub payWelfareStub, @NonNull ViewStub updateDescStub,
      @NonNull ViewStub vipStub) {
    this.root = root;
    this.expandIcon = expandIcon;
    this.expandableText = expandableText;
    this.gameDetailTipsBinding = gameDetailTipsBinding;
    this.modResourceTipBinding = modResourceTipBinding;
    this.indicator = indicator;
    this.linearContainer = linearContainer;
    this.tagContainer = tagContainer;
    this.fragmentList = fragmentList;
    this.gameAttrList = gameAttrList;
    this.extraList = extraList;
    this.newsList = newsList;
    this.nestedScroll = nestedScroll;
    this.tagFlowLayout = tagFlowLayout;
    this.expandableDetailText = expandableDetailText;
    this.detailInfoText = detailInfoText;
    this.gameDescText = gameDescText;
    this.tag1Text = tag1Text;
    this.pager = pager;
    this.featureStub = featureStub;
    this.featureStub2 = featureStub2;
    this.needFrameStub = needFrameStub;
    this.otherVersionStub = otherVersionStub;
    this.payWelfareStub = payWelfareStub;
    this.updateDescStub = updateDescStub;
    this.vipStub = vipStub;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentGameInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value, so bind searches from it.
    // Attachment is done by addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_game_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameInfoBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so the exception below names the view whose lookup
    // failed.
    int id;
    // A null from any lookup breaks out of this block and skips the constructor. Lookups run in
    // order, so with both indicator and vs_vip absent the message names indicator.
    missingId: {
      id = R.id.expand_collapse;
      ImageView expandIcon = (ImageView) rootView.findViewById(id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.expandable_text;
      ExpandableTextView expandableText = (ExpandableTextView) rootView.findViewById(id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.include_game_detail_tip;
      // Only the include's own root is checked here; its children are handled by
      // ViewStubGameDetailTipsBinding.bind, which receives this view as its root.
      View gameDetailTipsView = rootView.findViewById(id);
      if (gameDetailTipsView == null) {
        break missingId;
      }
      // This line is reached only after the null check, so the nested bind always receives a real
      // view.
      ViewStubGameDetailTipsBinding gameDetailTipsBinding = ViewStubGameDetailTipsBinding.bind(gameDetailTipsView);

      id = R.id.include_mod_resource_tip;
      // The mod resource tip follows the same pattern: the include's root must exist, then its own
      // binding class takes over.
      View modResourceTipView = rootView.findViewById(id);
      if (modResourceTipView == null) {
        break missingId;
      }
      VsModResourceTipBinding modResourceTipBinding = VsModResourceTipBinding.bind(modResourceTipView);

      id = R.id.indicator;
      IndicatorView indicator = (IndicatorView) rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.linear_container;
      LinearLayout linearContainer = (LinearLayout) rootView.findViewById(id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayoutCompat tagContainer = (LinearLayoutCompat) rootView.findViewById(id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.rv_fragment;
      RecyclerView fragmentList = (RecyclerView) rootView.findViewById(id);
      if (fragmentList == null) {
        break missingId;
      }

      id = R.id.rv_game_attr;
      RecyclerView gameAttrList = (RecyclerView) rootView.findViewById(id);
      if (gameAttrList == null) {
        break missingId;
      }

      id = R.id.rv_newGame;
      RecyclerView extraList = (RecyclerView) rootView.findViewById(id);
      if (extraList == null) {
        break missingId;
      }

      id = R.id.rv_news;
      RecyclerView newsList = (RecyclerView) rootView.findViewById(id);
      if (newsList == null) {
        break missingId;
      }

      // The root is cast directly, so a layout whose root is not a NestedScrollView throws
      // ClassCastException here.
      NestedScrollView nestedScroll = (NestedScrollView) rootView;

      id = R.id.tagFlowLayout;
      TagFlowLayout tagFlowLayout = (TagFlowLayout) rootView.findViewById(id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.tv_detail_expandable_text;
      TextView expandableDetailText = (TextView) rootView.findViewById(id);
      if (expandableDetailText == null) {
        break missingId;
      }

      id = R.id.tv_detail_info;
      MediumBoldTextView detailInfoText = (MediumBoldTextView) rootView.findViewById(id);
      if (detailInfoText == null) {
        break missingId;
      }

      id = R.id.tv_game_desc;
      MediumBoldTextView gameDescText = (MediumBoldTextView) rootView.findViewById(id);
      if (gameDescText == null) {
        break missingId;
      }

      id = R.id.tv_tag1;
      MediumBoldTextView tag1Text = (MediumBoldTextView) rootView.findViewById(id);
      if (tag1Text == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The view under this id must be a ViewPager2 in this layout. fragment_game_manager binds
      // the same id name as the older ViewPager, but the two are separate trees, so they do not
      // clash.
      ViewPager2 pager = (ViewPager2) rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.vs_game_feature;
      // Once this stub has been inflated it is gone from the tree, so binding the same root again
      // afterwards cannot find it here as a ViewStub.
      ViewStub featureStub = (ViewStub) rootView.findViewById(id);
      if (featureStub == null) {
        break missingId;
      }

      id = R.id.vs_game_feature2;
      ViewStub featureStub2 = (ViewStub) rootView.findViewById(id);
      if (featureStub2 == null) {
        break missingId;
      }

      id = R.id.vs_need_frame;
      ViewStub needFrameStub = (ViewStub) rootView.findViewById(id);
      if (needFrameStub == null) {
        break missingId;
      }

      id = R.id.vs_other_version;
      ViewStub otherVersionStub = (ViewStub) rootView.findViewById(id);
      if (otherVersionStub == null) {
        break missingId;
      }

      id = R.id.vs_pay_welfare;
      ViewStub payWelfareStub = (ViewStub) rootView.findViewById(id);
      if (payWelfareStub == null) {
        break missingId;
      }

      id = R.id.vs_update_desc;
      ViewStub updateDescStub = (ViewStub) rootView.findViewById(id);
      if (updateDescStub == null) {
        break missingId;
      }

      id = R.id.vs_vip;
      ViewStub vipStub = (ViewStub) rootView.findViewById(id);
      if (vipStub == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The four RecyclerView arguments, and
      // likewise the seven ViewStub ones, could be swapped without a compile error, so their order
      // must match the fields.
      return new FragmentGameInfoBinding((NestedScrollView) rootView, expandIcon, expandableText,
          gameDetailTipsBinding, modResourceTipBinding, indicator, linearContainer, tagContainer,
          fragmentList, gameAttrList, extraList, newsList, nestedScroll, tagFlowLayout,
          expandableDetailText, detailInfoText, gameDescText, tag1Text, pager, featureStub,
          featureStub2, needFrameStub, otherVersionStub, payWelfareStub, updateDescStub, vipStub);
    }
    // The message names the resource, for example "com.lorvivik.mwzs:id/vs_vip" when that stub is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
