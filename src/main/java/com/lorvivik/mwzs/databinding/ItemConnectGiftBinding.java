/*
 * Inflates and binds the item_connect_gift layout: a LinearLayout root holding a label, a bold
 * title and a price text. inflate creates the view detached, adds it to parent on request and
 * passes it to bind. bind resolves the three ids in order and returns the holder, or throws naming
 * the first id not found.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;

/**
 * 游戏礼包
 */
public final class ItemConnectGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final MediumBoldTextView titleText;

  @NonNull
  public final TextView priceText;

  private ItemConnectGiftBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull MediumBoldTextView titleText, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.label = label;
    this.titleText = titleText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConnectGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConnectGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off means parent only shapes layout params; addView below performs
    // the single attach.
    View root = inflater.inflate(R.layout.item_connect_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConnectGiftBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    // The order is tv_label, tv_name, tv_gift_price. If none exist, the message names only
    // tv_label.
    missingId: {
      id = R.id.tv_label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      // The result is typed as MediumBoldTextView, so a tv_name view of any other class throws
      // ClassCastException instead of being bound.
      id = R.id.tv_name;
      MediumBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_gift_price;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all three lookups have succeeded.
      return new ItemConnectGiftBinding((LinearLayout) rootView, label, titleText, priceText);
    }
    // Only reached via a break; getResourceName converts the held id into package:type/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
