/*
 * Binds the acitivity_inventory_game_tag layout, whose root is a SimpleMultiStateView, to typed
 * view fields. inflate builds the tree and hands it to bind, which looks up nine child views by id
 * and reuses the root itself as rootStateView. It builds the holder only when every lookup
 * succeeds, so getRoot and rootStateView return the same object. The constructor is private, so
 * instances come only from bind, and every field is final.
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
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class AcitivityInventoryGameTagBinding implements ViewBinding {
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
   * Holds the same object as rootView under a second name; it is taken from the root by a cast,
   * not looked up by id.
   */
  @NonNull
  public final SimpleMultiStateView rootStateView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final RTextView tvConfirm;

  @NonNull
  public final TextView tvGameCount;

  @NonNull
  public final RTextView tvSelectAll;

  private AcitivityInventoryGameTagBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull View divider, @NonNull RFrameLayout flGame, @NonNull MagicIndicator magicIndicator,
      @NonNull RecyclerView rc, @NonNull RecyclerView rcGame,
      @NonNull SimpleMultiStateView rootStateView, @NonNull TextView tvCancel,
      @NonNull RTextView tvConfirm, @NonNull TextView tvGameCount, @NonNull RTextView tvSelectAll) {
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
  public static AcitivityInventoryGameTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitivityInventoryGameTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the result the layout's own root for bind to cast; attaching here
    // would return the parent instead. attachToParent true requires a non-null parent, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.acitivity_inventory_game_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcitivityInventoryGameTagBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its id.
    int id;
    // The labeled block lets any failed lookup break out with id still holding the id that failed,
    // so the code after the block names exactly that view. For example, if divider and fl_game are
    // found but magicIndicator is not, id equals R.id.magicIndicator and the message names that
    // resource.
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

      // The root is cast midway through the lookups. A root that is not a SimpleMultiStateView
      // therefore fails with ClassCastException before tv_cancel and the later views are checked.
      SimpleMultiStateView rootStateView = (SimpleMultiStateView) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      // findViewById is generic, so the result is cast to RTextView on assignment; a tv_confirm of
      // another view class throws ClassCastException here rather than breaking out as missing.
      RTextView tvConfirm = rootView.findViewById(id);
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

      return new AcitivityInventoryGameTagBinding((SimpleMultiStateView) rootView, divider, flGame,
          magicIndicator, rc, rcGame, rootStateView, tvCancel, tvConfirm, tvGameCount,
          tvSelectAll);
    }
    // getResourceName yields the id in package:type/entry form for the message; for an id these
    // resources do not know, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
