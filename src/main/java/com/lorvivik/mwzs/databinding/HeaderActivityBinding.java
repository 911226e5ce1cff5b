/*
 * Binds the header_activity layout, a LinearLayout root with three required children: a separator
 * view, an inner LinearLayout and a RecyclerView. bind finds them in that order and stops at the
 * first that is absent, reporting its resource name in a NullPointerException. When all three are
 * present, the private constructor stores them along with the root.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class HeaderActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final RecyclerView topRecycler;

  private HeaderActivityBinding(@NonNull LinearLayout rootView, @NonNull View separatorView,
      @NonNull LinearLayout topLayout, @NonNull RecyclerView topRecycler) {
    this.rootView = rootView;
    this.separatorView = separatorView;
    this.topLayout = topLayout;
    this.topRecycler = topRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind searches.
    // Attaching happens afterwards, when asked for.
    View root = inflater.inflate(R.layout.header_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of the block while id holds the id just tried. The literal ids
    // are passed to findViewById exactly as written.
    missingId: {
      id = 2131296687;
      // separatorView is kept as a plain View, so any view type under this id is accepted.
      View separatorView = rootView.findViewById(id);
      if (separatorView == null) {
        break missingId;
      }

      id = 2131297332;
      LinearLayout topLayout = (LinearLayout) rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = 2131297633;
      RecyclerView topRecycler = (RecyclerView) rootView.findViewById(id);
      if (topRecycler == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all three children have been found.
      return new HeaderActivityBinding((LinearLayout) rootView, separatorView, topLayout,
          topRecycler);
    }
    // If separatorView is missing, for example, id still holds the first lookup's id and neither
    // later lookup runs, so that name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
