/*
 * Binds the fragment_mp_cate_list layout, a LinearLayout root with a single SwitchView, to a typed
 * object. inflateAndBind or inflate builds the tree, and bind resolves switch_view, throwing a
 * NullPointerException naming that ID when it is missing.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.SwitchView;

/**
 * @see #inflateAndBind
 */
public final class FragmentMpCateListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final SwitchView switchView;

  private FragmentMpCateListBinding(@NonNull LinearLayout rootLayout,
      @NonNull SwitchView switchView) {
    this.rootLayout = rootLayout;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentMpCateListBinding inflateAndBind(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; addView attaches the root, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mp_cate_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMpCateListBinding bind(@NonNull View rootView) {
    // On the first required view that is missing, its ID is reported.
    int id;
    // With one lookup, a break always leaves id at R.id.switch_view for the message.
    missingId: {
      id = R.id.switch_view;
      SwitchView switchView = rootView.findViewById(id);
      if (switchView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentMpCateListBinding((LinearLayout) rootView, switchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentMpCateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndBind(inflater, null, false);
  }
}
