/*
 * Gives typed, non-null access to the views of the inventory select-game layout. Both inflate
 * overloads end in bind. bind looks up each required view under the root by resource id. If a view
 * is absent it throws a NullPointerException naming that id; otherwise it stores every view in a
 * final field of the returned binding.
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

public final class ActivityInventorySelectGameBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final RTextView etSearch;

  @NonNull public final MagicIndicator magicIndicator;

  @NonNull public final ImageView back;

  @NonNull public final StatusBarView statusBar;

  @NonNull public final ConstraintLayout top;

  @NonNull public final RTextView tvSee;

  @NonNull public final ViewPager viewPager;

  private ActivityInventorySelectGameBinding(@NonNull LinearLayout rootView,
      @NonNull RTextView etSearch, @NonNull MagicIndicator magicIndicator,
      @NonNull ImageView back, @NonNull StatusBarView statusBar,
      @NonNull ConstraintLayout top, @NonNull RTextView tvSee, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.magicIndicator = magicIndicator;
    this.back = back;
    this.statusBar = statusBar;
    this.top = top;
    this.tvSee = tvSee;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventorySelectGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_ attributes are not turned into layout params,
    // and the returned root is not attached to any view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventorySelectGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater uses parent only to build the root's layout
    // params, and the optional add happens just below. A null parent with attachToParent true
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_inventory_select_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventorySelectGameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Any failed lookup breaks out to the error path with id still holding the missing view's id.
    // Only the first missing view in this order is reported, even if several are absent.
    missingId: {
      id = com.aefyr.sai.R.id.et_search;
      RTextView etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = 2131296970;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = 2131297033;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = 2131297948;
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = 2131298361;
      RTextView tvSee = rootView.findViewById(id);
      if (tvSee == null) {
        break missingId;
      }

      id = 2131298906;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // This is reached only when all seven lookups succeed. The cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ActivityInventorySelectGameBinding((LinearLayout) rootView, etSearch,
          magicIndicator, back, statusBar, top, tvSee, viewPager);
    }
    // getResourceName turns the int id into its package:type/entry name for the message. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
