/*
 * Binds the news tab item layout, a FrameLayout root holding an indicator view and a title
 * TextView, and exposes them as final fields. inflate builds the view and hands it to bind. bind
 * looks up each child by id and either returns a complete binding or throws, naming the first id
 * it could not find.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class ItemGameDetailNewsTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final View indicator;

  @NonNull
  public final TextView titleText;

  private ItemGameDetailNewsTabBinding(@NonNull FrameLayout root, @NonNull View indicator,
      @NonNull TextView titleText) {
    this.root = root;
    this.indicator = indicator;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemGameDetailNewsTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameDetailNewsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_detail_news_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameDetailNewsTabBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.indicator;
      View indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Both lookups succeeded by this point. The root is cast to FrameLayout here, so a layout
      // with another root type throws ClassCastException rather than the missing-view error.
      return new ItemGameDetailNewsTabBinding((FrameLayout) rootView, indicator, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
