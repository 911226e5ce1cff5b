/*
 * Binds the sign-in screen, whose root is a SimpleMultiStateView, to its image, RecyclerView and
 * status-bar view. inflate builds R.layout.activity_sign_in, and bind looks up the children by id,
 * throwing with the resource name of the first missing one. The root doubles as stateView, so
 * getRoot() and stateView return the same object.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.StatusBarView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

/**
 * 页面：签到界面
 *
 */
public final class ActivitySignInBinding implements ViewBinding {
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final RecyclerView rvSignIn;

  /**
   * Same instance as rootView; bind takes it from the root itself, not from an id lookup.
   */
  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final StatusBarView vStatusBarView;

  private ActivitySignInBinding(@NonNull SimpleMultiStateView rootView, @NonNull ImageView ivSign,
      @NonNull RecyclerView rvSignIn, @NonNull SimpleMultiStateView stateView,
      @NonNull StatusBarView vStatusBarView) {
    this.rootView = rootView;
    this.ivSign = ivSign;
    this.rvSignIn = rvSignIn;
    this.stateView = stateView;
    this.vStatusBarView = vStatusBarView;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.iv_sign;
      ImageView ivSign = rootView.findViewById(id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.rv_sign_in;
      RecyclerView rvSignIn = rootView.findViewById(id);
      if (rvSignIn == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so this step cannot break to the error path; a root
      // of another type throws ClassCastException here, before v_status_bar_view is checked.
      SimpleMultiStateView stateView = (SimpleMultiStateView) rootView;

      id = R.id.v_status_bar_view;
      StatusBarView vStatusBarView = rootView.findViewById(id);
      if (vStatusBarView == null) {
        break missingId;
      }

      return new ActivitySignInBinding((SimpleMultiStateView) rootView, ivSign, rvSignIn, stateView,
          vStatusBarView);
    }
    // Since stateView has no lookup, id here is one of iv_sign, rv_sign_in or v_status_bar_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
