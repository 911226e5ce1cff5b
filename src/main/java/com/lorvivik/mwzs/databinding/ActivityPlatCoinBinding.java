/*
 * Holds typed references to the views of the activity_plat_coin layout, so callers never look them
 * up by hand. The inflate overloads build the view tree from that layout and pass its root to
 * bind. bind finds each child by id and hands them all to the private constructor. The root must
 * be a SimpleMultiStateView: getRoot returns it, and multiStateView is the same object. bind
 * throws at the first id it cannot find, so a binding only exists when every field is non-null.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;
import com.lorvivik.mwzs.ui.witget.SLRefreshLayout;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class ActivityPlatCoinBinding implements ViewBinding {
  /**
   * The same object as multiStateView; it stays private and callers reach it through getRoot.
   */
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final ImageView topBgImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SLRefreshLayout refreshLayout;

  @NonNull
  public final RTextView primaryButton;

  @NonNull
  public final RTextView secondaryButton;

  /**
   * bind assigns the root itself here instead of looking it up, so this is identical to getRoot().
   */
  @NonNull
  public final SimpleMultiStateView multiStateView;

  /**
   * Found by the stateView id. It is separate from multiStateView, which is the root cast.
   */
  @NonNull
  public final SimpleMultiStateView loadingStateView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final MediumBoldTextView titleText;

  private ActivityPlatCoinBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull ImageView topBgImage, @NonNull RecyclerView recyclerView,
      @NonNull SLRefreshLayout refreshLayout, @NonNull RTextView primaryButton,
      @NonNull RTextView secondaryButton, @NonNull SimpleMultiStateView multiStateView,
      @NonNull SimpleMultiStateView loadingStateView, @NonNull TextView emptyText,
      @NonNull TextView countText, @NonNull MediumBoldTextView titleText) {
    this.rootView = rootView;
    this.topBgImage = topBgImage;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.multiStateView = multiStateView;
    this.loadingStateView = loadingStateView;
    this.emptyText = emptyText;
    this.countText = countText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlatCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to build layout params from until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlatCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become layout params. Attaching is
    // done by hand below, so both cases go through the same bind path.
    View root = inflater.inflate(R.layout.activity_plat_coin, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlatCoinBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the missing id, so
    // the code after the block can name it. The label and the later local String share a name,
    // which Java allows.
    missingId: {
      id = R.id.ivTopBg;
      ImageView topBgImage = rootView.findViewById(id);
      if (topBgImage == null) {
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

      id = R.id.rtv_primary;
      RTextView primaryButton = rootView.findViewById(id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.rtv_secondary;
      RTextView secondaryButton = rootView.findViewById(id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root of another type throws a ClassCastException
      // here instead of the missing-view error.
      SimpleMultiStateView multiStateView = (SimpleMultiStateView) rootView;

      id = R.id.stateView;
      SimpleMultiStateView loadingStateView = rootView.findViewById(id);
      if (loadingStateView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      // This id is taken from the com.lorvivik.libumeng R class rather than this module's R.
      id = com.lorvivik.libumeng.R.id.tv_title;
      MediumBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Only reached once all nine lookups above have found their view.
      return new ActivityPlatCoinBinding((SimpleMultiStateView) rootView, topBgImage, recyclerView,
          refreshLayout, primaryButton, secondaryButton, multiStateView, loadingStateView,
          emptyText, countText, titleText);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, a missing
    // tv_count ends the message with ":id/tv_count".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
