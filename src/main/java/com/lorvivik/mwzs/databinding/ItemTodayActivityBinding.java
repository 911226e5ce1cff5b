/*
 * Binds the item_today_activity layout, a ConstraintLayout root holding a rounded activity image
 * and four text views for date, tag, title and view count. inflate and inflateAndAttach inflate
 * the layout and pass its root to bind. bind resolves the five children one by one, mixing this
 * app's ids, a literal id and one id from another library's R class. It either returns a fully
 * filled binding or throws.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lorvivik.mwzs.R;

public final class ItemTodayActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivActivity;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewCount;

  private ItemTodayActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivActivity, @NonNull TextView tvDate, @NonNull TextView tvTag,
      @NonNull TextView tvTitle, @NonNull TextView tvViewCount) {
    this.rootView = rootView;
    this.ivActivity = ivActivity;
    this.tvDate = tvDate;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.tvViewCount = tvViewCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ItemTodayActivityBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_today_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayActivityBinding bind(@NonNull View rootView) {
      // id is only read after the labeled block exits by break, so it holds the id of the lookup
      // that returned null.
      int id;
      missingId: {
          id = R.id.iv_activity;
          RoundedImageView ivActivity = rootView.findViewById(R.id.iv_activity);
          if (ivActivity == null) {
              break missingId;
          }
          
          id = R.id.tv_date;
          TextView tvDate = rootView.findViewById(R.id.tv_date);
          if (tvDate == null) {
              break missingId;
          }
          
          // The literal goes into id and into findViewById alike, which keeps the lookup and the
          // reported name in step.
          id = 2131298739;
          TextView tvTag = rootView.findViewById(2131298739);
          if (tvTag == null) {
              break missingId;
          }
          
          // tv_title is taken from com.lorvivik.libumeng.R, unlike the other ids, which come from
          // this app's R.
          id = com.lorvivik.libumeng.R.id.tv_title;
          TextView tvTitle = rootView.findViewById(com.lorvivik.libumeng.R.id.tv_title);
          if (tvTitle == null) {
              break missingId;
          }
          
          id = R.id.tv_view_count;
          TextView tvViewCount = rootView.findViewById(R.id.tv_view_count);
          if (tvViewCount == null) {
              break missingId;
          }
          
          // Reached only when all five lookups succeed; the root is cast to ConstraintLayout here.
          return new ItemTodayActivityBinding((ConstraintLayout) rootView, ivActivity, tvDate, tvTag, tvTitle, tvViewCount);
      }
      // For example, if ivActivity was found but tv_date is missing, id holds R.id.tv_date and the
      // exception text ends with that resource's name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
