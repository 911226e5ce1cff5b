/*
 * Binds the views of the fragment_main_rank layout, whose top view is a SimpleMultiStateView, to
 * typed non-null fields. inflate inflates the layout and hands its root to bind. bind looks up
 * each child by id in order and throws with the resource name of the first one that is missing.
 * The root appears twice: once as rootView and once as stateView.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.StatusBarView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class FragmentMainRankBinding implements ViewBinding {
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final View viewFirst;

  @NonNull
  public final View viewSecond;

  /**
   * A LinearLayoutCompat found by id inside the tree. It is a separate view from rootView, despite
   * the name.
   */
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final RecyclerView listView;

  /**
   * Taken from the root itself, not searched for, so it is never the subject of a missing-view
   * error.
   */
  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final RTextView textAction;

  @NonNull
  public final ViewPager viewPager;

  private FragmentMainRankBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView imageFirst, @NonNull ImageView imageSecond,
      @NonNull View viewFirst, @NonNull View viewSecond, @NonNull LinearLayoutCompat root,
      @NonNull RecyclerView listView, @NonNull SimpleMultiStateView stateView,
      @NonNull StatusBarView statusBar, @NonNull RTextView textAction,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.viewFirst = viewFirst;
    this.viewSecond = viewSecond;
    this.root = root;
    this.listView = listView;
    this.stateView = stateView;
    this.statusBar = statusBar;
    this.textAction = textAction;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, and a parent, if given, only supplies layout
    // params. attachToParent set to true needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_main_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainRankBinding bind(@NonNull View rootView) {
    // Records the id being tried, so the code after the labeled block can report which lookup
    // failed.
    int id;
    missingId: {
      id = 2131296379;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131297082;
      ImageView imageFirst = rootView.findViewById(id);
      if (imageFirst == null) {
        break missingId;
      }

      id = 2131297135;
      ImageView imageSecond = rootView.findViewById(id);
      if (imageSecond == null) {
        break missingId;
      }

      id = 2131297637;
      View viewFirst = rootView.findViewById(id);
      if (viewFirst == null) {
        break missingId;
      }

      id = 2131297640;
      View viewSecond = rootView.findViewById(id);
      if (viewSecond == null) {
        break missingId;
      }

      // The id comes from the R class of the com.lorvivik.libumeng package, not the app's own. The
      // lookup succeeds only if the inflated tree holds a view with that id.
      id = com.lorvivik.libumeng.R.id.root;
      LinearLayoutCompat root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = 2131297780;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // Casts without a lookup or null check. A root of another type fails with a
      // ClassCastException, not the missing-view exception.
      SimpleMultiStateView stateView = (SimpleMultiStateView) rootView;

      id = 2131297948;
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = 2131298653;
      RTextView textAction = rootView.findViewById(id);
      if (textAction == null) {
        break missingId;
      }

      id = 2131298906;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView and stateView point to one object, so getRoot() and stateView return the same
      // instance.
      return new FragmentMainRankBinding((SimpleMultiStateView) rootView, appBar, imageFirst,
          imageSecond, viewFirst, viewSecond, root, listView, stateView, statusBar, textAction,
          viewPager);
    }
    // The resource name of the last id tried is added to the message of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
