/*
 * Binds the selected-game list layout, a LinearLayout root with a divider, an image, a recycler
 * view, text views and a submit button, to public final fields. bind resolves the eight children
 * by id in declaration order and throws a NullPointerException naming the first one missing;
 * otherwise it builds the instance, so none of the fields is null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ActivitySelectedGameListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.div_line.
   */
  @NonNull
  public final View divider;

  /**
   * Bound to R.id.firstImage; recyclerView below comes from R.id.rv_game.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvSearch;

  /**
   * Bound to R.id.tv_selected, while tv above comes from R.id.tv.
   */
  @NonNull
  public final TextView tvSelected;

  @NonNull
  public final TextView tvSelectedCount;

  @NonNull
  public final RTextView tvSubmit;

  /**
   * Private, so bind is the only path to an instance and every argument has been null-checked
   * first.
   */
  private ActivitySelectedGameListBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView imageView, @NonNull RecyclerView recyclerView, @NonNull TextView tv,
      @NonNull TextView tvSearch, @NonNull TextView tvSelected, @NonNull TextView tvSelectedCount,
      @NonNull RTextView tvSubmit) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.tv = tv;
    this.tvSearch = tvSearch;
    this.tvSelected = tvSelected;
    this.tvSelectedCount = tvSelectedCount;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectedGameListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectedGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only through addView below, so a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_selected_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectedGameListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A null lookup jumps out of this block to the throw, with id still set to the failing id.
    missingId: {
      id = R.id.div_line;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.firstImage;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.rv_game;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_selected;
      TextView tvSelected = rootView.findViewById(id);
      if (tvSelected == null) {
        break missingId;
      }

      id = R.id.tv_selected_count;
      TextView tvSelectedCount = rootView.findViewById(id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      RTextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivitySelectedGameListBinding((LinearLayout) rootView, divider, imageView,
          recyclerView, tv, tvSearch, tvSelected, tvSelectedCount, tvSubmit);
    }
    // For example, if tv_selected_count is missing the message ends with id/tv_selected_count, and
    // tv_submit is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
