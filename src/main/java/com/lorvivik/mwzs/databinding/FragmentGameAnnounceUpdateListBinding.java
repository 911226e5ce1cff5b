/*
 * Gives typed access to the fragment_game_announce_update_list layout, whose root is itself an
 * SLRefreshLayout. The inflate overloads inflate the layout and pass the root to bind. bind casts
 * the root, then finds the recycler, the multi-state view and the text view by id. It stops with a
 * NullPointerException naming the first id that is absent. The root appears twice: once as the
 * private field behind getRoot and once as the public refreshLayout.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.SLRefreshLayout;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class FragmentGameAnnounceUpdateListBinding implements ViewBinding {
  @NonNull
  private final SLRefreshLayout rootLayout;

  @NonNull
  public final SLRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SimpleMultiStateView multiStateView;

  @NonNull
  public final TextView textView;

  private FragmentGameAnnounceUpdateListBinding(@NonNull SLRefreshLayout rootLayout,
      @NonNull SLRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull SimpleMultiStateView multiStateView, @NonNull TextView textView) {
    this.rootLayout = rootLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.multiStateView = multiStateView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public SLRefreshLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentGameAnnounceUpdateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameAnnounceUpdateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater builds params from the parent without attaching; addView below attaches only on
    // request. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_game_announce_update_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameAnnounceUpdateListBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root of another type fails with ClassCastException
    // rather than the missing-id message. refreshLayout and the root passed to the constructor are
    // one object.
    SLRefreshLayout refreshLayout = (SLRefreshLayout) rootView;

    int id;
    missingId: {
      // Literal resource id rather than an R.id constant; a miss here still reports the id through
      // getResourceName below.
      id = 2131297706;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.multi_state_view;
      SimpleMultiStateView multiStateView = rootView.findViewById(id);
      if (multiStateView == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new FragmentGameAnnounceUpdateListBinding((SLRefreshLayout) rootView, refreshLayout,
          recyclerView, multiStateView, textView);
    }
    // id keeps the value of the lookup that returned null, so the message names that view and not
    // a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
