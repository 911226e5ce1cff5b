/*
 * Binds the dialog_avatar_select layout: a LinearLayout root containing a MagicIndicator, a
 * ViewPager and an RTextView. inflate creates the tree and passes it to bind. bind looks up the
 * three children in order and either returns a binding with them or throws for the first one that
 * is absent.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogAvatarSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final RTextView rtvAction;

  @NonNull
  public final ViewPager viewPager;

  private DialogAvatarSelectBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator indicator, @NonNull RTextView rtvAction,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.rtvAction = rtvAction;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAvatarSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAvatarSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflation from attaching; attachment, if asked for, happens through
    // addView on the next lines.
    View root = inflater.inflate(R.layout.dialog_avatar_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAvatarSelectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.indicator;
      MagicIndicator indicator = (MagicIndicator) rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      // The rtvAction field is filled from the view with the rtv_second id, so that id must exist
      // in the layout.
      id = R.id.rtv_second;
      RTextView rtvAction = (RTextView) rootView.findViewById(id);
      if (rtvAction == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException after all three
      // lookups have succeeded.
      return new DialogAvatarSelectBinding((LinearLayout) rootView, indicator, rtvAction,
          viewPager);
    }
    // id is left at the failed lookup's value, for example R.id.viewPager when only the pager is
    // absent, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
