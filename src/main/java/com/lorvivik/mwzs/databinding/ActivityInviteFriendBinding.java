/*
 * Binds the invite-friend layout, whose root is an SLRefreshLayout, to eleven view fields plus the
 * root. Inflation always goes through bind. bind takes the refresh layout from the root itself and
 * looks up the other ten views by resource id, throwing a NullPointerException that names the
 * first missing one. As a result, refreshLayout and getRoot return the same object.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.SLRefreshLayout;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class ActivityInviteFriendBinding implements ViewBinding {
  @NonNull private final SLRefreshLayout rootView;

  @NonNull public final Button button;

  /**
   * This holds the same object as rootView: bind does not search for it but casts the root
   * directly.
   */
  @NonNull public final SLRefreshLayout refreshLayout;

  @NonNull public final SimpleMultiStateView stateView;

  @NonNull public final RTextView svButton;

  @NonNull public final TextView textView1;

  @NonNull public final TextView textView2;

  @NonNull public final TextView textView3;

  @NonNull public final RTextView tvRule;

  @NonNull public final TextView tvText;

  @NonNull public final TextView tvTip;

  @NonNull public final TextView tvTitle;

  private ActivityInviteFriendBinding(@NonNull SLRefreshLayout rootView, @NonNull Button button,
      @NonNull SLRefreshLayout refreshLayout, @NonNull SimpleMultiStateView stateView,
      @NonNull RTextView svButton, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull RTextView tvRule, @NonNull TextView tvText,
      @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.button = button;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
    this.svButton = svButton;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tvRule = tvRule;
    this.tvText = tvText;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SLRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invite_friend, parent, false);
    // addView keeps the layout params the inflater generated from parent. A null parent here makes
    // addView throw a NullPointerException after inflation has already run.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteFriendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // The button lookup comes first, then the refresh layout is taken from the root without a
    // check, then the remaining views are looked up in declaration order. The search stops at the
    // first null.
    missingId: {
      id = 2131296474;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      // This cast runs before any further lookup. A root of the wrong type therefore throws
      // ClassCastException at once instead of reaching the missing-view error.
      SLRefreshLayout refreshLayout = (SLRefreshLayout) rootView;

      id = 2131297939;
      SimpleMultiStateView stateView = rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }

      id = 2131298295;
      RTextView svButton = rootView.findViewById(id);
      if (svButton == null) {
        break missingId;
      }

      id = 2131298391;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131298433;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131298437;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131298644;
      RTextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      id = 2131298669;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = 2131298670;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // This id is read from a different R class than the layout's own. The lookup still compares
      // plain int ids, so it matches only if a view in this layout carries that same value.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field. The earlier cast of the same object
      // already succeeded, so this one cannot fail.
      return new ActivityInviteFriendBinding((SLRefreshLayout) rootView, button, refreshLayout,
          stateView, svButton, textView1, textView2, textView3, tvRule, tvText, tvTip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
