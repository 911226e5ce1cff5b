/*
 * Binds the header_fragment_community_recommend_list layout: a ConstraintLayout root holding a
 * banner, a topics frame, a RecyclerView, two title texts, two RTextView tabs and an RView
 * divider. inflate builds the tree and passes it to bind, which looks up eight ids in a fixed
 * order and stops at the first one not found. The holder is built only after every lookup
 * succeeds, so each public field is non-null once an instance exists.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.UnderlineTextView;
import com.youth.banner.Banner;

public final class HeaderFragmentCommunityRecommendListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id banner. Several field names below differ from their ids; for example,
   * topicsLayout comes from fl_topics and dividerView from view_divider.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout topicsLayout;

  @NonNull
  public final RecyclerView recommendList;

  @NonNull
  public final UnderlineTextView underlineTitle;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RTextView recentTab;

  @NonNull
  public final RTextView recommendPostTab;

  @NonNull
  public final RView dividerView;

  /**
   * Argument order matches the lookup order in bind, which calls this only after all eight views
   * are found.
   */
  private HeaderFragmentCommunityRecommendListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner banner, @NonNull FrameLayout topicsLayout, @NonNull RecyclerView recommendList,
      @NonNull UnderlineTextView underlineTitle, @NonNull TextView titleText,
      @NonNull RTextView recentTab, @NonNull RTextView recommendPostTab,
      @NonNull RView dividerView) {
    this.rootView = rootView;
    this.banner = banner;
    this.topicsLayout = topicsLayout;
    this.recommendList = recommendList;
    this.underlineTitle = underlineTitle;
    this.titleText = titleText;
    this.recentTab = recentTab;
    this.recommendPostTab = recommendPostTab;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderFragmentCommunityRecommendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderFragmentCommunityRecommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_fragment_community_recommend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderFragmentCommunityRecommendListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The order of these checks decides which id is reported. If both title_text and tv_recent are
    // absent, the message names title_text because it is checked first.
    missingId: {
      id = R.id.banner;
      Banner banner = (Banner) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.fl_topics;
      FrameLayout topicsLayout = (FrameLayout) rootView.findViewById(id);
      if (topicsLayout == null) {
        break missingId;
      }

      id = R.id.recommend_list;
      RecyclerView recommendList = (RecyclerView) rootView.findViewById(id);
      if (recommendList == null) {
        break missingId;
      }

      id = R.id.underline_title;
      UnderlineTextView underlineTitle = (UnderlineTextView) rootView.findViewById(id);
      if (underlineTitle == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_recent;
      RTextView recentTab = (RTextView) rootView.findViewById(id);
      if (recentTab == null) {
        break missingId;
      }

      id = R.id.tv_recommend_post;
      RTextView recommendPostTab = (RTextView) rootView.findViewById(id);
      if (recommendPostTab == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // findViewById searches the whole subtree, so each view may sit at any depth under the root,
      // not only as a direct child.
      RView dividerView = (RView) rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type that still holds
      // all eight ids passes the lookups and then fails with ClassCastException.
      return new HeaderFragmentCommunityRecommendListBinding((ConstraintLayout) rootView, banner,
          topicsLayout, recommendList, underlineTitle, titleText, recentTab, recommendPostTab,
          dividerView);
    }
    // Reached only through a break, with id holding the last value assigned before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
