/*
 * Gives typed access to the root and six child views of the item_mp_reword_record layout, so a row
 * can be filled without repeated lookups. Both inflate overloads build the view tree and pass it
 * to bind. bind finds each child by ID in a fixed order, then either returns an immutable holder
 * or throws naming the first child it could not find.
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

import com.lorvivik.mwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMpRewordRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final CircleImageView ivIcon;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTxPrice;

  /**
   * Private, so every instance comes from bind, which passes only views it has already found to be
   * non-null.
   */
  private ItemMpRewordRecordBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull CircleImageView ivIcon, @NonNull TextView tvGameName, @NonNull TextView tvName,
      @NonNull TextView tvTips, @NonNull TextView tvTxPrice) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivIcon = ivIcon;
    this.tvGameName = tvGameName;
    this.tvName = tvName;
    this.tvTips = tvTips;
    this.tvTxPrice = tvTxPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMpRewordRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMpRewordRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent for layout params without attaching, so the view
    // is added at most once, by the step below.
    View root = inflater.inflate(R.layout.item_mp_reword_record, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMpRewordRecordBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the view that was absent.
    int id;
    missingId: {
      id = 2131296687;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131297029;
      CircleImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = 2131298433;
      TextView tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      id = 2131298511;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = 2131298598;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = 2131298739;
      TextView tvTxPrice = rootView.findViewById(id);
      if (tvTxPrice == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemMpRewordRecordBinding((ConstraintLayout) rootView, divider, ivIcon,
          tvGameName, tvName, tvTips, tvTxPrice);
    }
    // For example, if divider and ivIcon are found but tvGameName is not, id still holds the
    // tvGameName ID, and getResourceName gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
