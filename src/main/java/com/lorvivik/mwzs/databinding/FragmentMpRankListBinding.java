/*
 * Binds the fragment_mp_rank_list layout, a LinearLayout root with two RTextView children, to a
 * typed object. inflateAndBind or inflate creates the tree and bind looks up first_text then
 * second_text, throwing a NullPointerException naming the first one that is missing; both are
 * checked before the root is cast.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

/**
 * @see #inflateAndBind
 */
public final class FragmentMpRankListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final RTextView firstText;

  @NonNull
  public final RTextView secondText;

  /**
   * Both views share the RTextView type, so swapping the two arguments in bind would still
   * compile.
   */
  private FragmentMpRankListBinding(@NonNull LinearLayout rootLayout, @NonNull RTextView firstText,
      @NonNull RTextView secondText) {
    this.rootLayout = rootLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentMpRankListBinding inflateAndBind(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; addView does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mp_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMpRankListBinding bind(@NonNull View rootView) {
    // On the first required view that is missing, its ID is reported.
    int id;
    // A break leaves id at the failed ID: first_text missing names first_text, and second_text is
    // then never searched.
    missingId: {
      id = R.id.first_text;
      RTextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      RTextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups
      // succeed.
      return new FragmentMpRankListBinding((LinearLayout) rootView, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentMpRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndBind(inflater, null, false);
  }
}
