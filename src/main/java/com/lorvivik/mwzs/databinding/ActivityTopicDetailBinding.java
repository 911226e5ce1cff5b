/*
 * Binds the child views of the activity_topic_detail layout, whose root must be a
 * SimpleMultiStateView, to typed final fields. inflate and inflateWithParent inflate the layout
 * and hand the root to bind. bind finds nine children by ID in a fixed order and throws at the
 * first one not found. The root is also stored as multiStateView, so that field and getRoot return
 * the same object.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.StatusBarView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class ActivityTopicDetailBinding implements ViewBinding {
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout flCollaps;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivTitleImg;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * This is the same object as rootView, taken from the root in bind without a lookup.
   */
  @NonNull
  public final SimpleMultiStateView multiStateView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView tvTitle;

  private ActivityTopicDetailBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull ConstraintLayout clContent, @NonNull FrameLayout flCollaps, @NonNull ImageView ivShare,
      @NonNull ImageView ivBack, @NonNull ImageView ivRight, @NonNull ImageView ivTitleImg,
      @NonNull RecyclerView rvContent, @NonNull SimpleMultiStateView multiStateView,
      @NonNull StatusBarView statusBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.flCollaps = flCollaps;
    this.ivShare = ivShare;
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.ivTitleImg = ivTitleImg;
    this.rvContent = rvContent;
    this.multiStateView = multiStateView;
    this.statusBar = statusBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Having no parent means nothing is attached, and the root's layout_ attributes get no
    // container layout params.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicDetailBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root. A given parent only supplies layout params
    // until addView below attaches the root, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_topic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicDetailBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it holds the ID whose view was null.
    int id;
    missingId: {
      id = 2131296639;
      ConstraintLayout clContent = (ConstraintLayout) rootView.findViewById(2131296639);
      if (clContent == null) {
        break missingId;
      }

      id = 2131296823;
      FrameLayout flCollaps = (FrameLayout) rootView.findViewById(2131296823);
      if (flCollaps == null) {
        break missingId;
      }

      id = 2131297033;
      ImageView ivShare = (ImageView) rootView.findViewById(2131297033);
      if (ivShare == null) {
        break missingId;
      }

      id = 2131297052;
      ImageView ivBack = (ImageView) rootView.findViewById(2131297052);
      if (ivBack == null) {
        break missingId;
      }

      id = 2131297173;
      ImageView ivRight = (ImageView) rootView.findViewById(2131297173);
      if (ivRight == null) {
        break missingId;
      }

      id = 2131297197;
      ImageView ivTitleImg = (ImageView) rootView.findViewById(2131297197);
      if (ivTitleImg == null) {
        break missingId;
      }

      id = 2131297737;
      RecyclerView rvContent = (RecyclerView) rootView.findViewById(2131297737);
      if (rvContent == null) {
        break missingId;
      }

      // The root is cast without findViewById, so id is not updated and no null check is needed. A
      // root of another type fails here with ClassCastException.
      SimpleMultiStateView multiStateView = (SimpleMultiStateView) rootView;

      id = 2131297948;
      StatusBarView statusBar = (StatusBarView) rootView.findViewById(2131297948);
      if (statusBar == null) {
        break missingId;
      }

      // This ID comes from the com.lorvivik.libumeng resource class instead of the app's own R.
      // findViewById matches by value, so it finds a view only if the layout uses that same ID.
      id = com.lorvivik.libumeng.R.id.tv_title;
      // The cast means the view found under this ID must be a TextView.
      TextView tvTitle = (TextView) rootView.findViewById(com.lorvivik.libumeng.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as multiStateView.
      return new ActivityTopicDetailBinding((SimpleMultiStateView) rootView, clContent, flCollaps,
          ivShare, ivBack, ivRight, ivTitleImg, rvContent, multiStateView, statusBar, tvTitle);
    }
    // This is reached only through a break. For example, if the rvContent lookup returns null, id
    // holds that lookup's ID and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
