/*
 * Holds typed references to the seven child views of a plain title bar, among them a divider, a
 * FrameLayout slot, a status bar and two texts. bind looks each view up under a root and throws
 * with the first missing ID's resource name. inflateInto inflates common_title directly into a
 * caller's container and binds that container, so getRoot returns the container itself. Every
 * field of a returned holder is non-null because the private constructor runs only after all seven
 * lookups succeed.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.StatusBarView;

public final class CommonTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  /**
   * A FrameLayout found inside the title, separate from the ViewGroup passed to inflateInto.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView rightText;

  private CommonTitleBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull ImageView leftImage, @NonNull ImageView rightImage,
      @NonNull FrameLayout container, @NonNull StatusBarView statusBar,
      @NonNull TextView titleText, @NonNull TextView rightText) {
    this.rootView = rootView;
    this.divider = divider;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.container = container;
    this.statusBar = statusBar;
    this.titleText = titleText;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = 2131296705;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131297121;
      ImageView leftImage = rootView.findViewById(id);
      if (leftImage == null) {
        break missingId;
      }

      id = 2131297160;
      ImageView rightImage = rootView.findViewById(id);
      if (rightImage == null) {
        break missingId;
      }

      id = 2131297688;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // CommonSearchTitleBinding binds this same status bar ID, so both title bars expose their
      // status bar under one ID.
      id = 2131297948;
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = 2131298237;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298638;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      return new CommonTitleBinding(rootView, divider, leftImage, rightImage, container, statusBar,
          titleText, rightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CommonTitleBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup container) {
    if (container == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to container, so the later lookups cover everything in it,
    // including views it held before; one of those with a matching ID may be returned instead of
    // the new view.
    inflater.inflate(R.layout.common_title, container);
    return bind(container);
  }
}
