/*
 * Gives typed access to the views of the activity_gift_detail layout, whose root is a
 * SimpleMultiStateView that also fills the stateView field. inflate creates the tree from the
 * layout, attaches it only on request, and hands the root to bind. bind fetches sixteen required
 * views by id in a fixed order and passes them with the root to the private constructor. When a
 * lookup comes back null, bind stops and throws a NullPointerException that names that id. Callers
 * therefore get either every field set or no binding at all.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;
import com.lorvivik.mwzs.ui.witget.StatusBarView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class ActivityGiftDetailBinding implements ViewBinding {
  /**
   * The inflated root. bind casts the given view to SimpleMultiStateView, so binding a view of
   * another type ends in ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final RoundedImageView roundImage;

  @NonNull
  public final RLinearLayout infoLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView, exposed as a public field while rootView itself is private and
   * reached through getRoot.
   */
  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final MediumBoldTextView titleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RTextView buyButton;

  @NonNull
  public final MediumBoldTextView nameText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView stockText;

  @NonNull
  public final MediumBoldTextView priceLabel;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final View divider;

  /**
   * Called only from bind after all sixteen lookups succeeded, so no field receives null.
   */
  private ActivityGiftDetailBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull ImageView giftImage, @NonNull RoundedImageView roundImage,
      @NonNull RLinearLayout infoLayout, @NonNull RecyclerView recyclerView,
      @NonNull SimpleMultiStateView stateView, @NonNull StatusBarView statusBar,
      @NonNull MediumBoldTextView titleText, @NonNull TextView priceText,
      @NonNull RTextView buyButton, @NonNull MediumBoldTextView nameText,
      @NonNull TextView descText, @NonNull TextView stockText,
      @NonNull MediumBoldTextView priceLabel, @NonNull TextView tagText,
      @NonNull TextView infoText, @NonNull TextView detailText, @NonNull View divider) {
    this.rootView = rootView;
    this.giftImage = giftImage;
    this.roundImage = roundImage;
    this.infoLayout = infoLayout;
    this.recyclerView = recyclerView;
    this.stateView = stateView;
    this.statusBar = statusBar;
    this.titleText = titleText;
    this.priceText = priceText;
    this.buyButton = buyButton;
    this.nameText = nameText;
    this.descText = descText;
    this.stockText = stockText;
    this.priceLabel = priceLabel;
    this.tagText = tagText;
    this.infoText = infoText;
    this.detailText = detailText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent. The resulting root is detached and carries no parent
   * layout params.
   */
  @NonNull
  public static ActivityGiftDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The root is added by hand below, and that add
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_gift_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains these ids, because findViewById checks the root itself
   * as well as its descendants.
   */
  @NonNull
  public static ActivityGiftDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each null result breaks to the throw with id still set to the failing lookup. Checks follow
    // field order, so if price_text and divider are both missing, only price_text is reported.
    missingId: {
      id = R.id.gift_image;
      ImageView giftImage = rootView.findViewById(id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.round_image;
      RoundedImageView roundImage = rootView.findViewById(id);
      if (roundImage == null) {
        break missingId;
      }

      id = R.id.ll_info;
      RLinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Taken from the root instead of by id, since the root is the state view. It sits between
      // the lookups in field order and cannot come back null, so it has no check.
      SimpleMultiStateView stateView = (SimpleMultiStateView) rootView;

      id = R.id.status_bar;
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      MediumBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.buy_button;
      RTextView buyButton = rootView.findViewById(id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.name_text;
      MediumBoldTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.stock_text;
      TextView stockText = rootView.findViewById(id);
      if (stockText == null) {
        break missingId;
      }

      id = R.id.price_label;
      MediumBoldTextView priceLabel = rootView.findViewById(id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.tag_text;
      TextView tagText = rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = rootView.findViewById(id);
      if (detailText == null) {
        break missingId;
      }

      // The divider is bound as a plain View, so a view of any type under this id satisfies the
      // lookup.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      return new ActivityGiftDetailBinding((SimpleMultiStateView) rootView, giftImage, roundImage,
          infoLayout, recyclerView, stateView, statusBar, titleText, priceText, buyButton, nameText,
          descText, stockText, priceLabel, tagText, infoText, detailText, divider);
    }
    // Converts the integer id into its resource name, for example package:id/divider, so the
    // message identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
