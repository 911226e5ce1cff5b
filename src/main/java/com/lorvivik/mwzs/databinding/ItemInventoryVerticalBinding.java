/*
 * Binds the vertical inventory item layout, whose root is a ShadowLayout that also serves as the
 * content layout. bind resolves ten child views in a fixed order, from the played group down to
 * the title text, and then builds the binding. The first lookup that returns null stops the
 * sequence, and its id is reported in a NullPointerException. inflate always inflates without
 * attaching, adds the root to the parent only on request, and then calls bind. Fields are final
 * and set only in the private constructor, so a returned binding never changes which views it
 * refers to.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;
import com.ruffian.library.widget.RImageView;
import com.lorvivik.mwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generated binding for {@code item_inventory_vertical.xml}.
 */
public final class ItemInventoryVerticalBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootLayout;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so toggling it
   * hides or shows several views at once.
   */
  @NonNull
  public final Group playedGroup;

  @NonNull
  public final RImageView coverImage;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView topicImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as the root field: bind casts the root view and passes it in both positions.
   */
  @NonNull
  public final ShadowLayout contentLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView playedText;

  @NonNull
  public final TextView titleText;

  private ItemInventoryVerticalBinding(@NonNull ShadowLayout rootLayout,
      @NonNull Group playedGroup, @NonNull RImageView coverImage,
      @NonNull CircleImageView avatarImage, @NonNull ImageView topicImage,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull ShadowLayout contentLayout, @NonNull TextView statusText, @NonNull TextView nameText,
      @NonNull TextView playedText, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.playedGroup = playedGroup;
    this.coverImage = coverImage;
    this.avatarImage = avatarImage;
    this.topicImage = topicImage;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.statusText = statusText;
    this.nameText = nameText;
    this.playedText = playedText;
    this.titleText = titleText;
  }

  @Override @NonNull
  public ShadowLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemInventoryVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInventoryVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_inventory_vertical, parent, false);
    if (attachToParent) {
      // The parent must be non-null here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInventoryVerticalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Each lookup sets id before calling findViewById, so a break leaves the failing id in place;
    // with ivTopic missing, the message names ivTopic.
    missingId: {
      id = R.id.groupPlayed;
      Group playedGroup = rootView.findViewById(R.id.groupPlayed);
      if (playedGroup == null) {
        break missingId;
      }

      // Two lookups in a row use integer literals instead of R constants, and id copies each
      // literal for the error message.
      id = 2131296984;
      RImageView coverImage = rootView.findViewById(2131296984);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131297125;
      CircleImageView avatarImage = rootView.findViewById(2131297125);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.ivTopic;
      ImageView topicImage = rootView.findViewById(R.id.ivTopic);
      if (topicImage == null) {
        break missingId;
      }

      id = R.id.pb_upload_progress;
      ProgressBar progressBar = rootView.findViewById(R.id.pb_upload_progress);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = rootView.findViewById(R.id.rv);
      if (recyclerView == null) {
        break missingId;
      }

      // If the root is not a ShadowLayout, this cast throws ClassCastException before tvStatus is
      // looked up.
      ShadowLayout contentLayout = (ShadowLayout) rootView;

      id = R.id.tvStatus;
      TextView statusText = rootView.findViewById(R.id.tvStatus);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(R.id.tv_name);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvPlayed;
      TextView playedText = rootView.findViewById(R.id.tvPlayed);
      if (playedText == null) {
        break missingId;
      }

      // This id constant comes from com.lorvivik.libumeng.R, not from this module's R.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView titleText = rootView.findViewById(com.lorvivik.libumeng.R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      // Runs only after all ten lookups returned non-null views.
      return new ItemInventoryVerticalBinding((ShadowLayout) rootView, playedGroup, coverImage,
          avatarImage, topicImage, progressBar, recyclerView, contentLayout, statusText, nameText,
          playedText, titleText);
    }
    // Resolves the failing id to its resource name; this throws Resources.NotFoundException
    // instead if the id names no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
