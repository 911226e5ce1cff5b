/*
 * Binds the message board detail layout, whose root is a LinearLayout, to typed public fields for
 * its nine required children. Both inflate overloads create the layout and pass its root to bind.
 * A caller that already has the root can call bind directly. bind searches the root's tree for
 * each child by id, in field order, and either returns a filled immutable holder or throws a
 * NullPointerException naming the first view it could not find. Here the SimpleMultiStateView is
 * an ordinary child found by id, not the root, so stateView and getRoot return different objects.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.SLRefreshLayout;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

/**
 * Instances come only from bind, so every public field refers to a view that exists in the
 * inflated tree.
 */
public final class ActivityMsgBoardDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final SLRefreshLayout refreshLayout;

  /**
   * A child looked up by id, unlike the binding whose root is itself the state view; state changes
   * here do not replace the root.
   */
  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RTextView sendButton;

  private ActivityMsgBoardDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout frameContainer,
      @NonNull ImageView avatarImage, @NonNull ImageView backgroundImage,
      @NonNull RecyclerView messageList, @NonNull SLRefreshLayout refreshLayout,
      @NonNull SimpleMultiStateView stateView, @NonNull TextView emptyText,
      @NonNull RTextView sendButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.frameContainer = frameContainer;
    this.avatarImage = avatarImage;
    this.backgroundImage = backgroundImage;
    this.messageList = messageList;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
    this.emptyText = emptyText;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The LinearLayout at the top of the layout, distinct from every public field.
    return rootView;
  }

  @NonNull
  public static ActivityMsgBoardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgBoardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root, not the parent; the parent only
    // supplies LayoutParams and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_msg_board_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgBoardDetailBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view is missing; id then holds its id.
    int id;
    missingId: {
      // id is reassigned before each lookup, so when a lookup returns null the break leaves id
      // naming exactly that view.
      id = 2131296615;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131296834;
      FrameLayout frameContainer = rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      // The same id value is used by other layouts for other fields; findViewById scopes it to
      // this root's tree, so each binding gets its own view.
      id = 2131297033;
      ImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131297133;
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = 2131297633;
      RecyclerView messageList = rootView.findViewById(id);
      if (messageList == null) {
        break missingId;
      }

      id = 2131297642;
      SLRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131297939;
      // Typed as SimpleMultiStateView, so the layout must use that class for this id.
      SimpleMultiStateView stateView = rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }

      id = 2131298237;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131298619;
      RTextView sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityMsgBoardDetailBinding((LinearLayout) rootView, contentLayout,
          frameContainer, avatarImage, backgroundImage, messageList, refreshLayout, stateView,
          emptyText, sendButton);
    }
    // getResourceName turns the last id tried into a readable name for the exception message. A
    // NullPointerException is thrown so a missing view fails as soon as the layout is bound, not
    // on a later use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
