/*
 * Binds the resource detail screen's layout to typed public fields, so callers reach each child
 * view without their own lookups. Callers either go through one of the two inflate overloads,
 * which both end in bind, or pass an already inflated root straight to bind. bind looks up every
 * required child by id in a fixed order and stops at the first one it cannot find. It reports that
 * view's resource name, and only when all are present does it build the immutable holder. The root
 * is a SimpleMultiStateView, returned by getRoot and also stored as stateView.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.appbar.AppBarLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;
import com.lorvivik.mwzs.ui.witget.StatusBarView;
import com.lorvivik.mwzs.ui.witget.download.mopan.MPDownloadTextView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds one final reference per required child, set once in the private constructor, so the only
 * way to get an instance is through bind.
 */
public final class ActivityMpResourceDetailBinding implements ViewBinding {
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MPDownloadTextView downloadText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final FloatingActionButton floatingButton;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final LinearLayoutCompat includeLayout;

  @NonNull
  public final View separatorView;

  /**
   * Same object as the root view: bind fills it by casting the root rather than by an id lookup,
   * so it is not a separate child.
   */
  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RTextView tagButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MediumBoldTextView boldTitle;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Called only from bind, after every lookup has returned a view, so none of the arguments is
   * null.
   */
  private ActivityMpResourceDetailBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull AppBarLayout appBar, @NonNull MPDownloadTextView downloadText,
      @NonNull ConstraintLayout contentLayout, @NonNull View divider,
      @NonNull FloatingActionButton floatingButton, @NonNull MagicIndicator magicIndicator,
      @NonNull ImageView coverImage, @NonNull ImageView shareImage,
      @NonNull LinearLayoutCompat includeLayout, @NonNull View separatorView,
      @NonNull SimpleMultiStateView stateView, @NonNull StatusBarView statusBar,
      @NonNull TextView titleText, @NonNull RTextView tagButton, @NonNull TextView subtitleText,
      @NonNull MediumBoldTextView boldTitle, @NonNull TextView infoText, @NonNull TextView priceText,
      @NonNull TextView counterText, @NonNull TextView actionText, @NonNull View bottomDivider,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.downloadText = downloadText;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.floatingButton = floatingButton;
    this.magicIndicator = magicIndicator;
    this.coverImage = coverImage;
    this.shareImage = shareImage;
    this.includeLayout = includeLayout;
    this.separatorView = separatorView;
    this.stateView = stateView;
    this.statusBar = statusBar;
    this.titleText = titleText;
    this.tagButton = tagButton;
    this.subtitleText = subtitleText;
    this.boldTitle = boldTitle;
    this.infoText = infoText;
    this.priceText = priceText;
    this.counterText = counterText;
    this.actionText = actionText;
    this.bottomDivider = bottomDivider;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    // The outermost view of the layout, the one to hand to setContentView or to add to a
    // container.
    return rootView;
  }

  @NonNull
  public static ActivityMpResourceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so root-element layout attributes that need a parent get no LayoutParams
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMpResourceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the inflated layout itself and
    // not the parent. The parent, when given, only supplies LayoutParams, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_mp_resource_detail, parent, false);
    // When attachToParent is true the parent must be non-null, because it is used directly with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMpResourceDetailBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view is missing; id then holds its id.
    int id;
    missingId: {
      // The lookup order decides which missing view is reported. For example, if both this view
      // and the next are absent, only this id ends up named in the exception.
      id = 2131296379;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131296468;
      MPDownloadTextView downloadText = rootView.findViewById(id);
      if (downloadText == null) {
        break missingId;
      }

      id = 2131296639;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131296703;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131296791;
      FloatingActionButton floatingButton = rootView.findViewById(id);
      if (floatingButton == null) {
        break missingId;
      }

      id = 2131296970;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = 2131297033;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131297204;
      ImageView shareImage = rootView.findViewById(id);
      if (shareImage == null) {
        break missingId;
      }

      // This id is read from R by name while its neighbours are written as numbers; the lookup
      // works the same either way.
      id = R.id.ll_include;
      LinearLayoutCompat includeLayout = rootView.findViewById(id);
      if (includeLayout == null) {
        break missingId;
      }

      id = 2131297637;
      View separatorView = rootView.findViewById(id);
      if (separatorView == null) {
        break missingId;
      }

      // A cast rather than a lookup: if the root is not a SimpleMultiStateView this throws
      // ClassCastException, not the missing-view exception.
      SimpleMultiStateView stateView = (SimpleMultiStateView) rootView;

      id = 2131297948;
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = 2131298254;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298348;
      RTextView tagButton = rootView.findViewById(id);
      if (tagButton == null) {
        break missingId;
      }

      id = 2131298434;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131298499;
      MediumBoldTextView boldTitle = rootView.findViewById(id);
      if (boldTitle == null) {
        break missingId;
      }

      id = 2131298675;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = 2131298688;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131298804;
      TextView counterText = rootView.findViewById(id);
      if (counterText == null) {
        break missingId;
      }

      id = 2131298822;
      TextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131298903;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = 2131298906;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again here, giving the same
      // object already held in stateView.
      return new ActivityMpResourceDetailBinding((SimpleMultiStateView) rootView, appBar,
          downloadText, contentLayout, divider, floatingButton, magicIndicator, coverImage,
          shareImage, includeLayout, separatorView, stateView, statusBar, titleText, tagButton,
          subtitleText, boldTitle, infoText, priceText, counterText, actionText, bottomDivider,
          viewPager);
    }
    // getResourceName turns the last id tried into its package:type/entry form, so the message
    // names the missing view. If the id is not a known resource, this call throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
