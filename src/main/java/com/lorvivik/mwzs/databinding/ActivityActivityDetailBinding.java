/*
 * Binds the activity-detail layout. inflate builds the tree from
 * R.layout.activity_activity_detail, then bind finds four children by id, takes the root itself as
 * stateView, and finds the WebView by an id from the com.lorvivik.libumeng R class. getRoot and
 * stateView return the same SimpleMultiStateView object.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class ActivityActivityDetailBinding implements ViewBinding {
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView sourceText;

  /**
   * Same object as rootView; bind fills both from casts of the one root view.
   */
  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView webView;

  private ActivityActivityDetailBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull FrameLayout contentLayout, @NonNull TextView dateText, @NonNull TextView sourceText,
      @NonNull SimpleMultiStateView stateView, @NonNull TextView titleText,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.dateText = dateText;
    this.sourceText = sourceText;
    this.stateView = stateView;
    this.titleText = titleText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root by hand below, so bind always receives
    // the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_activity_detail, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivityDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = 2131296856;
      FrameLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131297476;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131297477;
      TextView sourceText = rootView.findViewById(id);
      if (sourceText == null) {
        break missingId;
      }

      id = 2131297478;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is not looked up by id but cast here, before the WebView lookup. A root of
      // another type therefore throws ClassCastException even if the WebView is also missing.
      SimpleMultiStateView stateView = (SimpleMultiStateView) rootView;

      // This id comes from the com.lorvivik.libumeng module's R class rather than this app's R. If
      // the layout's WebView carries a different id, the lookup returns null and bind throws.
      id = com.lorvivik.libumeng.R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityActivityDetailBinding((SimpleMultiStateView) rootView, contentLayout,
          dateText, sourceText, stateView, titleText, webView);
    }
    // On this path, id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
