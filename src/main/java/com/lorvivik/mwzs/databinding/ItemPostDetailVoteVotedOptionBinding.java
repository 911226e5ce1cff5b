/*
 * Binds the item_post_detail_vote_voted_option layout, a FrameLayout holding a ProgressBar and
 * three TextViews. Both inflate overloads funnel into bind, which looks up the four children in a
 * fixed order. It either returns a binding with every field set or throws naming the first absent
 * id, so a returned binding never carries a null view.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class ItemPostDetailVoteVotedOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView optionText;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView voteNumText;

  private ItemPostDetailVoteVotedOptionBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView optionText,
      @NonNull TextView percentText, @NonNull TextView voteNumText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.optionText = optionText;
    this.percentText = percentText;
    this.voteNumText = voteNumText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostDetailVoteVotedOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostDetailVoteVotedOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that layout params are created for it. The view is added
    // afterward only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_post_detail_vote_voted_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostDetailVoteVotedOptionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    missingId: {
      id = 2131297574;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Ids here mix R constants with literal values. A literal value must equal the id in the
      // inflated layout, or the lookup returns null and the block exits.
      id = R.id.tv_option;
      TextView optionText = rootView.findViewById(id);
      if (optionText == null) {
        break missingId;
      }

      id = 2131298573;
      TextView percentText = rootView.findViewById(id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.tv_vote_num;
      TextView voteNumText = rootView.findViewById(id);
      if (voteNumText == null) {
        break missingId;
      }

      return new ItemPostDetailVoteVotedOptionBinding((FrameLayout) rootView, progressBar,
          optionText, percentText, voteNumText);
    }
    // If, say, progressBar and optionText are found but percentText is not, id holds the third
    // lookup's value and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
