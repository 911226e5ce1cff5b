/*
 * Binds the activity_integral_shop layout, rooted at a SimpleMultiStateView, to typed fields for a
 * tab indicator, a view pager, three images, a status bar, a title, an action text and a
 * background view. bind walks the required IDs in order and breaks out of a labelled block at the
 * first lookup that returns null, then throws with that ID's resource name. The binding is built
 * only when all lookups pass. The inflate overloads feed their newly inflated root into the same
 * bind, and stateView is simply the root, not a separate lookup.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.StatusBarView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityIntegralShopBinding implements ViewBinding {
  /**
   * Must be a SimpleMultiStateView, because bind casts the given view to it without checking.
   */
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RTextView actionText;

  @NonNull
  public final RView backgroundView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * stateView and rootView arrive as the same instance; the remaining views come from findViewById
   * on the root.
   */
  private ActivityIntegralShopBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull MagicIndicator tabIndicator, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull SimpleMultiStateView stateView, @NonNull StatusBarView statusBar,
      @NonNull TextView titleText, @NonNull RTextView actionText, @NonNull RView backgroundView,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabIndicator = tabIndicator;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.stateView = stateView;
    this.statusBar = statusBar;
    this.titleText = titleText;
    this.actionText = actionText;
    this.backgroundView = backgroundView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntegralShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntegralShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root even when a parent is given,
    // so bind sees the SimpleMultiStateView rather than the parent.
    View root = inflater.inflate(R.layout.activity_integral_shop, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntegralShopBinding bind(@NonNull View rootView) {
    // Holds the most recent ID looked up; after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.tab_indicator;
      MagicIndicator tabIndicator = rootView.findViewById(id);
      if (tabIndicator == null) {
        break missingId;
      }

      // firstImage, secondImage and thirdImage map to top_image, iv_icon and fourth_image. Further
      // down, actionText maps to third_action_text and backgroundView to view_bg.
      id = R.id.top_image;
      ImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView secondImage = rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.fourth_image;
      ImageView thirdImage = rootView.findViewById(id);
      if (thirdImage == null) {
        break missingId;
      }

      // Taken from the root by a cast, with no ID check. id still holds the fourth_image ID, and
      // no break can happen at this step.
      SimpleMultiStateView stateView = (SimpleMultiStateView) rootView;

      id = R.id.status_bar;
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.third_action_text;
      RTextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.view_bg;
      RView backgroundView = rootView.findViewById(id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityIntegralShopBinding((SimpleMultiStateView) rootView, tabIndicator,
          firstImage, secondImage, thirdImage, stateView, statusBar, titleText, actionText,
          backgroundView, viewPager);
    }
    // Example: if tab_indicator is absent, the very first check breaks with id set to
    // R.id.tab_indicator, and the message names that ID in its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
