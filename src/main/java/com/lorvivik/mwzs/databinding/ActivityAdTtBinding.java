/*
 * Holds typed references to the views of the activity_ad_tt layout: a ConstraintLayout root, an ad
 * container, an ad image, a status bar view and a skip text. inflate creates the layout and hands
 * it to bind, which looks up each child by id and either builds the binding or throws an exception
 * that names the missing id.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.StatusBarView;

public final class ActivityAdTtBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final RTextView skipText;

  private ActivityAdTtBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull ImageView adImage, @NonNull StatusBarView statusBar,
      @NonNull RTextView skipText) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adImage = adImage;
    this.statusBar = statusBar;
    this.skipText = skipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdTtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdTtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout parameters; if
    // attaching is asked for, the next addView does it.
    View root = inflater.inflate(R.layout.activity_ad_tt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdTtBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // id always holds the id last tried, so the code after the block can name whichever lookup
    // broke out.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_image;
      ImageView adImage = rootView.findViewById(id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      // Example: if tv_skip is absent, id is R.id.tv_skip when the break happens, and the
      // exception names that resource.
      id = R.id.tv_skip;
      RTextView skipText = rootView.findViewById(id);
      if (skipText == null) {
        break missingId;
      }

      return new ActivityAdTtBinding((ConstraintLayout) rootView, adContainer, adImage, statusBar,
          skipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
