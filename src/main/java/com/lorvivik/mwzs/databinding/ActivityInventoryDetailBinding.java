/*
 * Binds the views of the activity_inventory_detail layout, whose root is a SimpleMultiStateView,
 * to typed final fields. An inflate overload creates the view tree and passes it to bind, which
 * resolves each required view by id in declaration order and builds the binding through the
 * private constructor only when all are present. The root view doubles as stateView, so getRoot
 * and stateView return one object. Most ids come from this app's R; titleLabel is looked up with
 * an id from the libumeng module's R. The first id that cannot be found is named in a
 * NullPointerException and no binding is returned.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.StatusBarView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Each public field is final and set once in the constructor, so the views a binding refers to
 * cannot change after bind returns.
 */
public final class ActivityInventoryDetailBinding implements ViewBinding {
  /**
   * Also the view bind receives; bind casts it, so the layout root has to be a
   * SimpleMultiStateView or binding fails with ClassCastException before the binding is built.
   */
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final FrameLayout bannerFrame;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final ImageView filterImage;

  @NonNull
  public final ImageView sortImage;

  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final RecyclerView historyList;

  /**
   * Same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final StatusBarView statusBar;

  /**
   * Looked up by this app's R.id.title_text, unlike titleLabel, which uses the libumeng module's
   * tv_title id; both are separate fields even if they resolve to views of the same type.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final RTextView primaryButton;

  @NonNull
  public final RTextView secondaryButton;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RTextView filterButton;

  @NonNull
  public final RTextView sortButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView totalText;

  /**
   * Set from the lookup of com.lorvivik.libumeng.R.id.tv_title, the last id bind checks.
   */
  @NonNull
  public final TextView titleLabel;

  /**
   * Private so instances come only from bind, which passes every argument after its null check;
   * argument order must match the field order bind uses when calling it.
   */
  private ActivityInventoryDetailBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout topFrame,
      @NonNull FrameLayout bottomFrame, @NonNull FrameLayout contentFrame,
      @NonNull FrameLayout overlayFrame, @NonNull FrameLayout bannerFrame,
      @NonNull CircleImageView avatarImage, @NonNull ImageView backImage,
      @NonNull ImageView moreImage, @NonNull ImageView searchImage,
      @NonNull ImageView filterImage, @NonNull ImageView sortImage,
      @NonNull CircleImageView userAvatar, @NonNull ImageView badgeImage,
      @NonNull ImageView closeImage, @NonNull LinearLayout summaryLayout,
      @NonNull RecyclerView itemList, @NonNull RecyclerView historyList,
      @NonNull SimpleMultiStateView stateView, @NonNull StatusBarView statusBar,
      @NonNull TextView titleText, @NonNull RTextView primaryButton,
      @NonNull RTextView secondaryButton, @NonNull TextView countText,
      @NonNull RTextView filterButton, @NonNull RTextView sortButton,
      @NonNull TextView subtitleText, @NonNull TextView valueText, @NonNull TextView dateText,
      @NonNull TextView totalText, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.contentLayout = contentLayout;
    this.topFrame = topFrame;
    this.bottomFrame = bottomFrame;
    this.contentFrame = contentFrame;
    this.overlayFrame = overlayFrame;
    this.bannerFrame = bannerFrame;
    this.avatarImage = avatarImage;
    this.backImage = backImage;
    this.moreImage = moreImage;
    this.searchImage = searchImage;
    this.filterImage = filterImage;
    this.sortImage = sortImage;
    this.userAvatar = userAvatar;
    this.badgeImage = badgeImage;
    this.closeImage = closeImage;
    this.summaryLayout = summaryLayout;
    this.itemList = itemList;
    this.historyList = historyList;
    this.stateView = stateView;
    this.statusBar = statusBar;
    this.titleText = titleText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.countText = countText;
    this.filterButton = filterButton;
    this.sortButton = sortButton;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.dateText = dateText;
    this.totalText = totalText;
    this.titleLabel = titleLabel;
  }

  /**
   * Returns the SimpleMultiStateView type rather than plain View, so callers can use it as a state
   * view without casting.
   */
  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflated root gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to inflate for LayoutParams, but attachToRoot stays false so the root is
    // added, if at all, only by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_inventory_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the view is already in the parent if binding then fails.
    return bind(root);
  }

  /**
   * Accepts an already inflated view, e.g. one set as content elsewhere; it does not inflate
   * anything itself.
   */
  @NonNull
  public static ActivityInventoryDetailBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out here with id unchanged, so the throw below reports exactly
    // the first missing view in lookup order.
    missingId: {
      // findViewById searches rootView and all its descendants, so these views may sit at any
      // depth under the root.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.top_frame;
      FrameLayout topFrame = rootView.findViewById(id);
      if (topFrame == null) {
        break missingId;
      }

      id = R.id.bottom_frame;
      FrameLayout bottomFrame = rootView.findViewById(id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.overlay_frame;
      FrameLayout overlayFrame = rootView.findViewById(id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.banner_frame;
      FrameLayout bannerFrame = rootView.findViewById(id);
      if (bannerFrame == null) {
        break missingId;
      }

      // avatarImage and userAvatar are both CircleImageView, found by the different ids
      // avatar_image and user_avatar.
      id = R.id.avatar_image;
      CircleImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.back_image;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.more_image;
      ImageView moreImage = rootView.findViewById(id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.search_image;
      ImageView searchImage = rootView.findViewById(id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.filter_image;
      ImageView filterImage = rootView.findViewById(id);
      if (filterImage == null) {
        break missingId;
      }

      id = R.id.sort_image;
      ImageView sortImage = rootView.findViewById(id);
      if (sortImage == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      CircleImageView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = rootView.findViewById(id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.close_image;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.summary_layout;
      LinearLayout summaryLayout = rootView.findViewById(id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.id.item_list;
      RecyclerView itemList = rootView.findViewById(id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.history_list;
      RecyclerView historyList = rootView.findViewById(id);
      if (historyList == null) {
        break missingId;
      }

      // No lookup is needed for stateView; the root itself is cast, and it is not null-checked
      // because bind receives it as a NonNull argument.
      SimpleMultiStateView stateView = (SimpleMultiStateView) rootView;

      // The lookups resume after the cast, so id still names the right view if any later one is
      // missing.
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

      id = R.id.primary_button;
      RTextView primaryButton = rootView.findViewById(id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      RTextView secondaryButton = rootView.findViewById(id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.filter_button;
      RTextView filterButton = rootView.findViewById(id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.sort_button;
      RTextView sortButton = rootView.findViewById(id);
      if (sortButton == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = rootView.findViewById(id);
      if (totalText == null) {
        break missingId;
      }

      // This id comes from the R class of the com.lorvivik.libumeng module, not from this app's R.
      // The layout must use that library's tv_title id for this lookup to succeed.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView titleLabel = rootView.findViewById(id);
      if (titleLabel == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups returned non-null, which is why every field can
      // be treated as present.
      return new ActivityInventoryDetailBinding((SimpleMultiStateView) rootView, appBarLayout,
          collapsingToolbar, contentLayout, topFrame, bottomFrame, contentFrame, overlayFrame,
          bannerFrame, avatarImage, backImage, moreImage, searchImage, filterImage, sortImage,
          userAvatar, badgeImage, closeImage, summaryLayout, itemList, historyList, stateView,
          statusBar, titleText, primaryButton, secondaryButton, countText, filterButton, sortButton,
          subtitleText, valueText, dateText, totalText, titleLabel);
    }
    // id holds the failed lookup; e.g. if history_list were absent, getResourceName would give a
    // name ending in id/history_list and the message would carry it.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding reports the problem as NullPointerException rather than returning null, so callers
    // never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
