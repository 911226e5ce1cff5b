/*
 * Wraps the inflated activity_mine_home layout so callers reach its views through typed final
 * fields instead of repeated lookups. Either inflate overload inflates the layout and hands the
 * root to bind, or a caller runs bind on a view tree it already has. bind looks up each required
 * child by ID in a fixed sequence and constructs the binding only when every one is found. The
 * first lookup that returns null ends the sequence with a NullPointerException naming that ID. The
 * root must itself be a SimpleMultiStateView, and that one object is exposed both by getRoot() and
 * as multiStateView.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.StatusBarView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Instances come only from bind, through the private constructor, so every public field refers to
 * a view that was present in the tree when bind ran.
 */
public final class ActivityMineHomeBinding implements ViewBinding {
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final CircleImageView badgeImage;

  @NonNull
  public final ImageView messageImage;

  @NonNull
  public final ImageView settingsImage;

  @NonNull
  public final CircleImageView avatarImage;

  /**
   * Typed as RTextView to match the cast in bind; if the view with this ID were a plain TextView,
   * bind would throw ClassCastException instead of building the binding.
   */
  @NonNull
  public final RTextView editButton;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView vipImage;

  @NonNull
  public final CardView infoCard;

  @NonNull
  public final RView infoPanel;

  @NonNull
  public final RTextView followButton;

  @NonNull
  public final ViewPager contentPager;

  @NonNull
  public final View separatorView;

  /**
   * Not found by ID: bind casts the root itself, so this is the root view under a second name
   * rather than a separate child.
   */
  @NonNull
  public final SimpleMultiStateView multiStateView;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MagicIndicator tabIndicator;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null here and each
   * one is simply stored.
   */
  private ActivityMineHomeBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView backgroundImage,
      @NonNull CircleImageView badgeImage, @NonNull ImageView messageImage,
      @NonNull ImageView settingsImage, @NonNull CircleImageView avatarImage,
      @NonNull RTextView editButton, @NonNull ConstraintLayout headerLayout,
      @NonNull TextView nameText, @NonNull TextView levelText, @NonNull TextView countText,
      @NonNull ImageView vipImage, @NonNull CardView infoCard, @NonNull RView infoPanel,
      @NonNull RTextView followButton, @NonNull ViewPager contentPager, @NonNull View separatorView,
      @NonNull SimpleMultiStateView multiStateView, @NonNull StatusBarView statusBarView,
      @NonNull Toolbar toolbar, @NonNull TextView titleText,
      @NonNull MagicIndicator tabIndicator) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backgroundImage = backgroundImage;
    this.badgeImage = badgeImage;
    this.messageImage = messageImage;
    this.settingsImage = settingsImage;
    this.avatarImage = avatarImage;
    this.editButton = editButton;
    this.headerLayout = headerLayout;
    this.nameText = nameText;
    this.levelText = levelText;
    this.countText = countText;
    this.vipImage = vipImage;
    this.infoCard = infoCard;
    this.infoPanel = infoPanel;
    this.followButton = followButton;
    this.contentPager = contentPager;
    this.separatorView = separatorView;
    this.multiStateView = multiStateView;
    this.statusBarView = statusBarView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.tabIndicator = tabIndicator;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means LayoutInflater cannot resolve the root's layout_* attributes against
    // a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so LayoutInflater returns the layout's own root rather than
    // the parent. A parent that is given still supplies layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_mine_home, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineHomeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out past the return. Because id is reassigned before
    // each lookup, it still holds the ID that failed when control reaches the error code after the
    // block.
    missingId: {
      id = 2131296379;
      // findViewById searches the whole subtree, so a child is found at any depth. The cast throws
      // ClassCastException if the view carrying this ID has a different type.
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout headerLayout = (ConstraintLayout) rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131297029;
      CircleImageView avatarImage = (CircleImageView) rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131297031;
      ImageView backgroundImage = (ImageView) rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = 2131297033;
      ImageView messageImage = (ImageView) rootView.findViewById(id);
      if (messageImage == null) {
        break missingId;
      }

      id = 2131297061;
      ImageView settingsImage = (ImageView) rootView.findViewById(id);
      if (settingsImage == null) {
        break missingId;
      }

      id = 2131297172;
      ImageView vipImage = (ImageView) rootView.findViewById(id);
      if (vipImage == null) {
        break missingId;
      }

      id = 2131297190;
      CircleImageView badgeImage = (CircleImageView) rootView.findViewById(id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131297342;
      CardView infoCard = (CardView) rootView.findViewById(id);
      if (infoCard == null) {
        break missingId;
      }

      id = 2131297706;
      RView infoPanel = (RView) rootView.findViewById(id);
      if (infoPanel == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this step cannot break out of the block; a
      // root of another type throws ClassCastException instead. It comes after ten lookups, so a
      // missing earlier view is reported before a wrong root type.
      SimpleMultiStateView multiStateView = (SimpleMultiStateView) rootView;

      id = 2131297948;
      StatusBarView statusBarView = (StatusBarView) rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      // This ID constant belongs to another package's R class. findViewById compares only the
      // integer, so it matches whichever view in this tree carries that value.
      id = com.luck.picture.lib.R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131298045;
      MagicIndicator tabIndicator = (MagicIndicator) rootView.findViewById(id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = 2131298199;
      RTextView editButton = (RTextView) rootView.findViewById(id);
      if (editButton == null) {
        break missingId;
      }

      id = 2131298091;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131298327;
      TextView levelText = (TextView) rootView.findViewById(id);
      if (levelText == null) {
        break missingId;
      }

      id = 2131298443;
      RTextView followButton = (RTextView) rootView.findViewById(id);
      if (followButton == null) {
        break missingId;
      }

      id = 2131298511;
      TextView countText = (TextView) rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      // As with the toolbar, the constant comes from another package's R class and is matched by
      // integer value alone.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298906;
      ViewPager contentPager = (ViewPager) rootView.findViewById(id);
      if (contentPager == null) {
        break missingId;
      }

      id = 2131298913;
      View separatorView = rootView.findViewById(id);
      if (separatorView == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The root is cast once more for the
      // rootView parameter and also passed as multiStateView.
      return new ActivityMineHomeBinding((SimpleMultiStateView) rootView, appBarLayout,
          backgroundImage, badgeImage, messageImage, settingsImage, avatarImage, editButton,
          headerLayout, nameText, levelText, countText, vipImage, infoCard, infoPanel, followButton,
          contentPager, separatorView, multiStateView, statusBarView, toolbar, titleText,
          tabIndicator);
    }
    // getResourceName turns the ID left in id into its full package:type/entry name. For example,
    // if the avatar lookup failed, the message names the avatar's ID rather than any later one. An
    // ID unknown to the resources makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
