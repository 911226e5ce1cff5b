/*
 * Binds the child views of the activity_smc_guide layout to typed final fields, so callers reach
 * them without repeated lookups. inflate and inflateWithParent both inflate the layout and pass
 * its root to bind, and callers with an already inflated root can call bind directly. bind finds
 * sixteen children by ID in a fixed order and stops at the first one not found with an exception
 * naming that ID. Only when all sixteen are found does it call the private constructor, so a built
 * binding never holds a null view.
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
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.ObservableScrollView;
import com.lorvivik.mwzs.ui.witget.StatusBarView;

public final class ActivitySmcGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivPlace;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView ivTopRight;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ObservableScrollView scrollView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final RTextView tvCheats;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final RTextView rTextView;

  @NonNull
  public final TextView tvPlace;

  @NonNull
  public final TextView tvTopicTitle;

  @NonNull
  public final ImageView tvTitle;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final RView viewRadius;

  /**
   * Only bind calls this constructor, and only after every argument has passed its null check, so
   * the fields can be read without null checks.
   */
  private ActivitySmcGuideBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivPlace, @NonNull ImageView ivTop, @NonNull ImageView ivTopRight,
      @NonNull LinearLayout llTop, @NonNull ObservableScrollView scrollView,
      @NonNull StatusBarView statusBar, @NonNull TextView tvButton, @NonNull RTextView tvCheats,
      @NonNull TextView tvGuide, @NonNull RTextView rTextView, @NonNull TextView tvPlace,
      @NonNull TextView tvTopicTitle, @NonNull ImageView tvTitle, @NonNull View viewDivider,
      @NonNull RView viewRadius) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivPlace = ivPlace;
    this.ivTop = ivTop;
    this.ivTopRight = ivTopRight;
    this.llTop = llTop;
    this.scrollView = scrollView;
    this.statusBar = statusBar;
    this.tvButton = tvButton;
    this.tvCheats = tvCheats;
    this.tvGuide = tvGuide;
    this.rTextView = rTextView;
    this.tvPlace = tvPlace;
    this.tvTopicTitle = tvTopicTitle;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
    this.viewRadius = viewRadius;
  }

  /**
   * Returns the FrameLayout that bind received, which is the top of the inflated hierarchy rather
   * than any of the child fields.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Having no parent means nothing is attached, and the root's own layout_ attributes are not
   * turned into layout params.
   */
  @NonNull
  public static ActivitySmcGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ActivitySmcGuideBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root itself rather than parent. A
    // given parent only supplies layout params, and attaching is done by addView below, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_smc_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if it throws, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySmcGuideBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the ID of the view that was not
    // found.
    int id;
    // A null lookup breaks out of this labeled block, skips the return and falls through to the
    // exception code after it; the return inside is the only successful exit.
    missingId: {
      id = 2131297033;
      ImageView ivBg = (ImageView) rootView.findViewById(2131297033);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_place;
      ImageView ivPlace = (ImageView) rootView.findViewById(R.id.iv_place);
      if (ivPlace == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = (ImageView) rootView.findViewById(R.id.iv_top);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.iv_top_right;
      ImageView ivTopRight = (ImageView) rootView.findViewById(R.id.iv_top_right);
      if (ivTopRight == null) {
        break missingId;
      }

      id = 2131297332;
      LinearLayout llTop = (LinearLayout) rootView.findViewById(2131297332);
      if (llTop == null) {
        break missingId;
      }

      id = 2131297821;
      ObservableScrollView scrollView = (ObservableScrollView) rootView.findViewById(2131297821);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131297948;
      StatusBarView statusBar = (StatusBarView) rootView.findViewById(2131297948);
      if (statusBar == null) {
        break missingId;
      }

      id = 2131298237;
      TextView tvButton = (TextView) rootView.findViewById(2131298237);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_cheats;
      RTextView tvCheats = (RTextView) rootView.findViewById(R.id.tv_cheats);
      if (tvCheats == null) {
        break missingId;
      }

      id = 2131298404;
      TextView tvGuide = (TextView) rootView.findViewById(2131298404);
      if (tvGuide == null) {
        break missingId;
      }

      id = 2131298540;
      RTextView rTextView = (RTextView) rootView.findViewById(2131298540);
      if (rTextView == null) {
        break missingId;
      }

      id = R.id.tv_place;
      TextView tvPlace = (TextView) rootView.findViewById(R.id.tv_place);
      if (tvPlace == null) {
        break missingId;
      }

      id = 2131298712;
      TextView tvTopicTitle = (TextView) rootView.findViewById(2131298712);
      if (tvTopicTitle == null) {
        break missingId;
      }

      id = com.lorvivik.libumeng.R.id.tv_title;
      // Although it is named tvTitle, it is cast to ImageView, so the view under this ID in this
      // layout must be an ImageView or the cast throws ClassCastException.
      ImageView tvTitle = (ImageView) rootView.findViewById(com.lorvivik.libumeng.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131298896;
      // This is the only lookup without a cast, so a view of any type is accepted here.
      View viewDivider = rootView.findViewById(2131298896);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_radius;
      RView viewRadius = (RView) rootView.findViewById(R.id.view_radius);
      if (viewRadius == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all lookups succeed, so a root of another type
      // fails here with ClassCastException.
      return new ActivitySmcGuideBinding((FrameLayout) rootView, ivBg, ivPlace, ivTop, ivTopRight,
          llTop, scrollView, statusBar, tvButton, tvCheats, tvGuide, rTextView, tvPlace, tvTopicTitle,
          tvTitle, viewDivider, viewRadius);
    }
    // For example, if the R.id.iv_top lookup returns null, id still holds R.id.iv_top, and
    // getResourceName gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
