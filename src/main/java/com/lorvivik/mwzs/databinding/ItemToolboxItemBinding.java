/*
 * Binds the item_toolbox_item layout, a ConstraintLayout root holding an icon, a description
 * TextView and a MediumBoldTextView title. inflate and inflateAndAttach inflate the layout and
 * delegate to bind. bind resolves the three children in order and either returns them together
 * with the root or throws a NullPointerException for the first one not found.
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
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;

public final class ItemToolboxItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final MediumBoldTextView tvTitle;

  private ItemToolboxItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvDesc, @NonNull MediumBoldTextView  tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ItemToolboxItemBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_toolbox_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolboxItemBinding bind(@NonNull View rootView) {
      // The body of this method is generated in a way you would not otherwise write.
      // This is done to optimize the compiled bytecode for size and performance.
      int id;
      missingId: {
          id = R.id.iv_icon;
          ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
          if (ivIcon == null) {
              break missingId;
          }
          
          // The description and title are looked up by literal ids. Each literal is also stored in
          // id, so a failure reports exactly the id that was searched.
          id = 2131298299;
          TextView tvDesc = rootView.findViewById(2131298299);
          if (tvDesc == null) {
              break missingId;
          }
          
          id = 2131298499;
          // The generic findViewById result is cast to MediumBoldTextView on assignment, so a view
          // of any other class under this id throws ClassCastException instead of being treated as
          // missing.
          MediumBoldTextView  tvTitle = rootView.findViewById(2131298499);
          if (tvTitle == null) {
              break missingId;
          }
          
          return new ItemToolboxItemBinding((ConstraintLayout) rootView, ivIcon, tvDesc, tvTitle);
      }
      // For example, if iv_icon is missing, nothing else is searched and the message names the
      // iv_icon resource.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
