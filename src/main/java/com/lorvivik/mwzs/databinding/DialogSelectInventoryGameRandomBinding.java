/*
 * Binds the dialog_select_inventory_game_random layout, whose LinearLayout root carries a cover
 * container, five cover images, a change row with its label, an ok button and a title. The inflate
 * overloads produce the tree, and bind looks up all ten children in declaration order, building
 * the holder only after every one is found. A missing child makes bind throw a
 * NullPointerException naming that child's id, so a layout edit that drops or renames one shows up
 * on the first inflate.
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

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class DialogSelectInventoryGameRandomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RConstraintLayout clCover;

  @NonNull
  public final ImageView ivCover1;

  @NonNull
  public final ImageView ivCover2;

  @NonNull
  public final ImageView ivCover3;

  @NonNull
  public final ImageView ivCover4;

  @NonNull
  public final ImageView ivCover5;

  @NonNull
  public final LinearLayout llChange;

  @NonNull
  public final TextView tvChangeText;

  @NonNull
  public final RTextView okBtn;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private and called only from bind, so all ten public fields are non-null once the object
   * exists.
   */
  private DialogSelectInventoryGameRandomBinding(@NonNull LinearLayout rootView,
      @NonNull RConstraintLayout clCover, @NonNull ImageView ivCover1, @NonNull ImageView ivCover2,
      @NonNull ImageView ivCover3, @NonNull ImageView ivCover4, @NonNull ImageView ivCover5,
      @NonNull LinearLayout llChange, @NonNull TextView tvChangeText, @NonNull RTextView okBtn,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.clCover = clCover;
    this.ivCover1 = ivCover1;
    this.ivCover2 = ivCover2;
    this.ivCover3 = ivCover3;
    this.ivCover4 = ivCover4;
    this.ivCover5 = ivCover5;
    this.llChange = llChange;
    this.tvChangeText = tvChangeText;
    this.okBtn = okBtn;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectInventoryGameRandomBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, which leaves the root without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectInventoryGameRandomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_inventory_game_random, parent, false);
    // A true flag needs a non-null parent; with null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectInventoryGameRandomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_cover;
      RConstraintLayout clCover = rootView.findViewById(id);
      if (clCover == null) {
        break missingId;
      }

      // The five cover images are taken in sequence from ivCover1 to ivCover5. Their ids come
      // partly from R constants and partly as raw integers, and both kinds are searched the same
      // way.
      id = 2131297014;
      ImageView ivCover1 = rootView.findViewById(id);
      if (ivCover1 == null) {
        break missingId;
      }

      id = 2131297015;
      ImageView ivCover2 = rootView.findViewById(id);
      if (ivCover2 == null) {
        break missingId;
      }

      id = R.id.iv_3;
      ImageView ivCover3 = rootView.findViewById(id);
      if (ivCover3 == null) {
        break missingId;
      }

      id = R.id.iv_4;
      ImageView ivCover4 = rootView.findViewById(id);
      if (ivCover4 == null) {
        break missingId;
      }

      id = 2131297046;
      ImageView ivCover5 = rootView.findViewById(id);
      if (ivCover5 == null) {
        break missingId;
      }

      id = R.id.ll_change;
      LinearLayout llChange = rootView.findViewById(id);
      if (llChange == null) {
        break missingId;
      }

      id = 2131298238;
      TextView tvChangeText = rootView.findViewById(id);
      if (tvChangeText == null) {
        break missingId;
      }

      id = 2131298263;
      RTextView okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      // Unlike the other lookups, this one takes its id constant from the com.lorvivik.libumeng R
      // class; findViewById still searches only within rootView.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // ClassCastException follows if the inflated root is not a LinearLayout.
      return new DialogSelectInventoryGameRandomBinding((LinearLayout) rootView, clCover, ivCover1,
          ivCover2, ivCover3, ivCover4, ivCover5, llChange, tvChangeText, okBtn, titleTextView);
    }
    // Reached only by a break, so id is the first child in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
