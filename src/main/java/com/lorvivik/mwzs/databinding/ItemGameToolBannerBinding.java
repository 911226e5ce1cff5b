/*
 * Binds the item_game_tool_banner layout to typed fields: a banner image, a LinearLayout, and two
 * MediumBoldTextView labels. The inflate overloads build the tree and call bind. bind looks up the
 * image and both labels by id, but takes the content layout straight from the root. It throws with
 * the resource name of the first missing id, or returns a binding whose fields never change.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;

public final class ItemGameToolBannerBinding implements ViewBinding {
  /**
   * The view passed to bind, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView bannerImage;

  /**
   * The same object as root, taken from the root in bind rather than found by id. Changes made
   * through either field affect one view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MediumBoldTextView titleText;

  @NonNull
  public final MediumBoldTextView subtitleText;

  private ItemGameToolBannerBinding(@NonNull LinearLayout root, @NonNull ImageView bannerImage,
      @NonNull LinearLayout contentLayout, @NonNull MediumBoldTextView titleText,
      @NonNull MediumBoldTextView subtitleText) {
    this.root = root;
    this.bannerImage = bannerImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemGameToolBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root gets layout params from parent, but is attached only by the explicit addView, which
   * requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemGameToolBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_tool_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs three id lookups: iv_banner, title_text, and the library tv_title. The first that returns
   * null is reported by name.
   */
  @NonNull
  public static ItemGameToolBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_banner;
      ImageView bannerImage = rootView.findViewById(id);
      if (bannerImage == null) {
        break missingId;
      }

      // Not a lookup and not null-checked. A root that is not a LinearLayout throws
      // ClassCastException here, before title_text is even searched.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.title_text;
      MediumBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // This id comes from com.lorvivik.libumeng's R class, not the app's own. The inflated layout
      // must still contain a MediumBoldTextView with it, or bind throws.
      id = com.lorvivik.libumeng.R.id.tv_title;
      MediumBoldTextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ItemGameToolBannerBinding((LinearLayout) rootView, bannerImage, contentLayout,
          titleText, subtitleText);
    }
    // id still holds whichever lookup failed, including the library id, and getResourceName
    // resolves it to a full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
