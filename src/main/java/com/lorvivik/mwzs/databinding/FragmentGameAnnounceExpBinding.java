/*
 * Gives typed access to the views of the fragment_game_announce_exp layout through final fields.
 * Both inflate overloads inflate that layout and pass its root to bind. bind looks up seven child
 * views by id and throws a NullPointerException naming the first one it cannot find. getRoot
 * returns the same view that bind received, cast to ConstraintLayout.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.SLRefreshLayout;
import com.lorvivik.mwzs.ui.witget.SwitchView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class FragmentGameAnnounceExpBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. It holds the layout root that bind casts, not a view
   * found by id.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SLRefreshLayout refreshLayout;

  @NonNull
  public final SimpleMultiStateView multiStateView;

  @NonNull
  public final SwitchView switchView;

  @NonNull
  public final TextView textView;

  private FragmentGameAnnounceExpBinding(@NonNull ConstraintLayout rootLayout, @NonNull View divider,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull SLRefreshLayout refreshLayout, @NonNull SimpleMultiStateView multiStateView,
      @NonNull SwitchView switchView, @NonNull TextView textView) {
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.multiStateView = multiStateView;
    this.switchView = switchView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentGameAnnounceExpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameAnnounceExpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching is
    // always left false here and done by addView below. With a null parent the root gets no params
    // from a parent.
    View root = inflater.inflate(R.layout.fragment_game_announce_exp, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameAnnounceExpBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, and a miss breaks out of the labeled block. The
    // lookups run in field order and stop at the first null, so id then holds the view that is
    // absent.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SLRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.multi_state_view;
      SimpleMultiStateView multiStateView = rootView.findViewById(id);
      if (multiStateView == null) {
        break missingId;
      }

      id = R.id.switch_view;
      SwitchView switchView = rootView.findViewById(id);
      if (switchView == null) {
        break missingId;
      }

      // This lookup uses a literal resource id instead of an R.id constant and is checked the same
      // way as the others.
      id = 2131298349;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new FragmentGameAnnounceExpBinding((ConstraintLayout) rootView, divider, contentLayout,
          recyclerView, refreshLayout, multiStateView, switchView, textView);
    }
    // getResourceName turns the failing id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
