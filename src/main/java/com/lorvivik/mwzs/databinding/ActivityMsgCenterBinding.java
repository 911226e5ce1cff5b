/*
 * Binds the message-center layout to typed view references. inflate expands
 * R.layout.activity_msg_center, adds it to a parent if asked, and hands the root to bind. bind
 * looks up six child views by ID and stores them with the root in final fields. If any lookup
 * fails, bind throws instead of returning a partial object, so every public field of a returned
 * instance is non-null.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityMsgCenterBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to LinearLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RLinearLayout rLinearLayout;

  @NonNull
  public final RTextView rTextView;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMsgCenterBinding(@NonNull LinearLayout rootView, @NonNull View placeholderView,
      @NonNull MagicIndicator magicIndicator, @NonNull ImageView imageView,
      @NonNull RLinearLayout rLinearLayout, @NonNull RTextView rTextView,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.placeholderView = placeholderView;
    this.magicIndicator = magicIndicator;
    this.imageView = imageView;
    this.rLinearLayout = rLinearLayout;
    this.rTextView = rTextView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the root's layout params from the XML against a
    // container, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asks for it; the view is
    // then added by hand. parent is used here only to build layout params, and it must be non-null
    // whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_msg_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgCenterBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below. Because id is
    // reassigned before every lookup, it always holds the last ID tried, so the exception names
    // the first view missing in the order checked.
    missingId: {
      id = 2131296687;
      View placeholderView = rootView.findViewById(id);
      if (placeholderView == null) {
        break missingId;
      }

      id = 2131296970;
      MagicIndicator magicIndicator = (MagicIndicator) rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = 2131297049;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131297303;
      RLinearLayout rLinearLayout = (RLinearLayout) rootView.findViewById(id);
      if (rLinearLayout == null) {
        break missingId;
      }

      id = 2131298528;
      RTextView rTextView = (RTextView) rootView.findViewById(id);
      if (rTextView == null) {
        break missingId;
      }

      id = 2131298906;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMsgCenterBinding((LinearLayout) rootView, placeholderView, magicIndicator,
          imageView, rLinearLayout, rTextView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
