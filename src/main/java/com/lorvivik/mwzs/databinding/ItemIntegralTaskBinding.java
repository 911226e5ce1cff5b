/*
 * Holds typed references for the item_integral_task layout, whose root is an RLinearLayout holding
 * a RecyclerView and two text views. The inflate overloads inflate the layout and pass the root to
 * bind. bind treats the root itself as the header layout and finds the other three views by id. It
 * throws a NullPointerException naming the first id it cannot resolve.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;

public final class ItemIntegralTaskBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final RLinearLayout headerLayout;

  @NonNull
  public final RecyclerView taskRecycler;

  @NonNull
  public final MediumBoldTextView classifyName;

  @NonNull
  public final TextView classifyTip;

  private ItemIntegralTaskBinding(@NonNull RLinearLayout rootView,
      @NonNull RLinearLayout headerLayout, @NonNull RecyclerView taskRecycler,
      @NonNull MediumBoldTextView classifyName, @NonNull TextView classifyTip) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.taskRecycler = taskRecycler;
    this.classifyName = classifyName;
    this.classifyTip = classifyTip;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntegralTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntegralTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent after inflation, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_integral_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntegralTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // headerLayout is the root view itself, so headerLayout and getRoot() return the same
      // object. The cast runs before any lookup, so a root of another type fails with
      // ClassCastException before any id is checked.
      RLinearLayout headerLayout = (RLinearLayout) rootView;

      id = R.id.taskRecycler;
      RecyclerView taskRecycler = rootView.findViewById(id);
      if (taskRecycler == null) {
        break missingId;
      }

      // The view with id tv_classify_name must be a MediumBoldTextView; any other type fails the
      // implicit cast.
      id = R.id.tv_classify_name;
      MediumBoldTextView classifyName = rootView.findViewById(id);
      if (classifyName == null) {
        break missingId;
      }

      id = R.id.tv_classify_tip;
      TextView classifyTip = rootView.findViewById(id);
      if (classifyTip == null) {
        break missingId;
      }

      return new ItemIntegralTaskBinding((RLinearLayout) rootView, headerLayout, taskRecycler,
          classifyName, classifyTip);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
