/*
 * Inflates or binds layout_main_home_bt_banner_info, a ConstraintLayout root with a title
 * TextView, a subtitle TextView and a CardFontRTextView. bind finds them in that order, taking the
 * subtitle's id from the libumeng module. It throws a NullPointerException naming the first one
 * missing.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.CardFontRTextView;

public final class LayoutMainHomeBtBannerInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * titleText is found by the infoText id.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final CardFontRTextView cardText;

  private LayoutMainHomeBtBannerInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull CardFontRTextView cardText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.cardText = cardText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainHomeBtBannerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false leaves the root detached and without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHomeBtBannerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens afterwards when requested, and a
    // null parent with a true flag throws.
    View root = inflater.inflate(R.layout.layout_main_home_bt_banner_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHomeBtBannerInfoBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      id = R.id.infoText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // subtitleText is bound to tv_title from com.lorvivik.libumeng's R class, so the layout must
      // use that library's id.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.cardText;
      CardFontRTextView cardText = rootView.findViewById(id);
      if (cardText == null) {
        break missingId;
      }

      // The top view must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutMainHomeBtBannerInfoBinding((ConstraintLayout) rootView, titleText,
          subtitleText, cardText);
    }
    // If the libumeng tv_title lookup is the one that fails, the reported name carries that
    // module's package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
