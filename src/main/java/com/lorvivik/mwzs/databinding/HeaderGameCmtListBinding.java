/*
 * Binds the header_game_cmt_list layout, rooted at a ConstraintLayout, to nine typed child-view
 * fields. inflate builds the view tree and hands it to bind. bind resolves each child in order and
 * either returns a fully populated binding or throws a NullPointerException naming the first ID it
 * could not find.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class HeaderGameCmtListBinding implements ViewBinding {
  /**
   * Reached only through getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlScore;

  @NonNull
  public final View divider;

  /**
   * This field is named id, the same name bind gives its int lookup variable, so bind stores the
   * looked-up view in id_ and passes it in this position.
   */
  @NonNull
  public final TagFlowLayout id;

  @NonNull
  public final LinearLayoutCompat llScore;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final TextView tabLabel;

  @NonNull
  public final TextView tvGameScore;

  @NonNull
  public final RTextView tvWriteReview;

  @NonNull
  public final TextView tvWriteReviewTip;

  /**
   * Argument order must match the call in bind; swapping two TextView parameters would still
   * compile but would store the wrong views.
   */
  private HeaderGameCmtListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlScore, @NonNull View divider, @NonNull TagFlowLayout id,
      @NonNull LinearLayoutCompat llScore, @NonNull RecyclerView rvCategory,
      @NonNull TextView tabLabel, @NonNull TextView tvGameScore,
      @NonNull RTextView tvWriteReview, @NonNull TextView tvWriteReviewTip) {
    this.rootView = rootView;
    this.ctlScore = ctlScore;
    this.divider = divider;
    this.id = id;
    this.llScore = llScore;
    this.rvCategory = rvCategory;
    this.tabLabel = tabLabel;
    this.tvGameScore = tvGameScore;
    this.tvWriteReview = tvWriteReview;
    this.tvWriteReviewTip = tvWriteReviewTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderGameCmtListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderGameCmtListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred to addView below, so attachToParent true requires a non-null
    // parent or that call throws NullPointerException.
    View root = inflater.inflate(R.layout.header_game_cmt_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderGameCmtListBinding bind(@NonNull View rootView) {
    // Declared outside the block so the failure path after it can still read the ID that failed.
    int id;
    missingId: {
      id = R.id.ctl_score;
      ConstraintLayout ctlScore = (ConstraintLayout) rootView.findViewById(id);
      if (ctlScore == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast is applied, so any view class under this ID satisfies the lookup.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131296864;
      // Cast to TagFlowLayout; a view of another class here throws ClassCastException rather than
      // the missing-view exception.
      TagFlowLayout id_ = (TagFlowLayout) rootView.findViewById(id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.ll_score;
      LinearLayoutCompat llScore = (LinearLayoutCompat) rootView.findViewById(id);
      if (llScore == null) {
        break missingId;
      }

      id = 2131297765;
      RecyclerView rvCategory = (RecyclerView) rootView.findViewById(id);
      if (rvCategory == null) {
        break missingId;
      }

      id = 2131298330;
      TextView tabLabel = (TextView) rootView.findViewById(id);
      if (tabLabel == null) {
        break missingId;
      }

      id = 2131298648;
      TextView tvGameScore = (TextView) rootView.findViewById(id);
      if (tvGameScore == null) {
        break missingId;
      }

      id = 2131298696;
      RTextView tvWriteReview = (RTextView) rootView.findViewById(id);
      if (tvWriteReview == null) {
        break missingId;
      }

      id = 2131298816;
      TextView tvWriteReviewTip = (TextView) rootView.findViewById(id);
      if (tvWriteReviewTip == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new HeaderGameCmtListBinding((ConstraintLayout) rootView, ctlScore, divider, id_,
          llScore, rvCategory, tabLabel, tvGameScore, tvWriteReview, tvWriteReviewTip);
    }
    // Only the first missing view is reported, because the block exits at the first null lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
