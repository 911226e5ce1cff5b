/*
 * Binds item_topic_game, a ConstraintLayout root with seven required children, among them a
 * TopicDownloadWrapView and a SingleLineTagFlowLayout. The inflate overloads build the tree and
 * delegate to bind. bind resolves each child by id in a fixed order and builds the binding only if
 * all seven are found. Otherwise it reports the first missing id by resource name.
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
import com.lorvivik.mwzs.ui.witget.download.topic.TopicDownloadWrapView;
import com.lorvivik.mwzs.ui.witget.flow.SingleLineTagFlowLayout;

public final class ItemTopicGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TopicDownloadWrapView downloadWrap;

  @NonNull
  public final ImageView ivCurSize;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final SingleLineTagFlowLayout tagLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVersionSize;

  private ItemTopicGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopicDownloadWrapView downloadWrap, @NonNull ImageView ivCurSize,
      @NonNull ImageView ivFlag, @NonNull ImageView ivIcon,
      @NonNull SingleLineTagFlowLayout tagLayout, @NonNull TextView tvName,
      @NonNull TextView tvVersionSize) {
    this.rootView = rootView;
    this.downloadWrap = downloadWrap;
    this.ivCurSize = ivCurSize;
    this.ivFlag = ivFlag;
    this.ivIcon = ivIcon;
    this.tagLayout = tagLayout;
    this.tvName = tvName;
    this.tvVersionSize = tvVersionSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only uses parent for layout params; attaching happens
    // through the explicit addView below.
    View root = inflater.inflate(R.layout.item_topic_game, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicGameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // The lookups run from downloadWrap to tvVersionSize, so when several children are absent the
    // error names the earliest one in this order.
    missingId: {
      id = R.id.download_wrap;
      // findViewById's result is cast to the declared type on assignment, so a view with this id
      // that is not a TopicDownloadWrapView throws ClassCastException rather than breaking out.
      TopicDownloadWrapView downloadWrap = rootView.findViewById(id);
      if (downloadWrap == null) {
        break missingId;
      }

      id = 2131297097;
      ImageView ivCurSize = rootView.findViewById(id);
      if (ivCurSize == null) {
        break missingId;
      }

      id = 2131297118;
      ImageView ivFlag = rootView.findViewById(id);
      if (ivFlag == null) {
        break missingId;
      }

      id = 2131297204;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = 2131297983;
      SingleLineTagFlowLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = 2131298299;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = 2131298499;
      TextView tvVersionSize = rootView.findViewById(id);
      if (tvVersionSize == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null. The root cast requires a
      // ConstraintLayout root.
      return new ItemTopicGameBinding((ConstraintLayout) rootView, downloadWrap, ivCurSize, ivFlag,
          ivIcon, tagLayout, tvName, tvVersionSize);
    }
    // id holds the failed lookup. For example, if only tagLayout is missing, id is the fifth value
    // assigned, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
