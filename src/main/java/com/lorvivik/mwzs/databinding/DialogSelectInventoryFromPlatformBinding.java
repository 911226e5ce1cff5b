/*
 * Binds the dialog_select_inventory_from_platform layout, exposing a close icon, a RecyclerView, a
 * title and a record tip under an RLinearLayout root. bind checks the four ids in sequence and
 * either returns the filled holder or throws a NullPointerException naming the absent view. The
 * inflate overloads only build the tree and delegate to bind.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;

public final class DialogSelectInventoryFromPlatformBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView closeIconView;

  @NonNull
  public final RecyclerView dataRecyclerView;

  @NonNull
  public final MediumBoldTextView titleTextView;

  @NonNull
  public final TextView tvRecordTip;

  /**
   * Reached only from bind, after each argument has passed its null check.
   */
  private DialogSelectInventoryFromPlatformBinding(@NonNull RLinearLayout rootView,
      @NonNull ImageView closeIconView, @NonNull RecyclerView dataRecyclerView,
      @NonNull MediumBoldTextView titleTextView, @NonNull TextView tvRecordTip) {
    this.rootView = rootView;
    this.closeIconView = closeIconView;
    this.dataRecyclerView = dataRecyclerView;
    this.titleTextView = titleTextView;
    this.tvRecordTip = tvRecordTip;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectInventoryFromPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectInventoryFromPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the return value as the inflated root
    // even when a parent is given.
    View root = inflater.inflate(R.layout.dialog_select_inventory_from_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectInventoryFromPlatformBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block by break skips the return and lands on the exception path with id
    // still set to the failed lookup.
    missingId: {
      id = 2131297046;
      ImageView closeIconView = rootView.findViewById(id);
      if (closeIconView == null) {
        break missingId;
      }

      id = 2131297706;
      // bind sets no adapter or layout manager on the list; it only stores the reference.
      RecyclerView dataRecyclerView = rootView.findViewById(id);
      if (dataRecyclerView == null) {
        break missingId;
      }

      id = 2131298230;
      MediumBoldTextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = 2131298238;
      TextView tvRecordTip = rootView.findViewById(id);
      if (tvRecordTip == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not an RLinearLayout.
      return new DialogSelectInventoryFromPlatformBinding((RLinearLayout) rootView, closeIconView,
          dataRecyclerView, titleTextView, tvRecordTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
