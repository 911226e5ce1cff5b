/*
 * Holds direct references to the seven views of the item_bt_game_vertical layout under a
 * ConstraintLayout root, so callers reach them as fields instead of repeating view lookups.
 * Instances come from the inflate overloads, which inflate the layout and pass its root to bind,
 * or from bind called on a view that is already inflated. The constructor is private, so bind is
 * the only place an instance is built. bind looks up every required id in a fixed order and throws
 * a NullPointerException naming the first id it cannot find.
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
import com.lorvivik.mwzs.ui.witget.download.DownloadTextView;
import com.lorvivik.mwzs.ui.witget.flow.SingleLineTagFlowLayout;

/**
 * A view Binding object for item_bt_game_vertical.xml file.
 */
public final class ItemBtGameVerticalBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final DownloadTextView downloadText;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final SingleLineTagFlowLayout tagLayout;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  private ItemBtGameVerticalBinding(@NonNull ConstraintLayout root,
      @NonNull DownloadTextView downloadText, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
      @NonNull SingleLineTagFlowLayout tagLayout, @NonNull TextView textOne,
      @NonNull TextView textTwo) {
    this.root = root;
    this.downloadText = downloadText;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.tagLayout = tagLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBtGameVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBtGameVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // without adding the view, and attaching happens below only on request. A null parent with
    // attachToParent true fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_bt_game_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBtGameVerticalBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so when a view is null the break leaves id
    // holding that missing id for the error message.
    missingId: {
      id = R.id.download_text;
      DownloadTextView downloadText = (DownloadTextView) rootView.findViewById(id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.image_one;
      ImageView imageOne = (ImageView) rootView.findViewById(id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_two;
      ImageView imageTwo = (ImageView) rootView.findViewById(id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.image_three;
      ImageView imageThree = (ImageView) rootView.findViewById(id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      SingleLineTagFlowLayout tagLayout = (SingleLineTagFlowLayout) rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.text_one;
      TextView textOne = (TextView) rootView.findViewById(id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two;
      TextView textTwo = (TextView) rootView.findViewById(id);
      if (textTwo == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a ConstraintLayout, and any other root type
      // throws ClassCastException here after all child lookups succeed.
      return new ItemBtGameVerticalBinding((ConstraintLayout) rootView, downloadText, imageOne,
          imageTwo, imageThree, tagLayout, textOne, textTwo);
    }
    // Reached only through a break, and getResourceName turns the numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
