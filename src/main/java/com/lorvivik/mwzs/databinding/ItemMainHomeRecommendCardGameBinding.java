/*
 * Binds a card layout to typed references for its image, video player, tag flow layout and three
 * text views. Both inflate overloads inflate the layout and pass its root to bind. bind looks up
 * each child by id and builds the instance through the private constructor. The root is a
 * CardView, reachable through both getRoot and the cardView field. A missing child makes bind
 * throw rather than return a partial binding.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.video.BtJzvdStd;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ItemMainHomeRecommendCardGameBinding
    implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final BtJzvdStd videoPlayer;

  @NonNull
  public final TagFlowLayout tagLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final CardView cardView;

  private ItemMainHomeRecommendCardGameBinding(@NonNull CardView rootView,
      @NonNull ShapeableImageView imageView, @NonNull BtJzvdStd videoPlayer,
      @NonNull TagFlowLayout tagLayout, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull CardView cardView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.videoPlayer = videoPlayer;
    this.tagLayout = tagLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainHomeRecommendCardGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not applied, because LayoutInflater
    // has no container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHomeRecommendCardGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_main_home_recommend_card_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHomeRecommendCardGameBinding bind(@NonNull View rootView) {
    // Remembers the id of the last looked-up view so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id, and only a
    // full set of views reaches the return. For example, if tagLayout is absent, id is
    // R.id.tagLayout and the message below names it.
    missingId: {
      id = R.id.imageView;
      ShapeableImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      BtJzvdStd videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.tagLayout;
      TagFlowLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a CardView throws
      // ClassCastException here instead of the missing-view error.
      CardView cardView = (CardView) rootView;

      return new ItemMainHomeRecommendCardGameBinding((CardView) rootView, imageView, videoPlayer,
          tagLayout, firstText, secondText, thirdText, cardView);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
