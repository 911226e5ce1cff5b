/*
 * Gives typed access to the views of the framgent_mp_resource_info layout, whose root is a
 * NestedScrollView. A caller either inflates the layout with one of the inflate overloads, which
 * both end in bind, or passes an already inflated root straight to bind. bind looks up each
 * required child by id in a fixed order and wraps one included sub-layout in its own binding
 * class. It then hands everything to the private constructor, and because the fields are final
 * they keep those references for the life of the binding. If a looked-up view is absent, no
 * binding is created and the exception names the first missing id.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.ExpandableTextView;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind, because the constructor is private and bind is its only caller in
 * this class.
 */
public final class FramgentMpResourceInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same NestedScrollView here and as scrollView, so both
   * fields point at one object.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView expandCollapse;

  @NonNull
  public final ExpandableTextView descText;

  @NonNull
  public final RFrameLayout frameTop;

  @NonNull
  public final RFrameLayout frameMiddle;

  @NonNull
  public final RFrameLayout frameBottom;

  @NonNull
  public final RFrameLayout frameSide;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivRelate;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llActionBar;

  @NonNull
  public final RLinearLayout llFunction;

  /**
   * Holds a nested binding built over the included sub-layout that bind finds by id, not a plain
   * view. That sub-layout's children are reached through this object rather than through fields of
   * this class.
   */
  @NonNull
  public final ItemPostCreateResCollectBinding llResource;

  @NonNull
  public final RecyclerView rvGame;

  @NonNull
  public final RecyclerView rvPostImage;

  @NonNull
  public final RecyclerView rvRelationPost;

  /**
   * Holds the layout root itself rather than a child found by id, so it is the same object as
   * rootView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvBlackRelated;

  @NonNull
  public final TextView tvDetailExpandableText;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final RTextView tvDownloadButton;

  @NonNull
  public final TextView tvGameInfo;

  @NonNull
  public final MediumBoldTextView tvGameDesc;

  @NonNull
  public final TextView tvIllegalFeedbackContent;

  @NonNull
  public final MediumBoldTextView tvGameVersion;

  @NonNull
  public final MediumBoldTextView tvIllegalFeedback;

  @NonNull
  public final TextView tvPostDate;

  @NonNull
  public final TextView tvPostName;

  @NonNull
  public final TextView tvPostShareCount;

  @NonNull
  public final TextView tvPostSource;

  @NonNull
  public final TextView tvRatingTitle;

  @NonNull
  public final TextView tvUpdateTime;

  /**
   * Stores the references in the order bind passes them. Many parameters share a type, so swapping
   * two of the same type would still compile but would bind the wrong views.
   */
  private FramgentMpResourceInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull View dividerView, @NonNull ImageView expandCollapse,
      @NonNull ExpandableTextView descText,
      @NonNull RFrameLayout frameTop, @NonNull RFrameLayout frameMiddle,
      @NonNull RFrameLayout frameBottom, @NonNull RFrameLayout frameSide,
      @NonNull ImageView ivCover, @NonNull ImageView ivRelate,
      @NonNull ImageView ivBadge, @NonNull CircleImageView avatarImage,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llActionBar,
      @NonNull RLinearLayout llFunction, @NonNull ItemPostCreateResCollectBinding llResource,
      @NonNull RecyclerView rvGame, @NonNull RecyclerView rvPostImage,
      @NonNull RecyclerView rvRelationPost, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvBlackRelated, @NonNull TextView tvDetailExpandableText,
      @NonNull TextView tvCategoryName, @NonNull RTextView tvDownloadButton,
      @NonNull TextView tvGameInfo, @NonNull MediumBoldTextView tvGameDesc,
      @NonNull TextView tvIllegalFeedbackContent, @NonNull MediumBoldTextView tvGameVersion,
      @NonNull MediumBoldTextView tvIllegalFeedback, @NonNull TextView tvPostDate,
      @NonNull TextView tvPostName, @NonNull TextView tvPostShareCount,
      @NonNull TextView tvPostSource, @NonNull TextView tvRatingTitle,
      @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.expandCollapse = expandCollapse;
    this.descText = descText;
    this.frameTop = frameTop;
    this.frameMiddle = frameMiddle;
    this.frameBottom = frameBottom;
    this.frameSide = frameSide;
    this.ivCover = ivCover;
    this.ivRelate = ivRelate;
    this.ivBadge = ivBadge;
    this.avatarImage = avatarImage;
    this.llInfo = llInfo;
    this.llActionBar = llActionBar;
    this.llFunction = llFunction;
    this.llResource = llResource;
    this.rvGame = rvGame;
    this.rvPostImage = rvPostImage;
    this.rvRelationPost = rvRelationPost;
    this.scrollView = scrollView;
    this.tvBlackRelated = tvBlackRelated;
    this.tvDetailExpandableText = tvDetailExpandableText;
    this.tvCategoryName = tvCategoryName;
    this.tvDownloadButton = tvDownloadButton;
    this.tvGameInfo = tvGameInfo;
    this.tvGameDesc = tvGameDesc;
    this.tvIllegalFeedbackContent = tvIllegalFeedbackContent;
    this.tvGameVersion = tvGameVersion;
    this.tvIllegalFeedback = tvIllegalFeedback;
    this.tvPostDate = tvPostDate;
    this.tvPostName = tvPostName;
    this.tvPostShareCount = tvPostShareCount;
    this.tvPostSource = tvPostSource;
    this.tvRatingTitle = tvRatingTitle;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FramgentMpResourceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build layout parameters for
    // the root, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramgentMpResourceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. bind needs that root to search for the children and to cast it to NestedScrollView.
    View root = inflater.inflate(R.layout.framgent_mp_resource_info, parent, false);
    // When attaching is asked for, it is done by hand after inflation. If parent was given, the
    // root already received layout parameters generated from it during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of this layout, which is cast to NestedScrollView and searched for each
   * child. A view found under a required id must be of the type it is cast to, or the cast throws
   * ClassCastException.
   */
  @NonNull
  public static FramgentMpResourceInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block while id still holds the id just tried, so the code
    // after the block knows which view was absent. Lookups stop at the first failure, so only one
    // missing view is reported even when several are absent.
    missingId: {
      // Some ids are written as plain integers and others through R.id, and findViewById treats
      // both alike. Any value that matches no view in the layout leads to the exception after the
      // block.
      id = 2131296702;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.expand_collapse;
      ImageView expandCollapse = (ImageView) rootView.findViewById(id);
      if (expandCollapse == null) {
        break missingId;
      }

      id = 2131296787;
      ExpandableTextView descText = (ExpandableTextView) rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = 2131296832;
      RFrameLayout frameTop = (RFrameLayout) rootView.findViewById(id);
      if (frameTop == null) {
        break missingId;
      }

      id = 2131296841;
      RFrameLayout frameMiddle = (RFrameLayout) rootView.findViewById(id);
      if (frameMiddle == null) {
        break missingId;
      }

      id = 2131296842;
      RFrameLayout frameBottom = (RFrameLayout) rootView.findViewById(id);
      if (frameBottom == null) {
        break missingId;
      }

      id = 2131296848;
      RFrameLayout frameSide = (RFrameLayout) rootView.findViewById(id);
      if (frameSide == null) {
        break missingId;
      }

      id = 2131297122;
      ImageView ivCover = (ImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      // Found views are kept only in locals until every lookup has succeeded. A failure therefore
      // never leaves a partly filled binding behind.
      id = R.id.iv_relate;
      ImageView ivRelate = (ImageView) rootView.findViewById(id);
      if (ivRelate == null) {
        break missingId;
      }

      id = 2131297157;
      ImageView ivBadge = (ImageView) rootView.findViewById(id);
      if (ivBadge == null) {
        break missingId;
      }

      id = 2131297203;
      CircleImageView avatarImage = (CircleImageView) rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131297271;
      LinearLayout llInfo = (LinearLayout) rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = 2131297315;
      LinearLayout llActionBar = (LinearLayout) rootView.findViewById(id);
      if (llActionBar == null) {
        break missingId;
      }

      id = 2131297333;
      RLinearLayout llFunction = (RLinearLayout) rootView.findViewById(id);
      if (llFunction == null) {
        break missingId;
      }

      id = 2131297566;
      // The included sub-layout is first looked up as a plain View and null-checked. Only then is
      // it wrapped, because the nested binding's bind takes this view as its own root.
      View llResource = rootView.findViewById(id);
      if (llResource == null) {
        break missingId;
      }
      ItemPostCreateResCollectBinding binding_llResource = ItemPostCreateResCollectBinding.bind(llResource);

      id = 2131297731;
      RecyclerView rvGame = (RecyclerView) rootView.findViewById(id);
      if (rvGame == null) {
        break missingId;
      }

      id = 2131297745;
      RecyclerView rvPostImage = (RecyclerView) rootView.findViewById(id);
      if (rvPostImage == null) {
        break missingId;
      }

      id = 2131297771;
      RecyclerView rvRelationPost = (RecyclerView) rootView.findViewById(id);
      if (rvRelationPost == null) {
        break missingId;
      }

      // The root itself is the scroll view, so there is no lookup or null check here and id keeps
      // its previous value.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // The remaining lookups follow the same pattern. If, for example, the view under this id is
      // absent, id keeps this value at the break and none of the later text views are searched
      // for.
      id = 2131298285;
      TextView tvBlackRelated = (TextView) rootView.findViewById(id);
      if (tvBlackRelated == null) {
        break missingId;
      }

      id = R.id.tv_detail_expandable_text;
      TextView tvDetailExpandableText = (TextView) rootView.findViewById(id);
      if (tvDetailExpandableText == null) {
        break missingId;
      }

      id = 2131298344;
      TextView tvCategoryName = (TextView) rootView.findViewById(id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = 2131298353;
      RTextView tvDownloadButton = (RTextView) rootView.findViewById(id);
      if (tvDownloadButton == null) {
        break missingId;
      }

      id = 2131298354;
      TextView tvGameInfo = (TextView) rootView.findViewById(id);
      if (tvGameInfo == null) {
        break missingId;
      }

      id = R.id.tv_game_desc;
      MediumBoldTextView tvGameDesc = (MediumBoldTextView) rootView.findViewById(id);
      if (tvGameDesc == null) {
        break missingId;
      }

      id = R.id.tv_illegal_feedback_content;
      TextView tvIllegalFeedbackContent = (TextView) rootView.findViewById(id);
      if (tvIllegalFeedbackContent == null) {
        break missingId;
      }

      id = 2131298410;
      MediumBoldTextView tvGameVersion = (MediumBoldTextView) rootView.findViewById(id);
      if (tvGameVersion == null) {
        break missingId;
      }

      id = 2131298445;
      MediumBoldTextView tvIllegalFeedback = (MediumBoldTextView) rootView.findViewById(id);
      if (tvIllegalFeedback == null) {
        break missingId;
      }

      id = 2131298452;
      TextView tvPostDate = (TextView) rootView.findViewById(id);
      if (tvPostDate == null) {
        break missingId;
      }

      id = 2131298554;
      TextView tvPostName = (TextView) rootView.findViewById(id);
      if (tvPostName == null) {
        break missingId;
      }

      id = 2131298571;
      TextView tvPostShareCount = (TextView) rootView.findViewById(id);
      if (tvPostShareCount == null) {
        break missingId;
      }

      id = 2131298633;
      TextView tvPostSource = (TextView) rootView.findViewById(id);
      if (tvPostSource == null) {
        break missingId;
      }

      id = 2131298793;
      TextView tvRatingTitle = (TextView) rootView.findViewById(id);
      if (tvRatingTitle == null) {
        break missingId;
      }

      id = 2131298798;
      TextView tvUpdateTime = (TextView) rootView.findViewById(id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. scrollView is passed twice,
      // once as the root and once for the scrollView field.
      return new FramgentMpResourceInfoBinding(scrollView, dividerView, expandCollapse,
          descText, frameTop, frameMiddle, frameBottom, frameSide, ivCover, ivRelate, ivBadge,
          avatarImage, llInfo, llActionBar, llFunction, binding_llResource, rvGame, rvPostImage,
          rvRelationPost, scrollView, tvBlackRelated, tvDetailExpandableText, tvCategoryName,
          tvDownloadButton, tvGameInfo, tvGameDesc, tvIllegalFeedbackContent, tvGameVersion,
          tvIllegalFeedback, tvPostDate, tvPostName, tvPostShareCount, tvPostSource,
          tvRatingTitle, tvUpdateTime);
    }
    // Reached only through a break. getResourceName turns the recorded numeric id into its full
    // resource name of package, type and entry, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, matching the null that findViewById
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
