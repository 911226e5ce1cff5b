/*
 * Wraps the LinearLayout inflated from header_home_motan and exposes a divider, a LinearLayout,
 * two RecyclerViews and three TextViews as final fields. Callers either use an inflate overload or
 * call bind with an existing view. bind searches for each child by id in a fixed order and
 * constructs only when every search succeeds. Any missing child raises a NullPointerException
 * whose message carries that child's resource name.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class HeaderHomeMotanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * divider is typed as plain View, so a view of any class at its id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * The typed lookup in bind requires the view at this id to be a LinearLayout, or the assignment
   * there throws ClassCastException.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RecyclerView bottomRecycler;

  @NonNull
  public final RecyclerView topRecycler;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so objects come only from bind, with every argument already checked for null.
   */
  private HeaderHomeMotanBinding(@NonNull LinearLayout root, @NonNull View divider,
      @NonNull LinearLayout bottomLayout, @NonNull RecyclerView bottomRecycler,
      @NonNull RecyclerView topRecycler, @NonNull TextView descText, @NonNull TextView moreText,
      @NonNull TextView titleText) {
    this.root = root;
    this.divider = divider;
    this.bottomLayout = bottomLayout;
    this.bottomRecycler = bottomRecycler;
    this.topRecycler = topRecycler;
    this.descText = descText;
    this.moreText = moreText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeaderHomeMotanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so LayoutInflater does not apply the root element's layout_ attributes;
    // use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderHomeMotanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the root itself; the explicit
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.header_home_motan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderHomeMotanBinding bind(@NonNull View rootView) {
    // Look up each required child; stop at the first one that is missing.
    int id;
    // Each lookup sets id first, and a null result breaks out with that id kept for the message.
    // If descText were missing, the error would name its id, and moreText and titleText would
    // never be searched.
    missingId: {
      id = 2131296697;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131297332;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131297725;
      RecyclerView bottomRecycler = rootView.findViewById(id);
      if (bottomRecycler == null) {
        break missingId;
      }

      id = 2131297753;
      RecyclerView topRecycler = rootView.findViewById(id);
      if (topRecycler == null) {
        break missingId;
      }

      id = 2131298397;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = 2131298496;
      TextView moreText = rootView.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      id = 2131298773;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reachable only with all seven children found. rootView is cast to LinearLayout, so binding
      // a view with a different root type fails here.
      return new HeaderHomeMotanBinding((LinearLayout) rootView, divider, bottomLayout,
          bottomRecycler, topRecycler, descText, moreText, titleText);
    }
    // Builds the message from the resource name of the id that failed, not from a field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
