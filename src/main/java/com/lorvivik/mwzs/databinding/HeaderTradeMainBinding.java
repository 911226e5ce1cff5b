/*
 * Binds header_trade_main, whose root is an RLinearLayout, to a more icon, a nested RLinearLayout
 * container, a MarqueeView and two RTextView tags. inflate builds the tree and passes it to bind.
 * bind finds the five views in a fixed order, then either builds the binding or throws naming the
 * first missing id. getRoot returns the root typed as RLinearLayout, which matches the cast in
 * bind.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.marquee.MarqueeView;

public final class HeaderTradeMainBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout root;

  @NonNull
  public final ImageView moreIcon;

  /**
   * A second RLinearLayout inside the root, found by ll_dynamic_container; it is a separate view
   * from root.
   */
  @NonNull
  public final RLinearLayout dynamicContainer;

  @NonNull
  public final MarqueeView marquee;

  /**
   * firstTag and secondTag come from ids rtv_1 and rtv_2 respectively.
   */
  @NonNull
  public final RTextView firstTag;

  @NonNull
  public final RTextView secondTag;

  private HeaderTradeMainBinding(@NonNull RLinearLayout root, @NonNull ImageView moreIcon,
      @NonNull RLinearLayout dynamicContainer, @NonNull MarqueeView marquee,
      @NonNull RTextView firstTag, @NonNull RTextView secondTag) {
    this.root = root;
    this.moreIcon = moreIcon;
    this.dynamicContainer = dynamicContainer;
    this.marquee = marquee;
    this.firstTag = firstTag;
    this.secondTag = secondTag;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeaderTradeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTradeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_trade_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTradeMainBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    // Example: if marquee is missing, iv_dynamic_more and ll_dynamic_container are found, id is
    // left at marquee, and rtv_1 and rtv_2 are never searched.
    missingId: {
      id = R.id.iv_dynamic_more;
      ImageView moreIcon = rootView.findViewById(id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.ll_dynamic_container;
      RLinearLayout dynamicContainer = rootView.findViewById(id);
      if (dynamicContainer == null) {
        break missingId;
      }

      id = R.id.marquee;
      MarqueeView marquee = rootView.findViewById(id);
      if (marquee == null) {
        break missingId;
      }

      id = R.id.rtv_1;
      RTextView firstTag = rootView.findViewById(id);
      if (firstTag == null) {
        break missingId;
      }

      id = R.id.rtv_2;
      RTextView secondTag = rootView.findViewById(id);
      if (secondTag == null) {
        break missingId;
      }

      // If the root is of any other type, this cast throws ClassCastException, even though all
      // lookups have passed.
      return new HeaderTradeMainBinding((RLinearLayout) rootView, moreIcon, dynamicContainer,
          marquee, firstTag, secondTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
