/*
 * Binds the framgent_mp_cmt_list layout: a ConstraintLayout root with eight required children,
 * namely a plain View, an ImageView, a LinearLayout, a RecyclerView, an SLRefreshLayout, a
 * SimpleMultiStateView, an RTextView and a TextView. inflate creates the tree and passes the root
 * to bind. bind resolves the children in order and throws on the first missing one. Otherwise it
 * builds the binding with the root cast to ConstraintLayout. getRoot returns that root, and the
 * class keeps no state beyond these references.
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

public final class FramgentMpCmtListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so a view of any class under R.id.divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SLRefreshLayout refreshLayout;

  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final RTextView sendButton;

  @NonNull
  public final TextView countText;

  /**
   * Only bind calls this, once all eight lookups have returned non-null views.
   */
  private FramgentMpCmtListBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView emptyIcon, @NonNull LinearLayout inputLayout,
      @NonNull RecyclerView recyclerView, @NonNull SLRefreshLayout refreshLayout,
      @NonNull SimpleMultiStateView stateView, @NonNull RTextView sendButton,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.divider = divider;
    this.emptyIcon = emptyIcon;
    this.inputLayout = inputLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
    this.sendButton = sendButton;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramgentMpCmtListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attach; the root's XML layout params are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramgentMpCmtListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done separately below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.framgent_mp_cmt_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramgentMpCmtListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // The order of these lookups decides which id the exception names when several are missing.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emptyIcon;
      ImageView emptyIcon = rootView.findViewById(id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      LinearLayout inputLayout = rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SLRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.stateView;
      SimpleMultiStateView stateView = rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.sendButton;
      RTextView sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      // The root's type is not checked until this cast, so a root of another type throws
      // ClassCastException after the lookups rather than the missing-view error.
      return new FramgentMpCmtListBinding((ConstraintLayout) rootView, divider, emptyIcon,
          inputLayout, recyclerView, refreshLayout, stateView, sendButton, countText);
    }
    // id is the one that failed; e.g. a missing countText gives "Missing required view with ID: "
    // followed by that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
