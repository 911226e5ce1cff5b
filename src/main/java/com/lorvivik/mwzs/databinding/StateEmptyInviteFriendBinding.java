/*
 * Binds the state_empty_invite_friend layout, a NestedScrollView root holding a Button under id
 * invite_button and a TextView under id empty_text. Both inflate overloads produce an unattached
 * tree, attach it on request and pass it to bind. bind resolves invite_button before empty_text
 * and fails with the name of the first absent id.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class StateEmptyInviteFriendBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button inviteButton;

  @NonNull
  public final TextView emptyText;

  private StateEmptyInviteFriendBinding(@NonNull NestedScrollView rootView,
      @NonNull Button inviteButton, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.inviteButton = inviteButton;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StateEmptyInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root keeps no container layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateEmptyInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.state_empty_invite_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateEmptyInviteFriendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.invite_button;
      // Cast to Button; a view of another class under invite_button raises ClassCastException
      // instead of the missing-view error.
      Button inviteButton = rootView.findViewById(R.id.invite_button);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = rootView.findViewById(R.id.empty_text);
      if (emptyText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's root is not a NestedScrollView.
      return new StateEmptyInviteFriendBinding((NestedScrollView) rootView, inviteButton,
          emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
