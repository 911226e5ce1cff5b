/*
 * Holds typed references to the views of the fragment_game_speed_up_filter_list layout, whose root
 * is a ConstraintLayout. Callers either inflate the layout through inflate or inflateAndAttach, or
 * pass an already inflated root to bind, and both paths end in bind. bind looks up the eighteen
 * child views by id in a fixed order. At the first one that is absent, it throws a
 * NullPointerException naming that id's resource name. Once built, the binding only hands out the
 * same view objects, because every field is final and set once in the constructor.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.REditText;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.SLRefreshLayout;
import com.lorvivik.mwzs.ui.witget.SwitchView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class FragmentGameSpeedUpFilterListBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot(), which returns it already typed
   * as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RadioButton hotRadioButton;

  @NonNull
  public final RadioButton latestRadioButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SLRefreshLayout refreshLayout;

  @NonNull
  public final RadioGroup sortTypeGroup;

  @NonNull
  public final View divider;

  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final SwitchView switchView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final REditText searchEditText;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument for
   * null. The parameter order differs from the field declaration order (searchEditText comes
   * second), and many parameters share a type, so a swapped argument at the call in bind would
   * still compile.
   */
  private FragmentGameSpeedUpFilterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull REditText searchEditText, @NonNull Group group, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull ImageView fourthImage, @NonNull LinearLayout contentLayout,
      @NonNull RadioButton hotRadioButton, @NonNull RadioButton latestRadioButton,
      @NonNull RecyclerView recyclerView, @NonNull SLRefreshLayout refreshLayout,
      @NonNull RadioGroup sortTypeGroup, @NonNull View divider,
      @NonNull SimpleMultiStateView stateView, @NonNull SwitchView switchView,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.group = group;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.contentLayout = contentLayout;
    this.hotRadioButton = hotRadioButton;
    this.latestRadioButton = latestRadioButton;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.sortTypeGroup = sortTypeGroup;
    this.divider = divider;
    this.stateView = stateView;
    this.switchView = switchView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no LayoutParams are built from the root's layout_ attributes and
   * the view is returned detached for the caller to place.
   */
  @NonNull
  public static FragmentGameSpeedUpFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, even when attaching, so that inflate
   * returns the layout's own root rather than parent; the view is then added by hand. parent must
   * be non-null whenever attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static FragmentGameSpeedUpFilterListBinding inflateAndAttach(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the inflater build LayoutParams suited to that parent from the
    // root's layout_ attributes.
    View root = inflater.inflate(R.layout.fragment_game_speed_up_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Sets id before each lookup, so when a lookup returns null the labeled break leaves id pointing
   * at the missing view. Only the first missing view is reported; the views after it are never
   * looked up.
   */
  @NonNull
  public static FragmentGameSpeedUpFilterListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id comes from another package's R class, unlike the others, so the view is found only
      // if the inflated layout carries that exact id value.
      id = com.aefyr.sai.R.id.et_search;
      REditText searchEditText = rootView.findViewById(com.aefyr.sai.R.id.et_search);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = rootView.findViewById(R.id.group);
      if (group == null) {
        break missingId;
      }

      id = R.id.firstImage;
      ImageView firstImage = rootView.findViewById(R.id.firstImage);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView secondImage = rootView.findViewById(R.id.secondImage);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.thirdImage;
      ImageView thirdImage = rootView.findViewById(R.id.thirdImage);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.fourthImage;
      ImageView fourthImage = rootView.findViewById(R.id.fourthImage);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = rootView.findViewById(R.id.contentLayout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rb_hot;
      RadioButton hotRadioButton = rootView.findViewById(R.id.rb_hot);
      if (hotRadioButton == null) {
        break missingId;
      }

      id = R.id.rb_latest;
      RadioButton latestRadioButton = rootView.findViewById(R.id.rb_latest);
      if (latestRadioButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SLRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rg_sort_type;
      RadioGroup sortTypeGroup = rootView.findViewById(R.id.rg_sort_type);
      if (sortTypeGroup == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.stateView;
      SimpleMultiStateView stateView = rootView.findViewById(R.id.stateView);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.switch_view;
      SwitchView switchView = rootView.findViewById(R.id.switch_view);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.tv_first;
      TextView firstTextView = rootView.findViewById(R.id.tv_first);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView secondTextView = rootView.findViewById(R.id.tv_second);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.view_bottom_divider;
      View bottomDivider = rootView.findViewById(R.id.view_bottom_divider);
      if (bottomDivider == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the root cast is outside the null checks,
      // so a root that is not a ConstraintLayout fails here with ClassCastException instead of the
      // missing-view error.
      return new FragmentGameSpeedUpFilterListBinding((ConstraintLayout) rootView, searchEditText,
          group, firstImage, secondImage, thirdImage, fourthImage, contentLayout, hotRadioButton,
          latestRadioButton, recyclerView, refreshLayout, sortTypeGroup, divider, stateView,
          switchView, firstTextView, secondTextView, bottomDivider);
    }
    // Reached only through a break. For example, if rb_latest is absent, the lookups stop there,
    // id still holds R.id.rb_latest, and the message ends with that id's name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
