/*
 * Gives typed access to the fragment_support_smc_game_search_new layout, a LinearLayout root with
 * four required children. Inflation goes through bind, which looks each child up by id in a fixed
 * order, throws on the first one missing, and otherwise passes all four references to the private
 * constructor. It differs from the older search binding by having no title text view.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.REditText;
import com.lorvivik.mwzs.R;

public final class FragmentSupportSmcGameSearchNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final REditText searchEdit;

  @NonNull
  public final ConstraintLayout topLayout;

  private FragmentSupportSmcGameSearchNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageFirst, @NonNull ImageView imageSecond,
      @NonNull REditText searchEdit, @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.searchEdit = searchEdit;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportSmcGameSearchNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportSmcGameSearchNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root correct layout params, and bind
    // still receives the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_support_smc_game_search_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportSmcGameSearchNewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // The edit text is looked up through the com.aefyr.sai R class, so its id in this layout
      // must match that constant.
      id = com.aefyr.sai.R.id.et_search;
      REditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      // imageFirst here uses the same id constant that FragmentSupportSmcGameSearchBinding uses
      // for imageSecond, so the field names do not line up between the two bindings.
      id = 2131297164;
      ImageView imageFirst = rootView.findViewById(id);
      if (imageFirst == null) {
        break missingId;
      }

      id = 2131297165;
      ImageView imageSecond = rootView.findViewById(id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new FragmentSupportSmcGameSearchNewBinding((LinearLayout) rootView, imageFirst,
          imageSecond, searchEdit, topLayout);
    }
    // id still holds the failed lookup's id, which is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
