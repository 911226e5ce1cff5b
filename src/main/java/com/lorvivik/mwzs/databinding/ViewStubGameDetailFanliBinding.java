/*
 * Binds five child views of the view_stub_game_detail_fanli layout, whose root is an
 * RLinearLayout, to final fields. Every path ends in bind: inflating here through either overload,
 * or passing in a view inflated elsewhere. bind resolves all five ids once and throws a
 * NullPointerException naming the first id that is absent, so a returned binding never holds a
 * null view.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.ExpandableTextView;

public final class ViewStubGameDetailFanliBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootLayout;

  @NonNull
  public final ImageView expandCollapse;

  @NonNull
  public final ExpandableTextView expandTextView;

  @NonNull
  public final TextView expandableText;

  @NonNull
  public final TextView title;

  @NonNull
  public final RTextView connectKf;

  private ViewStubGameDetailFanliBinding(@NonNull RLinearLayout rootLayout,
      @NonNull ImageView expandCollapse, @NonNull ExpandableTextView expandTextView,
      @NonNull TextView expandableText, @NonNull TextView title, @NonNull RTextView connectKf) {
    this.rootLayout = rootLayout;
    this.expandCollapse = expandCollapse;
    this.expandTextView = expandTextView;
    this.expandableText = expandableText;
    this.title = title;
    this.connectKf = connectKf;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewStubGameDetailFanliBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params come from a container and nothing is attached; the caller
    // must add the root to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubGameDetailFanliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the inflated root, not the parent. When
    // attachToParent is true, the view is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_stub_game_detail_fanli, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubGameDetailFanliBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so each id may sit at any depth.
      // The first lookup that returns null decides the id named in the error.
      id = R.id.expand_collapse;
      ImageView expandCollapse = rootView.findViewById(id);
      if (expandCollapse == null) {
        break missingId;
      }

      id = R.id.expand_text_view;
      ExpandableTextView expandTextView = rootView.findViewById(id);
      if (expandTextView == null) {
        break missingId;
      }

      id = R.id.expandable_text;
      TextView expandableText = rootView.findViewById(id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_connect_kf;
      RTextView connectKf = rootView.findViewById(id);
      if (connectKf == null) {
        break missingId;
      }

      // Casting to RLinearLayout fails with ClassCastException if the layout's root element is a
      // different type.
      return new ViewStubGameDetailFanliBinding((RLinearLayout) rootView, expandCollapse,
          expandTextView, expandableText, title, connectKf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
