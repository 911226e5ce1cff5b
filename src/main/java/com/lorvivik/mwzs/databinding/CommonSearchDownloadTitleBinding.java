/*
 * Binds the common_search_download_title layout in a different way from the other bindings.
 * inflate requires a parent, inflates the layout's views straight into it and binds the parent
 * itself, so getRoot returns the caller's ViewGroup rather than a new root. bind then finds six
 * views by id and throws with the resource name of the first one that is missing.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.StatusBarView;

public final class CommonSearchDownloadTitleBinding implements ViewBinding {
  /**
   * The view passed to bind, stored uncast; when it comes through inflate, this is the parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView centerIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final View divider;

  /**
   * A StatusBarView from this app's widget package, filled from id status_bar.
   */
  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView titleText;

  private CommonSearchDownloadTitleBinding(@NonNull View rootView, @NonNull ImageView leftIcon,
      @NonNull ImageView centerIcon, @NonNull ImageView rightIcon, @NonNull View divider,
      @NonNull StatusBarView statusBar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.centerIcon = centerIcon;
    this.rightIcon = rightIcon;
    this.divider = divider;
    this.statusBar = statusBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSearchDownloadTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root attaches the new views to parent at once, so calling this
    // twice on the same parent adds a second set of views.
    inflater.inflate(R.layout.common_search_download_title, parent);
    // Binding the parent rather than the inflated view means the lookups search everything in
    // parent, including views that were there before.
    return bind(parent);
  }

  @NonNull
  public static CommonSearchDownloadTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups go left_icon, center_icon, right_icon, divider, status_bar, title_text; the first
    // null ends the block.
    missingId: {
      id = R.id.left_icon;
      ImageView leftIcon = rootView.findViewById(id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.center_icon;
      ImageView centerIcon = rootView.findViewById(id);
      if (centerIcon == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is passed without a cast, so a root of any View type is accepted once all six
      // children are found.
      return new CommonSearchDownloadTitleBinding(rootView, leftIcon, centerIcon, rightIcon, divider,
          statusBar, titleText);
    }
    // Converts the failing id into its full resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
