/*
 * Binds the gift topic item layout: a ConstraintLayout root with an image, a price TextView and a
 * MediumBoldTextView title. bind resolves the image, price and title in that order and throws with
 * the resource name of the first missing one. Unlike the fixed banner binding, no child field
 * aliases the root. Both inflate overloads end in bind.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;

public final class ItemGameGiftTopicGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final MediumBoldTextView titleText;

  private ItemGameGiftTopicGiftBinding(@NonNull ConstraintLayout root, @NonNull ImageView image,
      @NonNull TextView priceText, @NonNull MediumBoldTextView titleText) {
    this.root = root;
    this.image = image;
    this.priceText = priceText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemGameGiftTopicGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameGiftTopicGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the ConstraintLayout root, not the parent, goes to bind.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_game_gift_topic_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameGiftTopicGiftBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.image;
      // A view under the image id that is not an ImageView throws ClassCastException on this
      // assignment.
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      // tv_title resolves through com.lorvivik.libumeng.R; a view of another type under that id
      // throws ClassCastException.
      id = com.lorvivik.libumeng.R.id.tv_title;
      MediumBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once every child has resolved.
      return new ItemGameGiftTopicGiftBinding((ConstraintLayout) rootView, image, priceText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
