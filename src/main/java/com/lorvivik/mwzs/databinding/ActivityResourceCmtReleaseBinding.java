/*
 * Wraps the inflated comment-release layout, a ConstraintLayout root holding a rich editor, two
 * images, a function strip, a switch button and several text views, and exposes each child as a
 * final field. Both inflate overloads funnel into bind, which looks up every child by id, stops at
 * the first one not found and throws a NullPointerException naming it. Otherwise bind builds the
 * instance through the private constructor, so every field is set once and none is null
 * afterwards.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.rich.RichEditor;

public final class ActivityResourceCmtReleaseBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the same view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RichEditor editor;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final SwitchButton switchButton;

  /**
   * Filled from R.id.tv_selected, not from an id matching the field name.
   */
  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final RTextView tvSelectHotTag;

  @NonNull
  public final TextView tvSelectSearch;

  @NonNull
  public final RTextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ActivityResourceCmtReleaseBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull RichEditor editor, @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull LinearLayout llFunction, @NonNull SwitchButton switchButton, @NonNull TextView tv,
      @NonNull TextView tvScore, @NonNull RTextView tvSelectHotTag, @NonNull TextView tvSelectSearch,
      @NonNull RTextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.editor = editor;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.llFunction = llFunction;
    this.switchButton = switchButton;
    this.tv = tv;
    this.tvScore = tvScore;
    this.tvSelectHotTag = tvSelectHotTag;
    this.tvSelectSearch = tvSelectSearch;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResourceCmtReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResourceCmtReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested, so parent only supplies
    // layout params here and the addView below does the attaching; a true flag with a null parent
    // therefore fails at parent.addView.
    View root = inflater.inflate(R.layout.activity_resource_cmt_release, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResourceCmtReleaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call; leaving the block
    // is the only way to reach the throw below, and id then holds the id that was not found.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.editor;
      RichEditor editor = rootView.findViewById(id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.firstImage;
      ImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView secondImage = rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.ll_function;
      LinearLayout llFunction = rootView.findViewById(id);
      if (llFunction == null) {
        break missingId;
      }

      id = R.id.switch_button;
      SwitchButton switchButton = rootView.findViewById(id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tv_selected;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_select_hot_tag;
      RTextView tvSelectHotTag = rootView.findViewById(id);
      if (tvSelectHotTag == null) {
        break missingId;
      }

      id = R.id.tv_select_search;
      TextView tvSelectSearch = rootView.findViewById(id);
      if (tvSelectSearch == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      RTextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout, even when all
      // twelve children were found.
      return new ActivityResourceCmtReleaseBinding((ConstraintLayout) rootView, divider, editor,
          firstImage, secondImage, llFunction, switchButton, tv, tvScore, tvSelectHotTag,
          tvSelectSearch, tvSubmit, tvTitle);
    }
    // getResourceName returns the package:type/entry form, so a missing editor yields a message
    // ending in id/editor; only the first absent view in lookup order is reported, and later ones
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
