/*
 * Binds the item_other_played_game layout to typed fields under a ConstraintLayout root: a
 * download button, three image views, an RView, a tag flow layout and two text views. Both inflate
 * overloads inflate the layout and pass the root to bind. bind looks the eight children up by id
 * in a fixed order and leaves the labelled block at the first null, then throws a
 * NullPointerException naming that id. Otherwise it returns a binding holding all eight children.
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

import com.ruffian.library.widget.RView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.DownloadButton;
import com.lorvivik.mwzs.ui.witget.flow.SingleLineTagFlowLayout;

public final class ItemOtherPlayedGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final DownloadButton downloadButton;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RView halfTranView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final SingleLineTagFlowLayout tagLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  private ItemOtherPlayedGameBinding(@NonNull ConstraintLayout root,
      @NonNull DownloadButton downloadButton, @NonNull ImageView ivIcon,
      @NonNull RView halfTranView, @NonNull ImageView ivCover, @NonNull ImageView ivImage,
      @NonNull SingleLineTagFlowLayout tagLayout, @NonNull TextView tvTitle,
      @NonNull TextView tvContent) {
    this.root = root;
    this.downloadButton = downloadButton;
    this.ivIcon = ivIcon;
    this.halfTranView = halfTranView;
    this.ivCover = ivCover;
    this.ivImage = ivImage;
    this.tagLayout = tagLayout;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemOtherPlayedGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so callers add the root to a container
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherPlayedGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root itself and uses the parent
    // only for layout params. The separate addView attaches the root on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_other_played_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherPlayedGameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131296468;
      // findViewById is generic, so the result is cast to the local's type, and a view of a
      // different type at this id throws ClassCastException rather than reaching the missing-view
      // path.
      DownloadButton downloadButton = rootView.findViewById(id);
      if (downloadButton == null) {
        break missingId;
      }

      id = 2131297097;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_half_tran;
      RView halfTranView = rootView.findViewById(id);
      if (halfTranView == null) {
        break missingId;
      }

      id = 2131297118;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = 2131297204;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tagLayout;
      SingleLineTagFlowLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = 2131298299;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed, and the root cast needs the layout root to
      // be a ConstraintLayout.
      return new ItemOtherPlayedGameBinding((ConstraintLayout) rootView, downloadButton, ivIcon,
          halfTranView, ivCover, ivImage, tagLayout, tvTitle, tvContent);
    }
    // id still holds the lookup that failed, so getResourceName yields that view's full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
