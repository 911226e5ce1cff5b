/*
 * Binds the common_rg_with_framlayout layout: a LinearLayout root with a FrameLayout container, a
 * RadioGroup, three RadioButtons and two divider views. inflate creates the tree, and bind looks
 * up these seven views by id in a fixed order, stopping at the first absent one and throwing with
 * its resource name. The binding is built only when all seven are found, with the root cast to
 * LinearLayout.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class CommonRgWithFramlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RadioButton rbCmt;

  /**
   * Filled from id rb_hmt; the field name does not follow the id.
   */
  @NonNull
  public final RadioButton secondRadioButton;

  @NonNull
  public final RadioButton rbReply;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Typed as plain View, so a view of any class that carries top_divider passes the lookup.
   */
  @NonNull
  public final View topDivider;

  /**
   * Plain View as well, filled from id bottom_divider.
   */
  @NonNull
  public final View bottomDivider;

  private CommonRgWithFramlayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull RadioButton rbCmt,
      @NonNull RadioButton secondRadioButton, @NonNull RadioButton rbReply,
      @NonNull RadioGroup radioGroup, @NonNull View topDivider, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.container = container;
    this.rbCmt = rbCmt;
    this.secondRadioButton = secondRadioButton;
    this.rbReply = rbReply;
    this.radioGroup = radioGroup;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRgWithFramlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRgWithFramlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here.
    View root = inflater.inflate(R.layout.common_rg_with_framlayout, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRgWithFramlayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The checks run container, rb_cmt, rb_hmt, rb_reply, radioGroup, top_divider, bottom_divider.
    // For example, if rb_reply and bottom_divider are both absent, the message names rb_reply.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.rb_cmt;
      RadioButton rbCmt = rootView.findViewById(id);
      if (rbCmt == null) {
        break missingId;
      }

      id = R.id.rb_hmt;
      RadioButton secondRadioButton = rootView.findViewById(id);
      if (secondRadioButton == null) {
        break missingId;
      }

      id = R.id.rb_reply;
      RadioButton rbReply = rootView.findViewById(id);
      if (rbReply == null) {
        break missingId;
      }

      // Each lookup searches the whole tree from rootView, so the buttons above are found wherever
      // they sit relative to this RadioGroup.
      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = rootView.findViewById(id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even if all seven
      // views were found.
      return new CommonRgWithFramlayoutBinding((LinearLayout) rootView, container, rbCmt,
          secondRadioButton, rbReply, radioGroup, topDivider, bottomDivider);
    }
    // Turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
