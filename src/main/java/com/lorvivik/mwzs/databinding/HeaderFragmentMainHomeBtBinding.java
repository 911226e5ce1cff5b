/*
 * Binds the header_fragment_main_home_bt layout, giving typed access to a HomeBTBanner, a
 * FrameLayout and a RecyclerView beneath a LinearLayout root. bind is the only builder, and both
 * inflate overloads inflate and then call it. It checks banner, contentFrame and content_list in
 * that order and throws with the first id it cannot find.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.home.bt.HomeBTBanner;

public final class HeaderFragmentMainHomeBtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HomeBTBanner bannerView;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Found under the id content_list, the same id the main home header uses for its list. The two
   * layouts can share that id because each lookup is scoped to its own root.
   */
  @NonNull
  public final RecyclerView btList;

  private HeaderFragmentMainHomeBtBinding(@NonNull LinearLayout rootView,
      @NonNull HomeBTBanner bannerView, @NonNull FrameLayout contentFrame,
      @NonNull RecyclerView btList) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.contentFrame = contentFrame;
    this.btList = btList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderFragmentMainHomeBtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller adds getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderFragmentMainHomeBtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_fragment_main_home_bt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderFragmentMainHomeBtBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.banner;
      // The lookup returns View, and the cast requires the view under banner to be a HomeBTBanner.
      // Any other type there throws ClassCastException rather than the missing-id error.
      HomeBTBanner bannerView = (HomeBTBanner) rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = (FrameLayout) rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.content_list;
      RecyclerView btList = (RecyclerView) rootView.findViewById(id);
      if (btList == null) {
        break missingId;
      }

      return new HeaderFragmentMainHomeBtBinding((LinearLayout) rootView, bannerView, contentFrame,
          btList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
