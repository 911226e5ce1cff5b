/*
 * Binds the activity_game_cmt_detail layout. inflate creates the view tree, and bind looks up its
 * nine required child views by id in a fixed order before building the binding. Callers then use
 * the final fields. The root must be a LinearLayout, and any missing view makes bind throw with
 * that view's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.SLRefreshLayout;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

/**
 * Built only through bind. Every public field is checked non-null before the private constructor
 * runs.
 */
public final class ActivityGameCmtDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final SLRefreshLayout refreshLayout;

  @NonNull
  public final SimpleMultiStateView multiStateView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final RTextView submitButton;

  /**
   * Stores views already found and checked by bind; it performs no validation itself.
   */
  private ActivityGameCmtDetailBinding(@NonNull LinearLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView avatarImage,
      @NonNull ImageView closeImage, @NonNull RecyclerView commentList,
      @NonNull SLRefreshLayout refreshLayout, @NonNull SimpleMultiStateView multiStateView,
      @NonNull TextView nameText, @NonNull TextView timeText, @NonNull RTextView submitButton) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.closeImage = closeImage;
    this.commentList = commentList;
    this.refreshLayout = refreshLayout;
    this.multiStateView = multiStateView;
    this.nameText = nameText;
    this.timeText = timeText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityGameCmtDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameCmtDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches inside the inflater. A non-null parent is used only for layout params, and
    // attaching happens below.
    View root = inflater.inflate(R.layout.activity_game_cmt_detail, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameCmtDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // For example, if contentLayout, avatarImage and closeImage are present but commentList is
      // not, the block is left with the commentList id. The exception then names that resource.
      id = 2131296615;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131297033;
      ImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131297133;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      // The same numeric id value is used for recyclerFirst in ActivityGameCategoryBinding. Each
      // binding searches only its own root, so neither sees the other's views.
      id = 2131297633;
      RecyclerView commentList = rootView.findViewById(id);
      if (commentList == null) {
        break missingId;
      }

      id = 2131297642;
      SLRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131297939;
      SimpleMultiStateView multiStateView = rootView.findViewById(id);
      if (multiStateView == null) {
        break missingId;
      }

      id = 2131298237;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131298452;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131298619;
      RTextView submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityGameCmtDetailBinding((LinearLayout) rootView, contentLayout, avatarImage,
          closeImage, commentList, refreshLayout, multiStateView, nameText, timeText, submitButton);
    }
    // Converts the id left by the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
