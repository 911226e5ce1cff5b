/*
 * Binds the fragment_inventory_special_include layout, a LinearLayout root whose included
 * sub-layout is wrapped in its own ActivityBaseListBinding, alongside an RTextView and a tips
 * TextView. bind first finds the include's root view and delegates to
 * ActivityBaseListBinding.bind, then looks up the two text views. A missing view raises a
 * NullPointerException naming its id.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class FragmentInventorySpecialIncludeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RTextView actionTextView;

  @NonNull
  public final TextView textView;

  /**
   * The nested binding for the view with id include_list, built by ActivityBaseListBinding.bind on
   * that view rather than by a direct field lookup.
   */
  @NonNull
  public final ActivityBaseListBinding includeBinding;

  private FragmentInventorySpecialIncludeBinding(@NonNull LinearLayout rootView,
      @NonNull RTextView actionTextView, @NonNull TextView textView,
      @NonNull ActivityBaseListBinding includeBinding) {
    this.rootView = rootView;
    this.actionTextView = actionTextView;
    this.textView = textView;
    this.includeBinding = includeBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInventorySpecialIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FragmentInventorySpecialIncludeBinding inflateAndAttach(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_inventory_special_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInventorySpecialIncludeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The include is resolved first, so its nested bind runs before the text views are checked;
      // any exception it throws leaves this method before actionTextView or textView is looked up.
      id = R.id.include_list;
      View includeBinding = rootView.findViewById(R.id.include_list);
      if (includeBinding == null) {
        break missingId;
      }
      ActivityBaseListBinding binding_includeBinding = ActivityBaseListBinding.bind(includeBinding);

      // The action view is found by a raw numeric id; id is set to the same literal so a failure
      // still reports it by name.
      id = 2131298133;
      RTextView actionTextView = rootView.findViewById(2131298133);
      if (actionTextView == null) {
        break missingId;
      }

      // The field named textView is bound to the id tv_tips.
      id = R.id.tv_tips;
      TextView textView = rootView.findViewById(R.id.tv_tips);
      if (textView == null) {
        break missingId;
      }

      // The constructor stores the nested binding, not the raw include view.
      return new FragmentInventorySpecialIncludeBinding((LinearLayout) rootView, actionTextView,
          textView, binding_includeBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
