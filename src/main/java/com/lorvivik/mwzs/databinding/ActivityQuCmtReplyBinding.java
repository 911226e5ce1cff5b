/*
 * Gives typed access to the views of the activity_qu_cmt_reply layout: two constraint containers,
 * two images, a refresh layout wrapping a list, a multi-state view, a status bar view, a label and
 * two styled text buttons. The inflate overloads create the view tree and pass it to bind, and
 * bind can also wrap a tree that already exists. bind resolves the children one by one and either
 * returns a complete holder or throws, naming the first child it could not find. The root must be
 * a LinearLayout.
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
import com.lorvivik.mwzs.ui.witget.StatusBarView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class ActivityQuCmtReplyBinding implements ViewBinding {
  /**
   * Private and typed LinearLayout, matching the cast in bind; getRoot is the only way callers
   * reach it.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SLRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SimpleMultiStateView multiStateView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RTextView buttonFirst;

  @NonNull
  public final RTextView buttonSecond;

  /**
   * Reached only from bind once all eleven lookups have succeeded, so every stored reference is
   * non-null.
   */
  private ActivityQuCmtReplyBinding(@NonNull LinearLayout rootLayout,
      @NonNull ConstraintLayout layoutContent, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull RecyclerView recyclerView,
      @NonNull SLRefreshLayout refreshLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull SimpleMultiStateView multiStateView, @NonNull StatusBarView statusBar,
      @NonNull TextView textView, @NonNull RTextView buttonFirst, @NonNull RTextView buttonSecond) {
    this.rootLayout = rootLayout;
    this.layoutContent = layoutContent;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.contentLayout = contentLayout;
    this.multiStateView = multiStateView;
    this.statusBar = statusBar;
    this.textView = textView;
    this.buttonFirst = buttonFirst;
    this.buttonSecond = buttonSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * A convenience overload for inflating with no parent, which leaves the root without container
   * layout params.
   */
  @NonNull
  public static ActivityQuCmtReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuCmtReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout params. Attaching
    // happens on the next line instead, so the returned view is always the layout root that bind
    // needs.
    View root = inflater.inflate(R.layout.activity_qu_cmt_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuCmtReplyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A labeled block stands in for early returns: any null lookup jumps past the constructor call
    // to the error path, with id still set to the failing view.
    missingId: {
      id = 2131296615;
      ConstraintLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      // findViewById searches the whole subtree and returns the first view carrying this id, so if
      // the layout reused an id only that first view would be bound.
      id = 2131297033;
      ImageView imageFirst = rootView.findViewById(id);
      if (imageFirst == null) {
        break missingId;
      }

      id = 2131297133;
      ImageView imageSecond = rootView.findViewById(id);
      if (imageSecond == null) {
        break missingId;
      }

      id = 2131297633;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297642;
      SLRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131297688;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131297939;
      SimpleMultiStateView multiStateView = rootView.findViewById(id);
      if (multiStateView == null) {
        break missingId;
      }

      id = 2131297948;
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = 2131298237;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = 2131298619;
      RTextView buttonFirst = rootView.findViewById(id);
      if (buttonFirst == null) {
        break missingId;
      }

      id = 2131298775;
      RTextView buttonSecond = rootView.findViewById(id);
      if (buttonSecond == null) {
        break missingId;
      }

      // The unchecked cast fails with ClassCastException if the layout's root is not a
      // LinearLayout.
      return new ActivityQuCmtReplyBinding((LinearLayout) rootView, layoutContent, imageFirst,
          imageSecond, recyclerView, refreshLayout, contentLayout, multiStateView, statusBar,
          textView, buttonFirst, buttonSecond);
    }
    // Reached only through a break. The id is turned into a readable resource name before the
    // exception is thrown, which makes the message point at the layout entry to fix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
