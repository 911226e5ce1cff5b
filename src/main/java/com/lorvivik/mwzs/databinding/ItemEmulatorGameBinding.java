/*
 * Gives typed access to the item_emulator_game layout, a ConstraintLayout root with an ImageView,
 * a SingleLineTagFlowLayout, two TextViews and the app's EmulatorView. inflate builds the tree,
 * bind resolves the five children by id in order, and the constructor only stores them. Callers
 * reach each child through the public fields and the root through getRoot().
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.emulator.manage.EmulatorView;
import com.lorvivik.mwzs.ui.witget.flow.SingleLineTagFlowLayout;

public final class ItemEmulatorGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final SingleLineTagFlowLayout tagLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Declared as the app's EmulatorView, so the view with id tvEmu in the layout must be of that
   * class.
   */
  @NonNull
  public final EmulatorView tvEmu;

  @NonNull
  public final TextView subText;

  private ItemEmulatorGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coverImage, @NonNull SingleLineTagFlowLayout tagLayout,
      @NonNull TextView titleText, @NonNull EmulatorView tvEmu, @NonNull TextView subText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.tagLayout = tagLayout;
    this.titleText = titleText;
    this.tvEmu = tvEmu;
    this.subText = subText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmulatorGameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from its XML until something adds it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmulatorGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so the call returns the inflated root, which bind needs as
    // its argument.
    View root = inflater.inflate(R.layout.item_emulator_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmulatorGameBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      ImageView coverImage = rootView.findViewById(R.id.iv_cover);
      if (coverImage == null) {
        id = R.id.iv_cover;
        break missingId;
      }

      // findViewById does not check the view's type itself; a view of the wrong class under
      // tag_layout throws ClassCastException at this assignment.
      SingleLineTagFlowLayout tagLayout = rootView.findViewById(R.id.tag_layout);
      if (tagLayout == null) {
        id = R.id.tag_layout;
        break missingId;
      }

      TextView titleText = rootView.findViewById(R.id.tv_title);
      if (titleText == null) {
        id = R.id.tv_title;
        break missingId;
      }

      EmulatorView tvEmu = rootView.findViewById(R.id.tvEmu);
      if (tvEmu == null) {
        id = R.id.tvEmu;
        break missingId;
      }

      TextView subText = rootView.findViewById(R.id.tv_sub_text);
      if (subText == null) {
        id = R.id.tv_sub_text;
        break missingId;
      }

      // Five successful lookups lead here; the ConstraintLayout cast runs last.
      return new ItemEmulatorGameBinding((ConstraintLayout) rootView, coverImage, tagLayout,
          titleText, tvEmu, subText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
