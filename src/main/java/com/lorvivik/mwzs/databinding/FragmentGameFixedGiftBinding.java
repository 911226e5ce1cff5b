/*
 * Holds typed references to the views of the fragment_game_fixed_gift layout, so a caller can
 * reach them without repeated lookups. inflate builds the tree from that layout and passes its
 * root to bind. bind looks up each required child by id in a fixed order. It either returns a
 * filled binding or throws a NullPointerException naming the first id it could not find. The root
 * is a SimpleMultiStateView, and that same object is stored as both root and stateView. bind can
 * also be called directly on a tree inflated elsewhere.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

/**
 * Only bind creates instances, because the constructor is private, so after construction every
 * field refers to a view found in the tree.
 */
public final class FragmentGameFixedGiftBinding implements ViewBinding {
  @NonNull
  private final SimpleMultiStateView root;

  @NonNull
  public final RecyclerView giftListFirst;

  @NonNull
  public final RecyclerView giftListSecond;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final TextView textTop;

  @NonNull
  public final TextView textMiddle;

  @NonNull
  public final TextView textBottom;

  private FragmentGameFixedGiftBinding(@NonNull SimpleMultiStateView root,
      @NonNull RecyclerView giftListFirst, @NonNull RecyclerView giftListSecond,
      @NonNull NestedScrollView scrollView, @NonNull SimpleMultiStateView stateView,
      @NonNull TextView textTop, @NonNull TextView textMiddle, @NonNull TextView textBottom) {
    this.root = root;
    this.giftListFirst = giftListFirst;
    this.giftListSecond = giftListSecond;
    this.scrollView = scrollView;
    this.stateView = stateView;
    this.textTop = textTop;
    this.textMiddle = textMiddle;
    this.textBottom = textBottom;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentGameFixedGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameFixedGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so the return value is the layout
    // root. parent is still passed so the root gets layout params suited to it. When
    // attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_game_fixed_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameFixedGiftBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still holds the id that came back
    // null.
    int id;
    missingId: {
      id = R.id.gift_list_First;
      RecyclerView giftListFirst = (RecyclerView) rootView.findViewById(id);
      if (giftListFirst == null) {
        break missingId;
      }

      id = R.id.tool_Grid;
      RecyclerView giftListSecond = (RecyclerView) rootView.findViewById(id);
      if (giftListSecond == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root of another type fails here with
      // ClassCastException rather than the missing-view error.
      SimpleMultiStateView stateView = (SimpleMultiStateView) rootView;

      id = R.id.textHeader;
      TextView textTop = (TextView) rootView.findViewById(id);
      if (textTop == null) {
        break missingId;
      }

      id = R.id.textMiddle;
      TextView textMiddle = (TextView) rootView.findViewById(id);
      if (textMiddle == null) {
        break missingId;
      }

      id = R.id.textNote;
      TextView textBottom = (TextView) rootView.findViewById(id);
      if (textBottom == null) {
        break missingId;
      }

      return new FragmentGameFixedGiftBinding((SimpleMultiStateView) rootView, giftListFirst,
          giftListSecond, scrollView, stateView, textTop, textMiddle, textBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
