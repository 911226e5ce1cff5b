/*
 * Holds typed references to the image, list and title views of the dialog_more_post_vote layout.
 * Both inflate overloads build the tree and pass its root to bind. bind finds the three children
 * by id and throws if any is missing, so a returned holder never has a null field.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.recyclerview.MaxHeightRecyclerView;

public final class DialogMorePostVoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView voteImage;

  @NonNull
  public final MaxHeightRecyclerView voteList;

  @NonNull
  public final TextView voteTitle;

  private DialogMorePostVoteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView voteImage, @NonNull MaxHeightRecyclerView voteList,
      @NonNull TextView voteTitle) {
    this.rootView = rootView;
    this.voteImage = voteImage;
    this.voteList = voteList;
    this.voteTitle = voteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMorePostVoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container, and the caller
    // must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMorePostVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params without attaching. The addView
    // below does the attach, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_more_post_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMorePostVoteBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // A null lookup breaks out of this labelled block, which skips the remaining searches and the
    // constructor.
    missingId: {
      id = R.id.voteImage;
      ImageView voteImage = rootView.findViewById(id);
      if (voteImage == null) {
        break missingId;
      }

      id = R.id.vote_list;
      MaxHeightRecyclerView voteList = rootView.findViewById(id);
      if (voteList == null) {
        break missingId;
      }

      // The title id is read from another module's R class rather than this app's.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView voteTitle = rootView.findViewById(id);
      if (voteTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new DialogMorePostVoteBinding((LinearLayout) rootView, voteImage, voteList,
          voteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
