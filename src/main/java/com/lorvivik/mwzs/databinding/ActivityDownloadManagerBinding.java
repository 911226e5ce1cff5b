/*
 * Inflates activity_download_manager, or takes an existing root, and resolves thirteen required
 * child views into final public fields, including a TTNativeAdView, a list and several text views.
 * inflate leads into bind, which looks the views up in a fixed order, casts each to its field type
 * and builds the binding through the private constructor. If any lookup returns null, bind stops
 * and throws with the name of that first absent ID, so the binding never holds a null field.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.msdk.api.format.TTNativeAdView;
import com.lorvivik.mwzs.R;

/**
 * activity_download_manager布局文件绑定辅助类。
 */
public final class ActivityDownloadManagerBinding implements ViewBinding {
  /**
   * Holds the root given to bind after a LinearLayout cast; getRoot returns this instance.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a TTNativeAdView, or a subclass of it, in the layout. bind casts it, and a different
   * view type under this ID throws ClassCastException.
   */
  @NonNull
  public final TTNativeAdView adView;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  /**
   * Called only from bind. Seven TextView parameters sit side by side, so reordering them here
   * without changing bind's call compiles but mislabels the views.
   */
  private ActivityDownloadManagerBinding(@NonNull LinearLayout rootView,
      @NonNull TTNativeAdView adView, @NonNull View divider, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout linearContainer, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout relativeContainer, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.adView = adView;
    this.divider = divider;
    this.frameContainer = frameContainer;
    this.linearContainer = linearContainer;
    this.recyclerView = recyclerView;
    this.relativeContainer = relativeContainer;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root and not the parent,
    // which keeps bind's LinearLayout cast valid. The parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_download_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadManagerBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // id is assigned before each lookup, so after a break it names the view that failed; later
    // views are not searched.
    missingId: {
      id = 2131296421;
      TTNativeAdView adView = (TTNativeAdView) rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      // The field named divider is bound to R.id.divider2, so the field name does not show which
      // ID is searched.
      id = R.id.divider2;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131296812;
      FrameLayout frameContainer = (FrameLayout) rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131297277;
      LinearLayout linearContainer = (LinearLayout) rootView.findViewById(id);
      if (linearContainer == null) {
        break missingId;
      }

      // This is the same literal as the recyclerView lookup in ActivityDownload5gTestBinding, so
      // both layouts place their list under one shared ID.
      id = 2131297633;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297671;
      RelativeLayout relativeContainer = (RelativeLayout) rootView.findViewById(id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = 2131297910;
      TextView textView1 = (TextView) rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131298181;
      TextView textView2 = (TextView) rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131298297;
      TextView textView3 = (TextView) rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131298330;
      TextView textView4 = (TextView) rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131298480;
      TextView textView5 = (TextView) rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      // These last two text views are searched after textView5 even though their literals are
      // smaller. When several views are absent, the message names the earliest in this sequence,
      // not the lowest ID.
      id = 2131298134;
      TextView textView6 = (TextView) rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131298136;
      TextView textView7 = (TextView) rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      return new ActivityDownloadManagerBinding((LinearLayout) rootView, adView, divider,
          frameContainer, linearContainer, recyclerView, relativeContainer, textView1, textView2,
          textView3, textView4, textView5, textView6, textView7);
    }
    // getResourceName turns the failed int into a readable resource name for the message. For
    // example, a missing divider view gives text ending in id/divider2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
