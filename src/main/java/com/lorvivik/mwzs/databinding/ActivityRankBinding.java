/*
 * Gives typed access to the views of the activity_rank layout, whose root is itself a
 * SimpleMultiStateView holding an image, a relative container, a list, a status bar view, a label
 * and a view pager. Inflating creates the tree and delegates to bind, which looks up each child by
 * id and throws with the resource name of the first one missing. The stateLayout field is not a
 * child lookup but the root view itself, so stateLayout and getRoot return the same object.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.StatusBarView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class ActivityRankBinding implements ViewBinding {
  /**
   * Typed SimpleMultiStateView because the layout's root is that class; stateLayout refers to this
   * same instance.
   */
  @NonNull
  private final SimpleMultiStateView rootLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SimpleMultiStateView stateLayout;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this; rootLayout and stateLayout receive the same view, so changing the state
   * through either field affects the root.
   */
  private ActivityRankBinding(@NonNull SimpleMultiStateView rootLayout,
      @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout,
      @NonNull RecyclerView recyclerView, @NonNull SimpleMultiStateView stateLayout,
      @NonNull StatusBarView statusBar, @NonNull TextView textView, @NonNull ViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.relativeLayout = relativeLayout;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
    this.statusBar = statusBar;
    this.textView = textView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the root SimpleMultiStateView itself; adding it to
    // the parent happens separately below.
    View root = inflater.inflate(R.layout.activity_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Six children are looked up; any null jumps to the error path with id still set to that
    // child's id.
    missingId: {
      id = 2131297121;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131297328;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131297780;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // There is no lookup and no null check here: the root is reused directly, and a root that is
      // not a SimpleMultiStateView throws ClassCastException at this line.
      SimpleMultiStateView stateLayout = (SimpleMultiStateView) rootView;

      id = 2131297948;
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = 2131298237;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = 2131298906;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityRankBinding((SimpleMultiStateView) rootView, imageView, relativeLayout,
          recyclerView, stateLayout, statusBar, textView, viewPager);
    }
    // Reached only on a break, so id is always the last id assigned before a failed lookup and
    // never the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
