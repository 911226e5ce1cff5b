/*
 * Inflates or wraps the fragment_main_home_extra layout, whose root is an SLRefreshLayout
 * containing an SLWebView. bind does a single lookup because the refresh layout is the root
 * itself; it returns a binding holding both views or throws naming the missing web view id.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.SLRefreshLayout;
import com.lorvivik.mwzs.ui.witget.SLWebView;

public final class FragmentMainHomeExtraBinding implements ViewBinding {
  @NonNull
  private final SLRefreshLayout rootView;

  /**
   * Same instance as rootView; no separate lookup is made for it.
   */
  @NonNull
  public final SLRefreshLayout refreshLayout;

  @NonNull
  public final SLWebView webView;

  private FragmentMainHomeExtraBinding(@NonNull SLRefreshLayout rootView,
      @NonNull SLRefreshLayout refreshLayout, @NonNull SLWebView webView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public SLRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainHomeExtraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainHomeExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only supplies layout parameters; the manual addView below needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_home_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainHomeExtraBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // A cast replaces a lookup here, so a root of another type fails with ClassCastException
      // rather than the missing-id NullPointerException.
      SLRefreshLayout refreshLayout = (SLRefreshLayout) rootView;

      // This id comes from the com.lorvivik.libumeng R class rather than this app's R, so the web
      // view in this layout must carry that module's webView id.
      id = com.lorvivik.libumeng.R.id.webView;
      SLWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when the web view was found, so both fields are non-null and refreshLayout
      // equals rootView.
      return new FragmentMainHomeExtraBinding((SLRefreshLayout) rootView, refreshLayout, webView);
    }
    // The only id that can reach this point is the web view id set above, so the message always
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
