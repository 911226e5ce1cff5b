/*
 * Wraps the LinearLayout inflated from header_good_game and exposes its Banner and two
 * RecyclerViews as final fields. Both inflate overloads feed bind. bind looks up each child by id
 * in order; if one is missing, it throws a NullPointerException naming that id before any instance
 * exists.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.youth.banner.Banner;

/**
 * Only bind constructs instances, so all three view fields are non-null whenever an object exists.
 */
public final class HeaderGoodGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RecyclerView bottomRecycler;

  @NonNull
  public final RecyclerView topRecycler;

  private HeaderGoodGameBinding(@NonNull LinearLayout root, @NonNull Banner banner,
      @NonNull RecyclerView bottomRecycler, @NonNull RecyclerView topRecycler) {
    this.root = root;
    this.banner = banner;
    this.bottomRecycler = bottomRecycler;
    this.topRecycler = topRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeaderGoodGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static HeaderGoodGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_good_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderGoodGameBinding bind(@NonNull View rootView) {
    // Look up each required child; stop at the first one that is missing.
    int id;
    // After a break, id still holds the failing lookup. For example, if banner is found but
    // bottomRecycler is not, the message names bottomRecycler's id, and topRecycler is never
    // searched.
    missingId: {
      id = 2131296417;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = 2131297717;
      RecyclerView bottomRecycler = rootView.findViewById(id);
      if (bottomRecycler == null) {
        break missingId;
      }

      id = 2131297783;
      RecyclerView topRecycler = rootView.findViewById(id);
      if (topRecycler == null) {
        break missingId;
      }

      return new HeaderGoodGameBinding((LinearLayout) rootView, banner, bottomRecycler,
          topRecycler);
    }
    // Runs only after a break, since the block above otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
