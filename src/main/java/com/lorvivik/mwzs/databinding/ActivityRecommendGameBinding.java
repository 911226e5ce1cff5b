/*
 * Gives typed access to the six views of R.layout.activity_recommend_game, whose root is a
 * LinearLayout. inflate builds the layout, optionally adds it to a parent, and hands the root to
 * bind. bind finds each view by id in field order, then either returns a complete binding or
 * throws, naming the first id it could not find.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.StatusBarView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityRecommendGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RTextView etSearch;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so every instance comes from bind with all six lookups already confirmed non-null.
   */
  private ActivityRecommendGameBinding(@NonNull LinearLayout rootView,
      @NonNull RTextView etSearch, @NonNull MagicIndicator magicIndicator,
      @NonNull ImageView imageView, @NonNull StatusBarView statusBarView,
      @NonNull ConstraintLayout top, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.magicIndicator = magicIndicator;
    this.imageView = imageView;
    this.statusBarView = statusBarView;
    this.top = top;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommendGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // casts; the parent is still used for layout params.
    View root = inflater.inflate(R.layout.activity_recommend_game, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendGameBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The id constant comes from another package's R class; findViewById only needs the integer
      // to match the id set on a view in this tree.
      id = com.aefyr.sai.R.id.et_search;
      RTextView etSearch = rootView.findViewById(com.aefyr.sai.R.id.et_search);
      if (etSearch == null) {
        break missingId;
      }

      id = 2131296970;
      MagicIndicator magicIndicator = rootView.findViewById(2131296970);
      if (magicIndicator == null) {
        break missingId;
      }

      id = 2131297033;
      ImageView imageView = rootView.findViewById(2131297033);
      if (imageView == null) {
        break missingId;
      }

      id = 2131297948;
      StatusBarView statusBarView = rootView.findViewById(2131297948);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = rootView.findViewById(R.id.top);
      if (top == null) {
        break missingId;
      }

      id = 2131298906;
      ViewPager viewPager = rootView.findViewById(2131298906);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every lookup succeeds, and throws
      // ClassCastException if the inflated root is another type.
      return new ActivityRecommendGameBinding((LinearLayout) rootView, etSearch, magicIndicator,
          imageView, statusBarView, top, viewPager);
    }
    // For example, if top is missing, etSearch through statusBarView were found, so id was last
    // set to R.id.top and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
