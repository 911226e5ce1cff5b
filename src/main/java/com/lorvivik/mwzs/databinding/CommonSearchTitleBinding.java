/*
 * Holds typed references to the six child views of a search title bar. bind looks each one up
 * under a given root and either builds the holder or throws, naming the first ID it could not
 * find; inflateInto inflates the common_search_title layout straight into a container and then
 * binds that container. The constructor is private and is reached only after every lookup returns
 * a view, so each field of a returned holder is non-null.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.StatusBarView;

public final class CommonSearchTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final View leftSpacer;

  @NonNull
  public final View rightSpacer;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final RTextView searchText;

  private CommonSearchTitleBinding(@NonNull View rootView, @NonNull ImageView leftImage,
      @NonNull ImageView rightImage, @NonNull View leftSpacer, @NonNull View rightSpacer,
      @NonNull StatusBarView statusBar, @NonNull RTextView searchText) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.leftSpacer = leftSpacer;
    this.rightSpacer = rightSpacer;
    this.statusBar = statusBar;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order, so when several views are missing only the first is reported: with
   * both the left image and the search text absent, the message names the left image's ID.
   */
  @NonNull
  public static CommonSearchTitleBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = 2131297082;
      ImageView leftImage = rootView.findViewById(id);
      if (leftImage == null) {
        break missingId;
      }

      id = 2131297135;
      ImageView rightImage = rootView.findViewById(id);
      if (rightImage == null) {
        break missingId;
      }

      id = 2131297637;
      View leftSpacer = rootView.findViewById(id);
      if (leftSpacer == null) {
        break missingId;
      }

      id = 2131297640;
      View rightSpacer = rootView.findViewById(id);
      if (rightSpacer == null) {
        break missingId;
      }

      id = 2131297948;
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = 2131298653;
      RTextView searchText = rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      return new CommonSearchTitleBinding(rootView, leftImage, rightImage, leftSpacer, rightSpacer,
          statusBar, searchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The two-argument inflate adds the layout's views to container and returns container, so bind
   * searches the whole container and getRoot yields it; a view already in container with one of
   * these IDs may be found instead of the new one.
   */
  @NonNull
  public static CommonSearchTitleBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup container) {
    if (container == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.common_search_title, container);
    return bind(container);
  }
}
