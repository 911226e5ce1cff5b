/*
 * Binds the four required children of the fragment_main_today layout to typed fields. inflate
 * inflates the layout and hands the root to bind. bind looks up the children in order and throws
 * with the resource name of the first one that is missing. It then wraps the LinearLayout root
 * together with the found views.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorvivik.mwzs.R;

public final class FragmentMainTodayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  /**
   * Typed as plain View, so any view class under this id passes the lookup.
   */
  @NonNull
  public final View viewDivider;

  /**
   * The ViewPager that the fragment pages through. Its adapter is set elsewhere, not by this
   * binding.
   */
  @NonNull
  public final ViewPager viewPager;

  private FragmentMainTodayBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageLeft,
      @NonNull ImageView imageRight, @NonNull View viewDivider, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.viewDivider = viewDivider;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params, and attaching happens afterward only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainTodayBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so the failure path can name the missing view.
    int id;
    missingId: {
      // Checks run in the same order as the constructor's arguments, so the first absent view
      // stops the rest from being searched.
      id = 2131297082;
      ImageView imageLeft = rootView.findViewById(id);
      if (imageLeft == null) {
        break missingId;
      }

      id = 2131297163;
      ImageView imageRight = rootView.findViewById(id);
      if (imageRight == null) {
        break missingId;
      }

      id = 2131297637;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      id = 2131298906;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout. If it is another type, this cast throws even though all
      // four children were found.
      return new FragmentMainTodayBinding((LinearLayout) rootView, imageLeft, imageRight,
          viewDivider, viewPager);
    }
    // Names the missing view by its full resource name, then throws NullPointerException instead
    // of returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
