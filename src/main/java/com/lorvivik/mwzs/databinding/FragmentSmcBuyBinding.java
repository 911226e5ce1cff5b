/*
 * Inflates the SMC buy fragment layout and binds its required views into typed fields. The layout
 * is a FrameLayout holding a scroll view with header images, an avatar, two lists, several text
 * fields and two styled buttons. The inflate methods build R.layout.fragment_smc_buy and call
 * bind. bind resolves twenty-three required views by id in field order and throws with the name of
 * the first one missing. Every field is final and is set once in the private constructor, which
 * only bind calls.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.ObservableScrollView;
import com.lorvivik.mwzs.ui.witget.StatusBarView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentSmcBuyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as CircleImageView, so the view at avatar_image must be that class or a subclass;
   * otherwise the generic findViewById assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView dividerImage;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final ImageView topBgImage;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * Found under R.id.recycler_view, while the second list, recordList, uses R.id.record_list.
   */
  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final ObservableScrollView scrollView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView coinTitleText;

  /**
   * buyButton and actionButton are both RTextView instances, found under separate ids.
   */
  @NonNull
  public final RTextView buyButton;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final RTextView actionButton;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView limitText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final ImageView badgeImage;

  private FragmentSmcBuyBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView avatarImage, @NonNull ImageView coverImage,
      @NonNull ImageView dividerImage, @NonNull ImageView topImage, @NonNull ImageView topBgImage,
      @NonNull LinearLayout infoLayout, @NonNull RecyclerView itemList,
      @NonNull FrameLayout contentLayout, @NonNull RecyclerView recordList,
      @NonNull ObservableScrollView scrollView, @NonNull StatusBarView statusBar,
      @NonNull TextView nameText, @NonNull TextView coinTitleText, @NonNull RTextView buyButton,
      @NonNull TextView priceText, @NonNull TextView balanceText, @NonNull TextView timeText,
      @NonNull RTextView actionButton, @NonNull TextView descText, @NonNull TextView countText,
      @NonNull TextView limitText, @NonNull TextView tipText, @NonNull ImageView badgeImage) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.dividerImage = dividerImage;
    this.topImage = topImage;
    this.topBgImage = topBgImage;
    this.infoLayout = infoLayout;
    this.itemList = itemList;
    this.contentLayout = contentLayout;
    this.recordList = recordList;
    this.scrollView = scrollView;
    this.statusBar = statusBar;
    this.nameText = nameText;
    this.coinTitleText = coinTitleText;
    this.buyButton = buyButton;
    this.priceText = priceText;
    this.balanceText = balanceText;
    this.timeText = timeText;
    this.actionButton = actionButton;
    this.descText = descText;
    this.countText = countText;
    this.limitText = limitText;
    this.tipText = tipText;
    this.badgeImage = badgeImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmcBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmcBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attaching during inflation, so the root rather than the parent is returned and bound.
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_smc_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmcBuyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Twenty-three lookups run in field order, and each sets id first. For example, if all views
    // through scroll_view exist but status_bar does not, the break leaves id as R.id.status_bar
    // and the error names it.
    missingId: {
      id = R.id.avatar_image;
      CircleImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      // coverImage is looked up under R.id.left_icon, the same id that
      // FragmentRecommendGameResultBinding uses for leftIcon. The field name and the id differ, so
      // renaming either side must keep them paired.
      id = R.id.left_icon;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_div;
      ImageView dividerImage = rootView.findViewById(id);
      if (dividerImage == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView topImage = rootView.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView topBgImage = rootView.findViewById(id);
      if (topBgImage == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView itemList = rootView.findViewById(id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.record_list;
      RecyclerView recordList = rootView.findViewById(id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ObservableScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_coin_title;
      TextView coinTitleText = rootView.findViewById(id);
      if (coinTitleText == null) {
        break missingId;
      }

      id = R.id.buy_button;
      RTextView buyButton = rootView.findViewById(id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.balance_text;
      TextView balanceText = rootView.findViewById(id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.action_button;
      RTextView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.limit_text;
      TextView limitText = rootView.findViewById(id);
      if (limitText == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = rootView.findViewById(id);
      if (badgeImage == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches field order. Swapping
      // two arguments of the same type, such as two TextViews, would still compile but bind the
      // wrong views.
      return new FragmentSmcBuyBinding((FrameLayout) rootView, avatarImage, coverImage,
          dividerImage, topImage, topBgImage, infoLayout, itemList, contentLayout, recordList,
          scrollView, statusBar, nameText, coinTitleText, buyButton, priceText, balanceText,
          timeText, actionButton, descText, countText, limitText, tipText, badgeImage);
    }
    // Reached only by a break; the id becomes its full resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
