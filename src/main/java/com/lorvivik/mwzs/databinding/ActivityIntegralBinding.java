/*
 * Binds the views of the activity_integral layout, whose root is a SimpleMultiStateView, to typed
 * fields. Both inflate overloads create the hierarchy and hand it to bind. bind resolves each
 * required view by ID, stops at the first one that is missing and throws with that ID's resource
 * name. The stateView field is not looked up; it is the root itself, so stateView and getRoot
 * return the same object.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;
import com.lorvivik.mwzs.ui.witget.StatusBarView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityIntegralBinding implements ViewBinding {
  /**
   * Typed as SimpleMultiStateView because bind casts the given view to that class. A layout with
   * any other root type makes bind throw ClassCastException.
   */
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayoutCompat toolbarLayout;

  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final RTextView actionButton;

  @NonNull
  public final MediumBoldTextView titleText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Receives rootView and stateView as the same instance from bind. Every other argument is a view
   * found by ID in the root's hierarchy.
   */
  private ActivityIntegralBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CircleImageView avatarImage,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage, @NonNull ImageView fourthImage,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayoutCompat toolbarLayout, @NonNull SimpleMultiStateView stateView,
      @NonNull StatusBarView statusBar, @NonNull RTextView actionButton,
      @NonNull MediumBoldTextView titleText, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.avatarImage = avatarImage;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
    this.stateView = stateView;
    this.statusBar = statusBar;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attachment is done explicitly so the returned
    // binding wraps the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.activity_integral, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntegralBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup so the error path can name the view that was missing.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      CircleImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      // Field names do not follow the IDs here: firstImage through fourthImage are found by
      // top_image, ivBg, iv_icon and ivModouBg, in that order.
      id = R.id.top_image;
      ImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView secondImage = rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView thirdImage = rootView.findViewById(id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.ivModouBg;
      ImageView fourthImage = rootView.findViewById(id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // This ID comes from the R class of com.lorvivik.libumeng, not this package. The view in
      // activity_integral must carry that ID.
      id = com.lorvivik.libumeng.R.id.root;
      LinearLayoutCompat toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // No lookup and no null check here: the root doubles as the state view, and this cast, like
      // the one in the constructor call, assumes the root is a SimpleMultiStateView. id keeps the
      // previous lookup's value, and no break can occur at this step.
      SimpleMultiStateView stateView = (SimpleMultiStateView) rootView;

      id = R.id.status_bar;
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      // actionButton is bound to the view with ID action_view, and firstText and secondText below
      // are bound to seventh_text and eighth_text.
      id = R.id.action_view;
      RTextView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      MediumBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.seventh_text;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.eighth_text;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      return new ActivityIntegralBinding((SimpleMultiStateView) rootView, appBarLayout,
          avatarImage, firstImage, secondImage, thirdImage, fourthImage, contentLayout,
          recyclerView, toolbarLayout, stateView, statusBar, actionButton, titleText, firstText,
          secondText);
    }
    // Converts the last assigned ID into its package:type/entry name for the message. For example,
    // a missing status_bar yields a message ending in id/status_bar, because every earlier check
    // passed and id was set just before that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind from ever returning a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
