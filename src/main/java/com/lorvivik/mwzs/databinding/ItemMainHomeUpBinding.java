/*
 * Binds item_main_home_up, a LinearLayout row with a circular logo, a level label, a title text
 * and two placeholder views on the left and right. Callers either inflate, which builds the tree
 * and optionally attaches it, or pass an existing root to bind. Both paths go through the same
 * ordered lookups. A missing child aborts the whole binding with a NullPointerException carrying
 * that child's resource name.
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

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMainHomeUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ciLogo;

  @NonNull
  public final RTextView rtvLevel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so a widget of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewPlaceLeft;

  @NonNull
  public final View viewPlaceRight;

  private ItemMainHomeUpBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ciLogo,
      @NonNull RTextView rtvLevel, @NonNull TextView tvTitle, @NonNull View viewPlaceLeft,
      @NonNull View viewPlaceRight) {
    this.rootView = rootView;
    this.ciLogo = ciLogo;
    this.rtvLevel = rtvLevel;
    this.tvTitle = tvTitle;
    this.viewPlaceLeft = viewPlaceLeft;
    this.viewPlaceRight = viewPlaceRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainHomeUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHomeUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_home_up, parent, false);
    // Throws NullPointerException if the parent is null while attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHomeUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ciLogo is resolved from iv_custom_avatar and, further down, tvTitle from tv_badge, so
      // layout edits must keep those ids.
      id = R.id.iv_custom_avatar;
      CircleImageView ciLogo = rootView.findViewById(id);
      if (ciLogo == null) {
        break missingId;
      }

      id = R.id.rtv_level;
      RTextView rtvLevel = rootView.findViewById(id);
      if (rtvLevel == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_place_left;
      View viewPlaceLeft = rootView.findViewById(id);
      if (viewPlaceLeft == null) {
        break missingId;
      }

      id = R.id.view_place_right;
      View viewPlaceRight = rootView.findViewById(id);
      if (viewPlaceRight == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes every lookup above and fails only on this cast.
      return new ItemMainHomeUpBinding((LinearLayout) rootView, ciLogo, rtvLevel, tvTitle,
          viewPlaceLeft, viewPlaceRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
