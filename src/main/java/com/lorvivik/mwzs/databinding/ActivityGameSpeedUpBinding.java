/*
 * Holds typed, final references to the views of the activity_game_speed_up layout, so callers read
 * fields instead of calling findViewById again. Both inflate overloads inflate the layout and pass
 * its root to bind, and bind can also be called on a tree that is already inflated. bind looks up
 * each required id in a fixed order and reaches the private constructor only when every lookup
 * succeeds. After that the instance holds nothing but these references, and getRoot returns the
 * top ConstraintLayout.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.StatusBarView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every field is final and set once in the constructor, so a binding always points into the single
 * view tree it was built from.
 */
public final class ActivityGameSpeedUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivAnim1;

  /**
   * Field names do not match layout ids here: progressAnim3 and progressAnim4 come from iv_anim_3
   * and iv_anim_4, and avatar comes from iv_portrait. Match a field to the layout by the id used
   * in bind.
   */
  @NonNull
  public final ProgressBar progressAnim3;

  @NonNull
  public final ProgressBar progressAnim4;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView tvZero;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvInfo3;

  @NonNull
  public final RTextView rtvAction1;

  @NonNull
  public final TextView tvInfo4;

  @NonNull
  public final TextView tvInfo5;

  @NonNull
  public final TextView tvInfo6;

  @NonNull
  public final TextView tvInfo7;

  @NonNull
  public final RTextView rtvAction2;

  @NonNull
  public final TextView tvInfo8;

  @NonNull
  public final TextView tvInfo9;

  /**
   * Typed as plain View and read without a cast, so any view type with the view_top_div id
   * satisfies it.
   */
  @NonNull
  public final View divider;

  private ActivityGameSpeedUpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAnim1,
      @NonNull ProgressBar progressAnim3, @NonNull ProgressBar progressAnim4,
      @NonNull ImageView ivIcon, @NonNull CircleImageView avatar, @NonNull StatusBarView statusBar,
      @NonNull TextView tvZero, @NonNull TextView tvInfo1, @NonNull TextView tvInfo2,
      @NonNull TextView tvInfo3, @NonNull RTextView rtvAction1, @NonNull TextView tvInfo4,
      @NonNull TextView tvInfo5, @NonNull TextView tvInfo6, @NonNull TextView tvInfo7,
      @NonNull RTextView rtvAction2, @NonNull TextView tvInfo8, @NonNull TextView tvInfo9,
      @NonNull View divider) {
    // No null checks here because bind is the only caller and has already rejected every missing
    // view.
    this.rootLayout = rootView;
    this.ivAnim1 = ivAnim1;
    this.progressAnim3 = progressAnim3;
    this.progressAnim4 = progressAnim4;
    this.ivIcon = ivIcon;
    this.avatar = avatar;
    this.statusBar = statusBar;
    this.tvZero = tvZero;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvInfo3 = tvInfo3;
    this.rtvAction1 = rtvAction1;
    this.tvInfo4 = tvInfo4;
    this.tvInfo5 = tvInfo5;
    this.tvInfo6 = tvInfo6;
    this.tvInfo7 = tvInfo7;
    this.rtvAction2 = rtvAction2;
    this.tvInfo8 = tvInfo8;
    this.tvInfo9 = tvInfo9;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityGameSpeedUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params from, so the root's
    // layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameSpeedUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply matching LayoutParams. Attaching is then
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_game_speed_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameSpeedUpBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // A break leaves the labeled block with id still holding the failed lookup. Only the
    // successful path returns from inside it, so the throw after the block runs only on failure.
    // For example, if tv_0 is absent, the six lookups before it pass, id is R.id.tv_0 at the
    // break, and the message names tv_0.
    missingId: {
      id = R.id.iv_anim_1;
      // A view with the right id but a different class fails this cast with ClassCastException
      // rather than the missing-view error.
      ImageView ivAnim1 = (ImageView) rootView.findViewById(id);
      if (ivAnim1 == null) {
        break missingId;
      }

      id = R.id.iv_anim_3;
      ProgressBar progressAnim3 = (ProgressBar) rootView.findViewById(id);
      if (progressAnim3 == null) {
        break missingId;
      }

      id = R.id.iv_anim_4;
      ProgressBar progressAnim4 = (ProgressBar) rootView.findViewById(id);
      if (progressAnim4 == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      CircleImageView avatar = (CircleImageView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarView statusBar = (StatusBarView) rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_0;
      TextView tvZero = (TextView) rootView.findViewById(id);
      if (tvZero == null) {
        break missingId;
      }

      id = R.id.tv_info_1;
      TextView tvInfo1 = (TextView) rootView.findViewById(id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_info_2;
      TextView tvInfo2 = (TextView) rootView.findViewById(id);
      if (tvInfo2 == null) {
        break missingId;
      }

      // From tvInfo3 through tvInfo9 the ids are integer literals rather than R.id fields. They
      // pass through the same null check and error report.
      id = 2131298296;
      TextView tvInfo3 = (TextView) rootView.findViewById(id);
      if (tvInfo3 == null) {
        break missingId;
      }

      id = 2131298450;
      RTextView rtvAction1 = (RTextView) rootView.findViewById(id);
      if (rtvAction1 == null) {
        break missingId;
      }

      id = 2131298465;
      TextView tvInfo4 = (TextView) rootView.findViewById(id);
      if (tvInfo4 == null) {
        break missingId;
      }

      id = 2131298499;
      TextView tvInfo5 = (TextView) rootView.findViewById(id);
      if (tvInfo5 == null) {
        break missingId;
      }

      id = 2131298551;
      TextView tvInfo6 = (TextView) rootView.findViewById(id);
      if (tvInfo6 == null) {
        break missingId;
      }

      id = 2131298672;
      TextView tvInfo7 = (TextView) rootView.findViewById(id);
      if (tvInfo7 == null) {
        break missingId;
      }

      id = 2131298701;
      RTextView rtvAction2 = (RTextView) rootView.findViewById(id);
      if (rtvAction2 == null) {
        break missingId;
      }

      id = 2131298739;
      TextView tvInfo8 = (TextView) rootView.findViewById(id);
      if (tvInfo8 == null) {
        break missingId;
      }

      id = 2131298797;
      TextView tvInfo9 = (TextView) rootView.findViewById(id);
      if (tvInfo9 == null) {
        break missingId;
      }

      id = R.id.view_top_div;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all children are found, so a layout whose
      // root has another type fails here with ClassCastException.
      return new ActivityGameSpeedUpBinding((ConstraintLayout) rootView, ivAnim1,
          progressAnim3, progressAnim4, ivIcon, avatar, statusBar, tvZero, tvInfo1, tvInfo2,
          tvInfo3, rtvAction1, tvInfo4, tvInfo5, tvInfo6, tvInfo7, rtvAction2, tvInfo8, tvInfo9,
          divider);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
