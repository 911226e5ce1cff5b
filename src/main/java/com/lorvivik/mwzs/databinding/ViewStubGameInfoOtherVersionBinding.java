/*
 * Binds the view_stub_game_info_other_version layout, which has a LinearLayoutCompat root, to
 * final fields for its RecyclerView and a MediumBoldTextView. Both inflate overloads end in bind,
 * which also accepts a view inflated elsewhere. bind either returns a fully filled binding or
 * throws a NullPointerException naming the missing id.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;

public final class ViewStubGameInfoOtherVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootLayout;

  @NonNull
  public final RecyclerView versionList;

  @NonNull
  public final MediumBoldTextView otherVersionTitle;

  private ViewStubGameInfoOtherVersionBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull RecyclerView versionList, @NonNull MediumBoldTextView otherVersionTitle) {
    this.rootLayout = rootLayout;
    this.versionList = versionList;
    this.otherVersionTitle = otherVersionTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewStubGameInfoOtherVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubGameInfoOtherVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned root is the inflated view. The parent, when given, only
    // shapes layout params, and attachToParent true needs it non-null.
    View root = inflater.inflate(R.layout.view_stub_game_info_other_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubGameInfoOtherVersionBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // rv_version is checked first, so if both ids are missing the error names rv_version.
      id = R.id.rv_version;
      RecyclerView versionList = rootView.findViewById(id);
      if (versionList == null) {
        break missingId;
      }

      id = R.id.tv_other_version_title;
      MediumBoldTextView otherVersionTitle = rootView.findViewById(id);
      if (otherVersionTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ViewStubGameInfoOtherVersionBinding((LinearLayoutCompat) rootView, versionList,
          otherVersionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
