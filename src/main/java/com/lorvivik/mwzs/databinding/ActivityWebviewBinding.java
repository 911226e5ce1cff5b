/*
 * Binds the activity_webview layout, rooted in a LinearLayout, to nine required views: a plain
 * View, a FrameLayout, three image views, a ConstraintLayout, a StatusBarView and two text views.
 * The inflate overloads inflate the layout without attaching it, attach the root if asked, and
 * call bind. bind looks the ids up one after another and reaches the constructor only if every
 * lookup returns a view. The first null lookup ends the search with a NullPointerException that
 * names the missing resource.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.StatusBarView;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView actionTextView;

  private ActivityWebviewBinding(@NonNull LinearLayout rootView, @NonNull View separatorView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView firstImageView,
      @NonNull ImageView secondImageView, @NonNull ImageView thirdImageView,
      @NonNull ConstraintLayout constraintLayout, @NonNull StatusBarView statusBarView,
      @NonNull TextView titleView, @NonNull TextView actionTextView) {
    this.rootView = rootView;
    this.separatorView = separatorView;
    this.frameLayout = frameLayout;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.constraintLayout = constraintLayout;
    this.statusBarView = statusBarView;
    this.titleView = titleView;
    this.actionTextView = actionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; a true attachToParent requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so the message after the block names exactly the view that was
    // absent.
    int id;
    // Lookups run in field order, so if several views are absent only the earliest in this order
    // is reported.
    missingId: {
      id = 2131296705;
      View separatorView = rootView.findViewById(id);
      if (separatorView == null) {
        break missingId;
      }

      id = 2131296856;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131297121;
      ImageView firstImageView = rootView.findViewById(id);
      if (firstImageView == null) {
        break missingId;
      }

      id = 2131297154;
      ImageView secondImageView = rootView.findViewById(id);
      if (secondImageView == null) {
        break missingId;
      }

      id = 2131297160;
      ImageView thirdImageView = rootView.findViewById(id);
      if (thirdImageView == null) {
        break missingId;
      }

      id = 2131297688;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      // The same numeric id is used for the status bar lookup in the video list and up-topic
      // detail bindings.
      id = 2131297948;
      StatusBarView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = 2131298237;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131298638;
      TextView actionTextView = rootView.findViewById(id);
      if (actionTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout. Every field is
      // non-null at this point because each lookup above was checked.
      return new ActivityWebviewBinding((LinearLayout) rootView, separatorView, frameLayout,
          firstImageView, secondImageView, thirdImageView, constraintLayout, statusBarView,
          titleView, actionTextView);
    }
    // getResourceName turns the numeric id into a readable resource name, or throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
