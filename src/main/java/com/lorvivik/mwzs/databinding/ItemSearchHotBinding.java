/*
 * Binds the views of the item_search_hot layout to typed fields, so callers can reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind. bind can
 * also be called directly on a tree inflated elsewhere. It looks up every required view by id in a
 * fixed order and builds the instance from the results. The views form three parallel groups,
 * indexed 0 to 2, each with a logo, an item layout, an info, a name and a rank view. Every field
 * is final and is set once in the private constructor.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lorvivik.mwzs.R;

public final class ItemSearchHotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivLogo0;

  @NonNull
  public final RoundedImageView ivLogo1;

  @NonNull
  public final RoundedImageView ivLogo2;

  /**
   * This field is not looked up by id: bind passes the root layout here, so llContainer and
   * getRoot() return the same object.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llItem0;

  @NonNull
  public final LinearLayout llItem1;

  @NonNull
  public final LinearLayout llItem2;

  @NonNull
  public final TextView tvInfo0;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvName0;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvRank0;

  @NonNull
  public final TextView tvRank1;

  @NonNull
  public final TextView tvRank2;

  /**
   * Only bind calls this constructor. It stores the views it receives without checking them and
   * relies on bind having already rejected any null lookup.
   */
  private ItemSearchHotBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivLogo0, @NonNull RoundedImageView ivLogo1,
      @NonNull RoundedImageView ivLogo2, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llItem0, @NonNull LinearLayout llItem1,
      @NonNull LinearLayout llItem2, @NonNull TextView tvInfo0,
      @NonNull TextView tvInfo1, @NonNull TextView tvInfo2, @NonNull TextView tvName0,
      @NonNull TextView tvName1, @NonNull TextView tvName2, @NonNull TextView tvRank0,
      @NonNull TextView tvRank1, @NonNull TextView tvRank2) {
    this.rootView = rootView;
    this.ivLogo0 = ivLogo0;
    this.ivLogo1 = ivLogo1;
    this.ivLogo2 = ivLogo2;
    this.llContainer = llContainer;
    this.llItem0 = llItem0;
    this.llItem1 = llItem1;
    this.llItem2 = llItem2;
    this.tvInfo0 = tvInfo0;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvName0 = tvName0;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvRank0 = tvRank0;
    this.tvRank1 = tvRank1;
    this.tvRank2 = tvRank2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until something
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. parent only supplies layout params, and the addView below does
    // the attaching, so passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHotBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each failed lookup breaks out of this block while id still holds the id that was sought. For
    // example, if tv_info1 is missing, the seven lookups before it succeed and id is left at
    // R.id.tv_info1 for the message below.
    missingId: {
      id = R.id.iv_logo0;
      RoundedImageView ivLogo0 = rootView.findViewById(id);
      if (ivLogo0 == null) {
        break missingId;
      }

      id = R.id.iv_logo1;
      RoundedImageView ivLogo1 = rootView.findViewById(id);
      if (ivLogo1 == null) {
        break missingId;
      }

      id = R.id.iv_logo2;
      RoundedImageView ivLogo2 = rootView.findViewById(id);
      if (ivLogo2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here, after the three logo lookups have already run.
      LinearLayout mainView = (LinearLayout) rootView;

      id = R.id.ll_item_0;
      LinearLayout llItem0 = rootView.findViewById(id);
      if (llItem0 == null) {
        break missingId;
      }

      id = R.id.ll_item_1;
      LinearLayout llItem1 = rootView.findViewById(id);
      if (llItem1 == null) {
        break missingId;
      }

      id = R.id.ll_item_2;
      LinearLayout llItem2 = rootView.findViewById(id);
      if (llItem2 == null) {
        break missingId;
      }

      id = R.id.tv_info0;
      TextView tvInfo0 = rootView.findViewById(id);
      if (tvInfo0 == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      TextView tvInfo1 = rootView.findViewById(id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_info2;
      TextView tvInfo2 = rootView.findViewById(id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_name0;
      TextView tvName0 = rootView.findViewById(id);
      if (tvName0 == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = rootView.findViewById(id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = rootView.findViewById(id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_rank0;
      TextView tvRank0 = rootView.findViewById(id);
      if (tvRank0 == null) {
        break missingId;
      }

      id = R.id.tv_rank1;
      TextView tvRank1 = rootView.findViewById(id);
      if (tvRank1 == null) {
        break missingId;
      }

      id = R.id.tv_rank2;
      TextView tvRank2 = rootView.findViewById(id);
      if (tvRank2 == null) {
        break missingId;
      }

      // This line is reached only when all fifteen lookups found a view.
      return new ItemSearchHotBinding(mainView, ivLogo0, ivLogo1, ivLogo2, mainView, llItem0,
          llItem1, llItem2, tvInfo0, tvInfo1, tvInfo2, tvName0, tvName1, tvName2, tvRank0, tvRank1,
          tvRank2);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/entry
    // form so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
