/*
 * Binds a header layout, rooted at a LinearLayout, to its nested LinearLayout, RecyclerView and
 * three TextViews, so callers reach them through final fields instead of repeated lookups. Both
 * inflate overloads inflate the layout and hand the root to bind. bind resolves each child by id
 * in a fixed order and builds the instance only when all five are found. A lookup that returns
 * null stops the chain and throws a NullPointerException naming that id's resource.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class HeaderInventoryDetailGameListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView gameList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView moreText;

  private HeaderInventoryDetailGameListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull RecyclerView gameList,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView moreText) {
    this.rootView = rootView;
    this.container = container;
    this.gameList = gameList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderInventoryDetailGameListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached; the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderInventoryDetailGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout's own root rather than the
    // parent, which is the view bind must cast.
    View root = inflater.inflate(R.layout.header_inventory_detail_game_list, parent, false);
    if (attachToParent) {
      // The inflater already built layout params from parent, because parent was passed to
      // inflate, so addView keeps them.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderInventoryDetailGameListBinding bind(@NonNull View rootView) {
    // The last id looked up is reported if its view is missing.
    int id;
    // Each missing view breaks out of this block, and success returns from inside it, so the code
    // after the block runs only on failure.
    missingId: {
      id = 2131297278;
      LinearLayout container = (LinearLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = 2131297735;
      RecyclerView gameList = (RecyclerView) rootView.findViewById(id);
      if (gameList == null) {
        break missingId;
      }

      id = 2131298251;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298709;
      TextView subtitleText = (TextView) rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131298847;
      TextView moreText = (TextView) rootView.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new HeaderInventoryDetailGameListBinding((LinearLayout) rootView, container, gameList,
          titleText, subtitleText, moreText);
    }
    // id still holds the value of the failed lookup; for example, if the RecyclerView is absent,
    // the second id is reported and the later ones are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
