/*
 * Holds direct references to the views of the activity_game_category layout, so callers reach them
 * through fields instead of repeated lookups. Both inflate overloads inflate that layout and pass
 * the new view to bind. bind looks up each of the 27 required child views by id in a fixed order
 * and passes them, with the root, to the private constructor. The root must be a LinearLayout and
 * every listed view must exist, or bind throws instead of returning a partly filled binding. All
 * fields are final, so a binding stays tied to the one view tree it was bound from.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.SLRefreshLayout;
import com.lorvivik.mwzs.ui.witget.StatusBarView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

/**
 * Instances come only from bind, because the constructor is private. bind checks every lookup
 * before it calls the constructor, so each public field is non-null once the binding exists.
 */
public final class ActivityGameCategoryBinding implements ViewBinding {
  /**
   * The root view, exposed only through getRoot. bind fills it by casting the view it was given,
   * so it is that same object.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerDrawer;

  @NonNull
  public final View dividerDrawerBottom;

  @NonNull
  public final View dividerDrawerVertical;

  /**
   * Found under the root like the other fields, so the drawer is a descendant of rootLayout, not
   * the root itself.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final HorizontalScrollView categoryScroll;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final RecyclerView recyclerFirst;

  @NonNull
  public final SLRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerSecond;

  @NonNull
  public final RecyclerView recyclerThird;

  @NonNull
  public final RecyclerView recyclerFourth;

  @NonNull
  public final SimpleMultiStateView multiStateView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RTextView firstTab;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final RTextView secondTab;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final ShadowLayout shadowLayout;

  /**
   * Only stores the views it is given, in parameter order, with no lookups or null checks of its
   * own. Correctness depends on bind having already found each view.
   */
  private ActivityGameCategoryBinding(@NonNull LinearLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull View divider,
      @NonNull View dividerDrawer, @NonNull View dividerDrawerBottom,
      @NonNull View dividerDrawerVertical, @NonNull DrawerLayout drawerLayout,
      @NonNull HorizontalScrollView categoryScroll, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull LinearLayout filterLayout, @NonNull RecyclerView recyclerFirst,
      @NonNull SLRefreshLayout refreshLayout, @NonNull RecyclerView recyclerSecond,
      @NonNull RecyclerView recyclerThird, @NonNull RecyclerView recyclerFourth,
      @NonNull SimpleMultiStateView multiStateView, @NonNull StatusBarView statusBar,
      @NonNull TextView titleText, @NonNull RTextView firstTab, @NonNull TextView secondText,
      @NonNull RTextView secondTab, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull TextView tvTop, @NonNull TextView fifthText, @NonNull ShadowLayout shadowLayout) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.dividerDrawer = dividerDrawer;
    this.dividerDrawerBottom = dividerDrawerBottom;
    this.dividerDrawerVertical = dividerDrawerVertical;
    this.drawerLayout = drawerLayout;
    this.categoryScroll = categoryScroll;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.filterLayout = filterLayout;
    this.recyclerFirst = recyclerFirst;
    this.refreshLayout = refreshLayout;
    this.recyclerSecond = recyclerSecond;
    this.recyclerThird = recyclerThird;
    this.recyclerFourth = recyclerFourth;
    this.multiStateView = multiStateView;
    this.statusBar = statusBar;
    this.titleText = titleText;
    this.firstTab = firstTab;
    this.secondText = secondText;
    this.secondTab = secondTab;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.tvTop = tvTop;
    this.fifthText = fifthText;
    this.shadowLayout = shadowLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view the binding was built from. After inflate with attachToParent false, the
    // caller must still add this view to a parent or set it as content before it is shown.
    return rootLayout;
  }

  @NonNull
  public static ActivityGameCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With a non-null parent, LayoutInflater still uses
    // it to build layout params for root. Attaching is done by hand below, so bind receives the
    // same root object in both cases.
    View root = inflater.inflate(R.layout.activity_game_category, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching. If a view is missing, the exception is raised after root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout holding all the required ids, not only one
   * made by inflate. findViewById searches the root and its descendants and returns the first
   * match.
   */
  @NonNull
  public static ActivityGameCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // For example, if contentLayout and divider are found but dividerDrawer is not, control jumps
    // out with id equal to R.id.dividerDrawer. That id's resource name is what goes into the
    // message.
    missingId: {
      // id is set before each lookup, never after, so at a break it still holds the id of the view
      // that was just found missing.
      id = 2131296546;
      // The generic findViewById result is cast to the declared type at the assignment. A view
      // with this id but of another class throws ClassCastException here rather than yielding
      // null.
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerDrawer;
      View dividerDrawer = rootView.findViewById(id);
      if (dividerDrawer == null) {
        break missingId;
      }

      id = R.id.dividerDrawerBottom;
      View dividerDrawerBottom = rootView.findViewById(id);
      if (dividerDrawerBottom == null) {
        break missingId;
      }

      id = R.id.dividerDrawerVertical;
      View dividerDrawerVertical = rootView.findViewById(id);
      if (dividerDrawerVertical == null) {
        break missingId;
      }

      id = 2131296732;
      DrawerLayout drawerLayout = rootView.findViewById(id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = 2131296927;
      HorizontalScrollView categoryScroll = rootView.findViewById(id);
      if (categoryScroll == null) {
        break missingId;
      }

      id = 2131297082;
      ImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131297121;
      ImageView secondImage = rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131297163;
      ImageView thirdImage = rootView.findViewById(id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131297249;
      LinearLayout filterLayout = rootView.findViewById(id);
      if (filterLayout == null) {
        break missingId;
      }

      id = 2131297633;
      RecyclerView recyclerFirst = rootView.findViewById(id);
      if (recyclerFirst == null) {
        break missingId;
      }

      id = 2131297642;
      SLRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131297710;
      RecyclerView recyclerSecond = rootView.findViewById(id);
      if (recyclerSecond == null) {
        break missingId;
      }

      id = 2131297711;
      RecyclerView recyclerThird = rootView.findViewById(id);
      if (recyclerThird == null) {
        break missingId;
      }

      id = 2131297716;
      RecyclerView recyclerFourth = rootView.findViewById(id);
      if (recyclerFourth == null) {
        break missingId;
      }

      id = 2131297939;
      SimpleMultiStateView multiStateView = rootView.findViewById(id);
      if (multiStateView == null) {
        break missingId;
      }

      id = 2131297948;
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      // Lookups follow the written order, not the numeric order of the ids. titleText is checked
      // before firstTab, so if both are missing the message names titleText.
      id = 2131298237;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298095;
      RTextView firstTab = rootView.findViewById(id);
      if (firstTab == null) {
        break missingId;
      }

      id = 2131298110;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131298125;
      RTextView secondTab = rootView.findViewById(id);
      if (secondTab == null) {
        break missingId;
      }

      id = 2131298132;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131298133;
      TextView fourthText = rootView.findViewById(id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.tvTop;
      TextView tvTop = rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }

      id = 2131298149;
      TextView fifthText = rootView.findViewById(id);
      if (fifthText == null) {
        break missingId;
      }

      id = 2131298898;
      ShadowLayout shadowLayout = rootView.findViewById(id);
      if (shadowLayout == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The cast throws ClassCastException
      // if the layout's root is not a LinearLayout.
      return new ActivityGameCategoryBinding((LinearLayout) rootView, contentLayout, divider,
          dividerDrawer, dividerDrawerBottom, dividerDrawerVertical, drawerLayout, categoryScroll,
          firstImage, secondImage, thirdImage, filterLayout, recyclerFirst, refreshLayout,
          recyclerSecond, recyclerThird, recyclerFourth, multiStateView, statusBar, titleText,
          firstTab, secondText, secondTab, thirdText, fourthText, tvTop, fifthText, shadowLayout);
    }
    // Turns the stored id into its full resource name, so the message names the view rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null, so callers of bind and of either inflate get a complete binding or
    // an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
