/*
 * Binds the activity_up_topic_detail layout, whose root is a SimpleMultiStateView, to one typed
 * final field per required view. Both inflate overloads inflate the layout without attaching it,
 * attach it themselves if asked, and pass the root to bind. bind looks each child up by id in a
 * fixed order and calls the private constructor only after every lookup succeeds, so a returned
 * binding never holds a null view. The first lookup that finds nothing ends the search with a
 * NullPointerException naming that resource. The root object is returned by getRoot and also
 * stored as multiStateView.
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

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ActivityUpTopicDetailBinding implements ViewBinding {
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView: bind casts the root instead of searching for a child.
   */
  @NonNull
  public final SimpleMultiStateView multiStateView;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final TextView titleView;

  private ActivityUpTopicDetailBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout,
      @NonNull ImageView firstImageView, @NonNull ImageView secondImageView,
      @NonNull RecyclerView recyclerView, @NonNull SimpleMultiStateView multiStateView,
      @NonNull StatusBarView statusBarView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.frameLayout = frameLayout;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.recyclerView = recyclerView;
    this.multiStateView = multiStateView;
    this.statusBarView = statusBarView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params. If attachToParent
    // is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_up_topic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpTopicDetailBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it names exactly the view that was
    // absent.
    int id;
    // A break leaves this block at the first absent view and skips the later lookups, so at most
    // one missing id is reported.
    missingId: {
      id = 2131296639;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = 2131296823;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131297033;
      ImageView firstImageView = rootView.findViewById(id);
      if (firstImageView == null) {
        break missingId;
      }

      id = 2131297197;
      ImageView secondImageView = rootView.findViewById(id);
      if (secondImageView == null) {
        break missingId;
      }

      id = 2131297737;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a SimpleMultiStateView, and that
      // happens before the status bar and title are looked up.
      SimpleMultiStateView multiStateView = (SimpleMultiStateView) rootView;

      id = 2131297948;
      StatusBarView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      // This id comes from the com.lorvivik.libumeng R class, unlike the other lookups.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityUpTopicDetailBinding((SimpleMultiStateView) rootView, constraintLayout,
          frameLayout, firstImageView, secondImageView, recyclerView, multiStateView, statusBarView,
          titleView);
    }
    // getResourceName turns the numeric id into its full resource name for the message; if the id
    // is not a known resource it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
