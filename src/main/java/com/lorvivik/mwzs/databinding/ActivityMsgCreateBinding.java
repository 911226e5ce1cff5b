/*
 * Binds the message-creation layout. inflate expands R.layout.activity_msg_create and passes the
 * root to bind. bind resolves eleven child views (a placeholder, an edit field, two images, a
 * function row, a list, a switch and four text views) and stores them as final fields. The lookups
 * run in a fixed order and the first missing one aborts binding with an exception, so a returned
 * instance never holds a null view.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ActivityMsgCreateBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the inflated view to it, so the layout's
   * top-level element has to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout functionLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final RTextView rTextView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final RTextView rTextView2;

  private ActivityMsgCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull View placeholderView, @NonNull EditText editText, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull LinearLayout functionLayout,
      @NonNull RecyclerView recyclerView, @NonNull SwitchButton switchButton,
      @NonNull TextView textView1, @NonNull RTextView rTextView1, @NonNull TextView textView2,
      @NonNull RTextView rTextView2) {
    this.rootView = rootView;
    this.placeholderView = placeholderView;
    this.editText = editText;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.functionLayout = functionLayout;
    this.recyclerView = recyclerView;
    this.switchButton = switchButton;
    this.textView1 = textView1;
    this.rTextView1 = rTextView1;
    this.textView2 = textView2;
    this.rTextView2 = rTextView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same result as calling the three-argument form with a null parent and false: no layout
    // params from a container, and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachment is requested, addView does it. This way
    // the view passed to bind is the inflated root itself and not the parent, which is what
    // inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_msg_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgCreateBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked one by one. A null result jumps past the return to the exception, and id
    // is set before each lookup so the message names the view that was absent.
    missingId: {
      id = 2131296687;
      View placeholderView = rootView.findViewById(id);
      if (placeholderView == null) {
        break missingId;
      }

      id = 2131296763;
      EditText editText = (EditText) rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = 2131297033;
      ImageView imageView1 = (ImageView) rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131297168;
      ImageView imageView2 = (ImageView) rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      // This ID is read from R.id.ll_function rather than written as a number; the lookup and null
      // check behave the same as their neighbours.
      id = R.id.ll_function;
      LinearLayout functionLayout = (LinearLayout) rootView.findViewById(id);
      if (functionLayout == null) {
        break missingId;
      }

      id = 2131297775;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297967;
      SwitchButton switchButton = (SwitchButton) rootView.findViewById(id);
      if (switchButton == null) {
        break missingId;
      }

      id = 2131298237;
      TextView textView1 = (TextView) rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131298411;
      RTextView rTextView1 = (RTextView) rootView.findViewById(id);
      if (rTextView1 == null) {
        break missingId;
      }

      id = 2131298478;
      TextView textView2 = (TextView) rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131298610;
      RTextView rTextView2 = (RTextView) rootView.findViewById(id);
      if (rTextView2 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The root cast happens last, so a missing
      // child is reported before a wrong root type would be.
      return new ActivityMsgCreateBinding((ConstraintLayout) rootView, placeholderView, editText,
          imageView1, imageView2, functionLayout, recyclerView, switchButton, textView1, rTextView1,
          textView2, rTextView2);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. The
    // failure is raised as a NullPointerException rather than by returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
