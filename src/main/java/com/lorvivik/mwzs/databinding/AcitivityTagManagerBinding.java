/*
 * Binds the acitivity_tag_manager layout, whose root is a SimpleMultiStateView, to typed fields
 * for its list views, indicator, count label and action buttons. inflate produces the tree and
 * bind resolves nine children by id, then returns the holder only if all are present. The root
 * also serves as rootStateView, so two fields point at one object. The constructor is private, so
 * bind is the only way to get an instance.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class AcitivityTagManagerBinding implements ViewBinding {
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RFrameLayout flGame;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RecyclerView rc;

  @NonNull
  public final RecyclerView rcGame;

  /**
   * Holds the same object as rootView; it comes from casting the root, not from an id lookup.
   */
  @NonNull
  public final SimpleMultiStateView rootStateView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final MediumBoldTextView tvConfirm;

  @NonNull
  public final TextView tvGameCount;

  @NonNull
  public final RTextView tvSelectAll;

  private AcitivityTagManagerBinding(@NonNull SimpleMultiStateView rootView, @NonNull View divider,
      @NonNull RFrameLayout flGame, @NonNull MagicIndicator magicIndicator,
      @NonNull RecyclerView rc, @NonNull RecyclerView rcGame,
      @NonNull SimpleMultiStateView rootStateView, @NonNull TextView tvCancel,
      @NonNull MediumBoldTextView tvConfirm, @NonNull TextView tvGameCount,
      @NonNull RTextView tvSelectAll) {
    this.rootView = rootView;
    this.divider = divider;
    this.flGame = flGame;
    this.magicIndicator = magicIndicator;
    this.rc = rc;
    this.rcGame = rcGame;
    this.rootStateView = rootStateView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvGameCount = tvGameCount;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static AcitivityTagManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitivityTagManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that bind receives the layout's root rather than the
    // parent, and is added to the parent afterwards only on request. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.acitivity_tag_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcitivityTagManagerBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this block with id left at the id that failed, and the code
    // after the block turns that id into the error message. If every view up to tv_confirm is
    // present but tv_confirm is absent, the message names tv_confirm.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_game;
      RFrameLayout flGame = rootView.findViewById(id);
      if (flGame == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rc;
      RecyclerView rc = rootView.findViewById(id);
      if (rc == null) {
        break missingId;
      }

      id = R.id.rc_game;
      RecyclerView rcGame = rootView.findViewById(id);
      if (rcGame == null) {
        break missingId;
      }

      // Cast before the remaining lookups, so a root of another type throws ClassCastException
      // before tv_cancel, tv_confirm, tv_game_count and tv_select_all are looked for.
      SimpleMultiStateView rootStateView = (SimpleMultiStateView) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      // The generic findViewById result is cast to MediumBoldTextView on assignment. A tv_confirm
      // declared as another class in the layout throws ClassCastException instead of being
      // reported as missing.
      MediumBoldTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_game_count;
      TextView tvGameCount = rootView.findViewById(id);
      if (tvGameCount == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      RTextView tvSelectAll = rootView.findViewById(id);
      if (tvSelectAll == null) {
        break missingId;
      }

      return new AcitivityTagManagerBinding((SimpleMultiStateView) rootView, divider, flGame,
          magicIndicator, rc, rcGame, rootStateView, tvCancel, tvConfirm, tvGameCount,
          tvSelectAll);
    }
    // getResourceName gives the package:type/entry name used in the message, and throws
    // Resources.NotFoundException for an id the resources lack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
