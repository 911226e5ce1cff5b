/*
 * Binds the four required children of the item_game_similar2 layout to typed fields under a
 * ConstraintLayout root. The inflate overloads build the tree and call bind. bind throws with the
 * resource name of the first missing id, or builds the binding through the private constructor.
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
import com.lorvivik.mwzs.ui.witget.download.DownloadWrapView;

public final class ItemGameSimilar2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final DownloadWrapView downloadView;

  private ItemGameSimilar2Binding(@NonNull ConstraintLayout root, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull TextView titleText,
      @NonNull DownloadWrapView downloadView) {
    this.root = root;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.titleText = titleText;
    this.downloadView = downloadView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemGameSimilar2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation. The root is added to it afterwards
   * when attachToParent is true, so that case needs a non-null parent.
   */
  @NonNull
  public static ItemGameSimilar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_similar2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Field names differ from the ids they are read from: imageFirst comes from image_second,
   * imageSecond from image_third, and titleText from subtitle_text. A layout used here must
   * therefore carry those ids; image_first and title_text are not looked up at all.
   */
  @NonNull
  public static ItemGameSimilar2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out skips the constructor call and leaves id at the lookup that returned null.
    missingId: {
      id = R.id.image_second;
      ImageView imageFirst = rootView.findViewById(id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.image_third;
      ImageView imageSecond = rootView.findViewById(id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.download_view;
      DownloadWrapView downloadView = rootView.findViewById(id);
      if (downloadView == null) {
        break missingId;
      }

      // Requires the layout's root element to be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new ItemGameSimilar2Binding((ConstraintLayout) rootView, imageFirst, imageSecond,
          titleText, downloadView);
    }
    // Builds the message from the resource name of the id left in place by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
