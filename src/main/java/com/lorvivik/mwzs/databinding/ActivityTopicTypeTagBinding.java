/*
 * Wraps the view tree of the activity_topic_type_tag layout, keeping direct references to its root
 * and seven child views so callers skip repeated lookups. Both inflate overloads end in bind,
 * which searches for each child by id in a fixed order and constructs the instance only once all
 * are found. The fields are final, so a binding keeps the views found at bind time, and getRoot
 * returns the same LinearLayoutCompat that bind received.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.SLRefreshLayout;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class ActivityTopicTypeTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView topicTypeList;

  @NonNull
  public final SLRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final View contentView;

  private ActivityTopicTypeTagBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull ImageView imageView, @NonNull RecyclerView topicTypeList,
      @NonNull SLRefreshLayout refreshLayout, @NonNull RelativeLayout headerLayout,
      @NonNull RecyclerView tagList, @NonNull SimpleMultiStateView stateView,
      @NonNull View contentView) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.topicTypeList = topicTypeList;
    this.refreshLayout = refreshLayout;
    this.headerLayout = headerLayout;
    this.tagList = tagList;
    this.stateView = stateView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityTopicTypeTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicTypeTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root itself, which bind
    // needs; the parent only supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_topic_type_tag, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicTypeTagBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = 2131297091;
      // A view of another class at this id ends in a ClassCastException, not the missing-view
      // message.
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131297633;
      RecyclerView topicTypeList = (RecyclerView) rootView.findViewById(id);
      if (topicTypeList == null) {
        break missingId;
      }

      id = 2131297642;
      SLRefreshLayout refreshLayout = (SLRefreshLayout) rootView.findViewById(id);
      // Example: if this lookup returns null, the block exits with id still 2131297642, the
      // message names that id, and the last four lookups never run.
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131297690;
      RelativeLayout headerLayout = (RelativeLayout) rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131297781;
      RecyclerView tagList = (RecyclerView) rootView.findViewById(id);
      if (tagList == null) {
        break missingId;
      }

      id = 2131297939;
      SimpleMultiStateView stateView = (SimpleMultiStateView) rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }

      id = 2131298888;
      // Left as a plain View, so any widget class at this id is accepted.
      View contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      // Casting the root throws a ClassCastException when the inflated root is not a
      // LinearLayoutCompat, even after every child was found.
      return new ActivityTopicTypeTagBinding((LinearLayoutCompat) rootView, imageView,
          topicTypeList, refreshLayout, headerLayout, tagList, stateView, contentView);
    }
    // Java keeps labels apart from variables, so this local may share the label's name;
    // getResourceName turns the failing id into a package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
