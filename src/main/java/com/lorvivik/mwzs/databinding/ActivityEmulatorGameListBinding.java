/*
 * Binds the views of layout activity_emulator_game_list to typed fields, with a
 * SimpleMultiStateView as the root. inflate builds the tree and passes its root to bind, which
 * looks up thirteen child views by id in a fixed order and hands them to the private constructor.
 * The root itself fills both the private root field and multiStateContainer, so that field needs
 * no lookup. Any lookup that returns null ends binding with a NullPointerException naming that id.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.NoScrollAnimViewPager;
import com.lorvivik.mwzs.ui.witget.StatusBarView;
import com.lorvivik.mwzs.ui.witget.SwitchView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityEmulatorGameListBinding implements ViewBinding {
  @NonNull
  private final SimpleMultiStateView rootView;

  /**
   * Typed as plain View, so any widget carrying R.id.barView binds here.
   */
  @NonNull
  public final View barView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView emulatorManageView;

  @NonNull
  public final ImageView ivQuestionView;

  @NonNull
  public final LinearLayout itemLocalGame;

  @NonNull
  public final RelativeLayout itemLocalGameIcon;

  /**
   * Holds the same object as rootView and getRoot, set from the cast root rather than found by id.
   */
  @NonNull
  public final SimpleMultiStateView multiStateContainer;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final SwitchView switchView;

  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final LinearLayoutCompat titleBar;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvEditIcon;

  /**
   * The view found at this id must be a NoScrollAnimViewPager, or the generic findViewById
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NoScrollAnimViewPager viewPager;

  /**
   * Called only from bind once all thirteen lookups have succeeded; each argument is stored as
   * given.
   */
  private ActivityEmulatorGameListBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull View barView, @NonNull View divider, @NonNull ImageView emulatorManageView,
      @NonNull ImageView ivQuestionView, @NonNull LinearLayout itemLocalGame,
      @NonNull RelativeLayout itemLocalGameIcon, @NonNull SimpleMultiStateView multiStateContainer,
      @NonNull StatusBarView statusBarView, @NonNull SwitchView switchView,
      @NonNull MagicIndicator tabIndicator, @NonNull LinearLayoutCompat titleBar,
      @NonNull TextView tvEdit, @NonNull TextView tvEditIcon,
      @NonNull NoScrollAnimViewPager viewPager) {
    this.rootView = rootView;
    this.barView = barView;
    this.divider = divider;
    this.emulatorManageView = emulatorManageView;
    this.ivQuestionView = ivQuestionView;
    this.itemLocalGame = itemLocalGame;
    this.itemLocalGameIcon = itemLocalGameIcon;
    this.multiStateContainer = multiStateContainer;
    this.statusBarView = statusBarView;
    this.switchView = switchView;
    this.tabIndicator = tabIndicator;
    this.titleBar = titleBar;
    this.tvEdit = tvEdit;
    this.tvEditIcon = tvEditIcon;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmulatorGameListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmulatorGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and the third argument is always false.
    // Attaching happens through addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_emulator_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmulatorGameListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.barView;
      View barView = rootView.findViewById(id);
      if (barView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emulator_manage_view;
      ImageView emulatorManageView = rootView.findViewById(id);
      if (emulatorManageView == null) {
        break missingId;
      }

      id = R.id.iv_question_view;
      ImageView ivQuestionView = rootView.findViewById(id);
      if (ivQuestionView == null) {
        break missingId;
      }

      id = R.id.item_local_game;
      LinearLayout itemLocalGame = rootView.findViewById(id);
      if (itemLocalGame == null) {
        break missingId;
      }

      id = R.id.item_local_game_icon;
      RelativeLayout itemLocalGameIcon = rootView.findViewById(id);
      if (itemLocalGameIcon == null) {
        break missingId;
      }

      // There is no lookup and no id update here, because the root is this view and can never be
      // the missing one. The cast fails with ClassCastException if the layout's top element is
      // another type.
      SimpleMultiStateView multiStateContainer = (SimpleMultiStateView) rootView;

      id = R.id.statusBarView;
      StatusBarView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.switchView;
      SwitchView switchView = rootView.findViewById(id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.tabIndicator;
      MagicIndicator tabIndicator = rootView.findViewById(id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.titleBar;
      LinearLayoutCompat titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = 2131298237;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_edit_icon;
      TextView tvEditIcon = rootView.findViewById(id);
      if (tvEditIcon == null) {
        break missingId;
      }

      id = 2131298890;
      NoScrollAnimViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The same root reference goes in twice, as the root and as multiStateContainer.
      return new ActivityEmulatorGameListBinding((SimpleMultiStateView) rootView, barView, divider,
          emulatorManageView, ivQuestionView, itemLocalGame, itemLocalGameIcon, multiStateContainer,
          statusBarView, switchView, tabIndicator, titleBar, tvEdit, tvEditIcon, viewPager);
    }
    // Reached only by a break, with id holding the first lookup that returned null. With several
    // views absent, only the earliest in the order above is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
