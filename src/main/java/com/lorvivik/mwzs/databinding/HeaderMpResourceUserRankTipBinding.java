/*
 * Binds a small header, rooted at a ConstraintLayout, to its one required child, an RTextView.
 * inflate inflates without attaching, optionally adds the root to the parent, and calls bind. bind
 * looks up that single id and either builds the binding or throws a NullPointerException naming
 * the missing resource.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class HeaderMpResourceUserRankTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView rankTip;

  private HeaderMpResourceUserRankTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView rankTip) {
    this.rootView = rootView;
    this.rankTip = rankTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderMpResourceUserRankTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderMpResourceUserRankTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the returned view is the layout root; the optional addView then
    // keeps the layout params derived from parent.
    View root = inflater.inflate(R.layout.header_mp_resource_user_rank_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderMpResourceUserRankTipBinding bind(@NonNull View rootView) {
    // The last id looked up is reported if its view is missing.
    int id;
    // With a single lookup the labeled block still holds: a found view returns from inside, so
    // reaching the code after the block means the rank tip is absent.
    missingId: {
      id = 2131298743;
      RTextView rankTip = (RTextView) rootView.findViewById(id);
      if (rankTip == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout.
      return new HeaderMpResourceUserRankTipBinding((ConstraintLayout) rootView, rankTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
