/*
 * Binds the cover image, action button, info text and count text of item_collect_game_topic
 * beneath a ConstraintLayout root. inflate creates the layout and delegates to bind, which is the
 * only caller of the private constructor. bind resolves the four ids in order, one of them written
 * as a literal integer, and throws a NullPointerException naming the first one missing.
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

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

/**
 * A view Binding object for item_collect_game_topic.xml file.
 */
public final class ItemCollectGameTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView coverImage;

  /**
   * An RTextView from the ruffian widget library, so the layout must declare that class for the
   * cast in bind to succeed.
   */
  @NonNull
  public final RTextView actionButton;

  @NonNull
  public final TextView infoText;

  /**
   * Holds the view with id text_two.
   */
  @NonNull
  public final TextView countText;

  private ItemCollectGameTopicBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView coverImage, @NonNull RTextView actionButton,
      @NonNull TextView infoText, @NonNull TextView countText) {
    this.root = root;
    this.coverImage = coverImage;
    this.actionButton = actionButton;
    this.infoText = infoText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCollectGameTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectGameTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent supplies layout params, while adding the view to it is left to
    // the check below.
    View root = inflater.inflate(R.layout.item_collect_game_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectGameTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A literal integer rather than an R.id constant. If this view is missing, the failure
      // message depends on getResourceName resolving the number, which otherwise throws
      // Resources.NotFoundException.
      id = 2131297125;
      ImageView coverImage = (ImageView) rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.tv_action;
      // Casting to RTextView throws ClassCastException if the layout holds a plain TextView under
      // this id.
      RTextView actionButton = (RTextView) rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView infoText = (TextView) rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.text_two;
      TextView countText = (TextView) rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      // Reached only when all four views exist, and the root must be a ConstraintLayout for this
      // cast to pass.
      return new ItemCollectGameTopicBinding((ConstraintLayout) rootView, coverImage, actionButton,
          infoText, countText);
    }
    // Reached only through a break, turning the last assigned id into its resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
