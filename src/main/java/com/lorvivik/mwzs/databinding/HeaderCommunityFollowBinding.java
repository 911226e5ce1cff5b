/*
 * Binds the header_community_follow layout, exposing its LinearLayout root twice, as the root and
 * as followContainer, plus the RecyclerView found under follow_list. inflate creates the tree,
 * attaches it if asked, and hands it to bind. bind either returns the holder or throws an
 * exception that names the missing id.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class HeaderCommunityFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, so getRoot and this field return one view.
   */
  @NonNull
  public final LinearLayout followContainer;

  @NonNull
  public final RecyclerView followList;

  private HeaderCommunityFollowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout followContainer, @NonNull RecyclerView followList) {
    this.rootView = rootView;
    this.followContainer = followContainer;
    this.followList = followList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCommunityFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCommunityFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_community_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCommunityFollowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The root view itself serves as the container.
      LinearLayout followContainer = (LinearLayout) rootView;

      id = R.id.follow_list;
      // This is the only id looked up, so it is the only one that can appear in the error message.
      RecyclerView followList = (RecyclerView) rootView.findViewById(id);
      if (followList == null) {
        break missingId;
      }

      // rootView is cast a second time here, but both casts apply to the same object, so a root
      // that is not a LinearLayout already fails at the first cast above.
      return new HeaderCommunityFollowBinding((LinearLayout) rootView, followContainer, followList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
