/*
 * Inflates the activity_create_post_selected_res_list layout, or takes an already inflated root,
 * and resolves its required child views into final public fields. Both inflate overloads end in
 * bind. bind looks each view up by ID in a fixed order and builds the binding through the private
 * constructor. If any lookup returns null, bind throws instead, so a binding that exists has every
 * field set. getRoot hands back the root LinearLayout for use as the content view.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

/**
 * activity_create_post_selected_res_list布局文件绑定辅助类。
 */
public final class ActivityCreatePostSelectedResListBinding implements ViewBinding {
  /**
   * The view given to bind, narrowed by a cast, so a root that is not a LinearLayout fails in bind
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final RTextView countButton;

  /**
   * Only bind calls this, after every lookup has succeeded. Four parameters share the TextView
   * type, so swapping two arguments still compiles but wires the wrong view to a field.
   */
  private ActivityCreatePostSelectedResListBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView imageView, @NonNull RecyclerView recyclerView, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull RTextView countButton) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.countButton = countButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatePostSelectedResListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatePostSelectedResListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. The parent still supplies layout params, and
    // inflate returns the layout's own root rather than the parent, which is what bind must cast.
    // A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_create_post_selected_res_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatePostSelectedResListBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Each step stores the ID before its lookup, so a break leaves id holding the one that failed.
    // When several views are absent, only the first in this order is reported.
    missingId: {
      id = 2131296687;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131297033;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131297706;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView textView1 = (TextView) rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131298175;
      TextView textView2 = (TextView) rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131298237;
      TextView textView3 = (TextView) rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView textView4 = (TextView) rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131298610;
      RTextView countButton = (RTextView) rootView.findViewById(id);
      if (countButton == null) {
        break missingId;
      }

      return new ActivityCreatePostSelectedResListBinding((LinearLayout) rootView, divider, imageView,
          recyclerView, textView1, textView2, textView3, textView4, countButton);
    }
    // getResourceName gives the full resource name. If only the count view is absent, id is
    // R.id.tv_count and the message ends with id/tv_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
