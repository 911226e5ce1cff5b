/*
 * Binds the view_stub_game_detail_tips layout, whose root is an RLinearLayout, to final fields for
 * its child views, including a TagFlowLayout and an HtmlTextView. Inflation through either inflate
 * overload ends in bind, which can also take a view inflated elsewhere. bind checks six ids in
 * order and throws a NullPointerException naming the first absent one. The root itself needs no
 * lookup and is exposed twice, through getRoot and rootLayoutSelf.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.ExpandableTextView;
import com.lorvivik.mwzs.ui.witget.HtmlTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ViewStubGameDetailTipsBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootLayout;

  @NonNull
  public final ExpandableTextView etvMowanTips;

  @NonNull
  public final ImageView expandCollapse;

  /**
   * Same object as the root returned by getRoot; it is taken from the bound view, not looked up by
   * id.
   */
  @NonNull
  public final RLinearLayout rootLayoutSelf;

  @NonNull
  public final TagFlowLayout modTagLayout;

  @NonNull
  public final TextView copyQqText;

  @NonNull
  public final HtmlTextView tipsText;

  @NonNull
  public final TextView tipsTitle;

  private ViewStubGameDetailTipsBinding(@NonNull RLinearLayout rootLayout,
      @NonNull ExpandableTextView etvMowanTips, @NonNull ImageView expandCollapse,
      @NonNull RLinearLayout rootLayoutSelf, @NonNull TagFlowLayout modTagLayout,
      @NonNull TextView copyQqText, @NonNull HtmlTextView tipsText, @NonNull TextView tipsTitle) {
    this.rootLayout = rootLayout;
    this.etvMowanTips = etvMowanTips;
    this.expandCollapse = expandCollapse;
    this.rootLayoutSelf = rootLayoutSelf;
    this.modTagLayout = modTagLayout;
    this.copyQqText = copyQqText;
    this.tipsText = tipsText;
    this.tipsTitle = tipsTitle;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewStubGameDetailTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubGameDetailTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the new root, while the parent still
    // supplies layout params. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_stub_game_detail_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubGameDetailTipsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these lookups fixes which id the error reports. If etv_mowan_tips and
      // tv_copy_qq are both missing, the message names etv_mowan_tips because its check runs
      // first.
      id = R.id.etv_mowan_tips;
      ExpandableTextView etvMowanTips = rootView.findViewById(id);
      if (etvMowanTips == null) {
        break missingId;
      }

      id = R.id.expand_collapse;
      ImageView expandCollapse = rootView.findViewById(id);
      if (expandCollapse == null) {
        break missingId;
      }

      // The root is cast, not searched for, so no id check happens here. The cast throws
      // ClassCastException if the root is not an RLinearLayout, before the remaining ids are
      // checked.
      RLinearLayout rootLayoutSelf = (RLinearLayout) rootView;

      id = R.id.mod_tag_layout;
      TagFlowLayout modTagLayout = rootView.findViewById(id);
      if (modTagLayout == null) {
        break missingId;
      }

      id = R.id.tv_copy_qq;
      TextView copyQqText = rootView.findViewById(id);
      if (copyQqText == null) {
        break missingId;
      }

      id = R.id.tv_mowan_tips;
      HtmlTextView tipsText = rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tv_tips_title;
      TextView tipsTitle = rootView.findViewById(id);
      if (tipsTitle == null) {
        break missingId;
      }

      return new ViewStubGameDetailTipsBinding((RLinearLayout) rootView, etvMowanTips,
          expandCollapse, rootLayoutSelf, modTagLayout, copyQqText, tipsText, tipsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
