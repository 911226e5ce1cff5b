/*
 * Binds the selected-game inventory item layout, whose root must be a LinearLayout. bind looks up
 * eight child views in a fixed order and treats the root itself as the content layout. It builds
 * the binding only when every lookup succeeds; otherwise it throws a NullPointerException naming
 * the first id not found. inflate creates the view tree, optionally attaches it, and always
 * delegates to bind.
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

import com.ruffian.library.widget.REditText;
import com.lorvivik.mwzs.R;
import com.xuexiang.xui.widget.progress.ratingbar.ScaleRatingBar;

/**
 * Generated binding for {@code item_inventory_selected_game.xml}.
 */
public final class ItemInventorySelectedGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final REditText commentEdit;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView dragIcon;

  @NonNull
  public final ImageView optionIcon;

  @NonNull
  public final ImageView setTopIcon;

  @NonNull
  public final ScaleRatingBar ratingBar;

  /**
   * Holds the same object as the private root field, since bind passes the root view for both.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView titleText;

  private ItemInventorySelectedGameBinding(@NonNull LinearLayout rootLayout,
      @NonNull REditText commentEdit, @NonNull ImageView deleteIcon, @NonNull ImageView dragIcon,
      @NonNull ImageView optionIcon, @NonNull ImageView setTopIcon,
      @NonNull ScaleRatingBar ratingBar, @NonNull LinearLayout contentLayout,
      @NonNull TextView label, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.commentEdit = commentEdit;
    this.deleteIcon = deleteIcon;
    this.dragIcon = dragIcon;
    this.optionIcon = optionIcon;
    this.setTopIcon = setTopIcon;
    this.ratingBar = ratingBar;
    this.contentLayout = contentLayout;
    this.label = label;
    this.titleText = titleText;
  }

  @Override @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemInventorySelectedGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInventorySelectedGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the new root is what bind receives even when a parent is
    // given.
    View root = inflater.inflate(R.layout.item_inventory_selected_game, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInventorySelectedGameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Every null result breaks to the code after this block with id set to the failing lookup;
    // with iv_drag missing, the message names iv_drag and the later lookups never run.
    missingId: {
      id = R.id.et_cmt;
      REditText commentEdit = rootView.findViewById(R.id.et_cmt);
      if (commentEdit == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView deleteIcon = rootView.findViewById(R.id.iv_delete);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.iv_drag;
      ImageView dragIcon = rootView.findViewById(R.id.iv_drag);
      if (dragIcon == null) {
        break missingId;
      }

      // This lookup uses an integer literal rather than an R constant, and id is set to the same
      // literal so the error message can still resolve it.
      id = 2131297125;
      ImageView optionIcon = rootView.findViewById(2131297125);
      if (optionIcon == null) {
        break missingId;
      }

      id = R.id.iv_set_top;
      ImageView setTopIcon = rootView.findViewById(R.id.iv_set_top);
      if (setTopIcon == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      ScaleRatingBar ratingBar = rootView.findViewById(R.id.ratingBar);
      if (ratingBar == null) {
        break missingId;
      }

      // No lookup is needed here: the cast reuses the root, and it throws ClassCastException if
      // the root is not a LinearLayout before the remaining lookups run.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.tv;
      TextView label = rootView.findViewById(R.id.tv);
      if (label == null) {
        break missingId;
      }

      // This id constant comes from com.lorvivik.libumeng.R, not from this module's R.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView titleText = rootView.findViewById(com.lorvivik.libumeng.R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      return new ItemInventorySelectedGameBinding((LinearLayout) rootView, commentEdit, deleteIcon,
          dragIcon, optionIcon, setTopIcon, ratingBar, contentLayout, label, titleText);
    }
    // Only reached through a break, so id is always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
