/*
 * Binds the download test card layout: a CardView root with an icon, a rounded cover, a progress
 * bar, an action text button and four text views for size, speed, testing and status. bind looks
 * each child up by id in a fixed order and stops at the first one missing, throwing with that id's
 * resource name. Only when all eight resolve is the root cast and the binding built. The inflate
 * overloads create the view and feed it to bind.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;

public final class ItemGameDownloadTestBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RTextView actionButton;

  @NonNull
  public final MediumBoldTextView sizeText;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView testingText;

  @NonNull
  public final TextView statusText;

  private ItemGameDownloadTestBinding(@NonNull CardView root, @NonNull ImageView icon,
      @NonNull RoundedImageView cover, @NonNull ProgressBar progressBar,
      @NonNull RTextView actionButton, @NonNull MediumBoldTextView sizeText,
      @NonNull TextView speedText, @NonNull TextView testingText, @NonNull TextView statusText) {
    this.root = root;
    this.icon = icon;
    this.cover = cover;
    this.progressBar = progressBar;
    this.actionButton = actionButton;
    this.sizeText = sizeText;
    this.speedText = speedText;
    this.testingText = testingText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ItemGameDownloadTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameDownloadTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the CardView root that bind expects. Attaching,
    // when asked, happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_game_download_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameDownloadTestBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      // findViewById returns the view typed by the declared variable, so a view under iv_cover
      // that is not a RoundedImageView throws ClassCastException here rather than reaching the
      // missing-view error.
      RoundedImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_action;
      RTextView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.tv_size;
      MediumBoldTextView sizeText = rootView.findViewById(id);
      if (sizeText == null) {
        break missingId;
      }

      // statusText is looked up before speedText and testingText, although the constructor takes
      // it last. This lookup order decides which id is named when several are missing.
      id = R.id.tv_status;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView speedText = rootView.findViewById(id);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.tv_testing;
      TextView testingText = rootView.findViewById(id);
      if (testingText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which differs from the lookup order,
      // so speedText, testingText and statusText must stay matched by position.
      return new ItemGameDownloadTestBinding((CardView) rootView, icon, cover, progressBar,
          actionButton, sizeText, speedText, testingText, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
