/*
 * Inflates a dialog layout with a LinearLayoutCompat root and binds its list, an RTextView and a
 * title text view to final fields. Each inflate overload ends in bind, which checks the three
 * views in a fixed order and builds the binding only when all are found. Otherwise bind throws and
 * names the first id it could not find.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

/**
 * View binding for the dialog_game_other_version layout.
 */
public final class DialogGameOtherVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RTextView rTextView;

  @NonNull
  public final TextView titleView;

  private DialogGameOtherVersionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerView, @NonNull RTextView rTextView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rTextView = rTextView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameOtherVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameOtherVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done by hand below. That keeps
    // the returned view the layout's root, which the cast in bind relies on; passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_game_other_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameOtherVersionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The list is looked up first, so when several views are absent, the error names this id.
      id = R.id.rv_download_list;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // A literal id that has to match the RTextView in the layout. A view with this id but
      // another type fails with ClassCastException, not the missing-view error.
      id = 2131298263;
      RTextView rTextView = rootView.findViewById(id);
      if (rTextView == null) {
        break missingId;
      }

      // The title id is taken from the com.lorvivik.libumeng R class.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new DialogGameOtherVersionBinding((LinearLayoutCompat) rootView, recyclerView, rTextView,
          titleView);
    }
    // Names only the id that made the block break; getResourceName throws
    // Resources.NotFoundException if that id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
