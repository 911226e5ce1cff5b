/*
 * Binds the item_game_cmt layout, a ConstraintLayout root with twenty-one child views: avatar and
 * icon images, three rounded images, many TextViews, a reply RLinearLayout, a ScaleRatingBar and
 * an RTextView. The inflate overloads build the tree and call bind. bind looks up each child by ID
 * in a fixed sequence, and the first null result sends control to a NullPointerException naming
 * that ID. Only when all lookups succeed does the private constructor copy the references into
 * final public fields.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.willy.ratingbar.ScaleRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemGameCmtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView dateText;

  /**
   * Typed as plain View, so this lookup accepts any kind of view with that ID.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView floorText;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView replyContentText;

  @NonNull
  public final TextView replyCountText;

  @NonNull
  public final TextView replyNameText;

  /**
   * An RLinearLayout container, kept separate from the reply TextViews, which have their own
   * fields.
   */
  @NonNull
  public final RLinearLayout replyLayout;

  @NonNull
  public final TextView replyText0;

  @NonNull
  public final TextView replyText1;

  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final RTextView likeText;

  @NonNull
  public final TextView expandText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RoundedImageView firstRoundedImage;

  @NonNull
  public final RoundedImageView secondRoundedImage;

  @NonNull
  public final RoundedImageView thirdRoundedImage;

  /**
   * The parameter order follows the field declarations and differs from the lookup order in bind,
   * so new views must be added in matching positions in both places.
   */
  private ItemGameCmtBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatarImage, @NonNull TextView contentText,
      @NonNull TextView countText, @NonNull TextView dateText, @NonNull View divider,
      @NonNull TextView floorText, @NonNull TextView moreText, @NonNull TextView nameText,
      @NonNull TextView replyContentText, @NonNull TextView replyCountText,
      @NonNull TextView replyNameText, @NonNull RLinearLayout replyLayout,
      @NonNull TextView replyText0, @NonNull TextView replyText1,
      @NonNull ScaleRatingBar ratingBar, @NonNull RTextView likeText, @NonNull TextView expandText,
      @NonNull ImageView iconImage, @NonNull RoundedImageView firstRoundedImage,
      @NonNull RoundedImageView secondRoundedImage,
      @NonNull RoundedImageView thirdRoundedImage) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.contentText = contentText;
    this.countText = countText;
    this.dateText = dateText;
    this.divider = divider;
    this.floorText = floorText;
    this.moreText = moreText;
    this.nameText = nameText;
    this.replyContentText = replyContentText;
    this.replyCountText = replyCountText;
    this.replyNameText = replyNameText;
    this.replyLayout = replyLayout;
    this.replyText0 = replyText0;
    this.replyText1 = replyText1;
    this.ratingBar = ratingBar;
    this.likeText = likeText;
    this.expandText = expandText;
    this.iconImage = iconImage;
    this.firstRoundedImage = firstRoundedImage;
    this.secondRoundedImage = secondRoundedImage;
    this.thirdRoundedImage = thirdRoundedImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameCmtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameCmtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is always the item view; attaching follows
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_game_cmt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameCmtBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Views are checked in this sequence, so when several are missing the error reports the
      // earliest one here, divider first.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // Literal IDs are used from here on, alongside a few named constants; each value assigned to
      // id is the one reported if its lookup fails.
      id = 2131297012;
      RoundedImageView firstRoundedImage = rootView.findViewById(id);
      if (firstRoundedImage == null) {
        break missingId;
      }

      id = 2131297014;
      RoundedImageView secondRoundedImage = rootView.findViewById(id);
      if (secondRoundedImage == null) {
        break missingId;
      }

      id = 2131297015;
      RoundedImageView thirdRoundedImage = rootView.findViewById(id);
      if (thirdRoundedImage == null) {
        break missingId;
      }

      id = 2131297029;
      CircleImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131297031;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.ll_reply;
      RLinearLayout replyLayout = rootView.findViewById(id);
      if (replyLayout == null) {
        break missingId;
      }

      id = 2131297599;
      // If the view with this ID is not a ScaleRatingBar, the assignment throws ClassCastException
      // rather than taking the missing-ID path.
      ScaleRatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = 2131298179;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = 2131298186;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = 2131298250;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131298271;
      TextView floorText = rootView.findViewById(id);
      if (floorText == null) {
        break missingId;
      }

      // likeText must be an RTextView in the layout, unlike the plain TextViews around it.
      id = 2131298411;
      RTextView likeText = rootView.findViewById(id);
      if (likeText == null) {
        break missingId;
      }

      id = 2131298452;
      TextView moreText = rootView.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      id = 2131298478;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131298511;
      TextView replyContentText = rootView.findViewById(id);
      if (replyContentText == null) {
        break missingId;
      }

      id = 2131298531;
      TextView replyCountText = rootView.findViewById(id);
      if (replyCountText == null) {
        break missingId;
      }

      id = 2131298561;
      TextView replyNameText = rootView.findViewById(id);
      if (replyNameText == null) {
        break missingId;
      }

      // replyText0 and replyText1 are both required, so the layout must always contain both reply
      // rows, even when fewer are shown.
      id = R.id.tv_reply_0;
      TextView replyText0 = rootView.findViewById(id);
      if (replyText0 == null) {
        break missingId;
      }

      id = R.id.tv_reply_1;
      TextView replyText1 = rootView.findViewById(id);
      if (replyText1 == null) {
        break missingId;
      }

      id = 2131298739;
      TextView expandText = rootView.findViewById(id);
      if (expandText == null) {
        break missingId;
      }

      // The cast fixes the root type as ConstraintLayout. The long argument list reorders the
      // lookups into constructor order, and a swap between two TextViews would still compile.
      return new ItemGameCmtBinding((ConstraintLayout) rootView, avatarImage, contentText,
          countText, dateText, divider, floorText, moreText, nameText, replyContentText,
          replyCountText, replyNameText, replyLayout, replyText0, replyText1, ratingBar, likeText,
          expandText, iconImage, firstRoundedImage, secondRoundedImage, thirdRoundedImage);
    }
    // getResourceName turns the failing ID into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
