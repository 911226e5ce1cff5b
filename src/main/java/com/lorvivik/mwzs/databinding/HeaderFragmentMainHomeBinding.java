/*
 * Binds the header_fragment_main_home layout, exposing a Banner, a MarqueeView, a RecyclerView, a
 * SeekBar, a plain View and a ViewStub under a LinearLayout root. Both inflate overloads inflate
 * the layout and end in bind, which checks six ids in turn and throws with the first absent one.
 * Callers get a holder only when all six were found.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.marquee.MarqueeView;
import com.youth.banner.Banner;

public final class HeaderFragmentMainHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under the id banner2, not banner.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final View topBackground;

  /**
   * Holds the stub itself. A ViewStub removes itself from the tree when it is inflated, so after
   * that this reference no longer points at a view in the hierarchy.
   */
  @NonNull
  public final ViewStub fixedBannerStub;

  private HeaderFragmentMainHomeBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull MarqueeView marqueeView, @NonNull RecyclerView contentList,
      @NonNull SeekBar seekBar, @NonNull View topBackground, @NonNull ViewStub fixedBannerStub) {
    this.rootView = rootView;
    this.banner = banner;
    this.marqueeView = marqueeView;
    this.contentList = contentList;
    this.seekBar = seekBar;
    this.topBackground = topBackground;
    this.fixedBannerStub = fixedBannerStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderFragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderFragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only provides layout params. When
    // attachToParent is true, the root is added explicitly next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.header_fragment_main_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderFragmentMainHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.banner2;
      Banner banner = (Banner) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.marqueeView;
      MarqueeView marqueeView = (MarqueeView) rootView.findViewById(id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.content_list;
      RecyclerView contentList = (RecyclerView) rootView.findViewById(id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = (SeekBar) rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      // No cast is needed because findViewById already returns View, so any view type under
      // view_top_bg is accepted.
      View topBackground = rootView.findViewById(id);
      if (topBackground == null) {
        break missingId;
      }

      id = R.id.vs_fixed_banner;
      ViewStub fixedBannerStub = (ViewStub) rootView.findViewById(id);
      if (fixedBannerStub == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all six lookups pass.
      return new HeaderFragmentMainHomeBinding((LinearLayout) rootView, banner, marqueeView,
          contentList, seekBar, topBackground, fixedBannerStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
