/*
 * Binds the views of the activity_integral_today_task layout to typed final fields, so callers
 * reach them without repeated id lookups. Both inflate overloads build the view tree and pass it
 * to bind. bind finds each required view by id in a fixed order and hands them to the private
 * constructor. The root view must be a SimpleMultiStateView and is also exposed as stateView. A
 * missing view stops binding with an exception that names its id.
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
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityIntegralTodayTaskBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the passed view to this type, so a layout with another
   * root type fails with ClassCastException.
   */
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final RecyclerView taskList;

  @NonNull
  public final RLinearLayout headerLayout;

  @NonNull
  public final RecyclerView dailyTaskList;

  /**
   * Holds the same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final RTextView actionButton;

  @NonNull
  public final MediumBoldTextView titleText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView timeText;

  /**
   * Only bind calls this, after every view has been found non-null, which is what lets each field
   * be marked NonNull.
   */
  private ActivityIntegralTodayTaskBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull CircleImageView avatarImage, @NonNull RecyclerView taskList,
      @NonNull RLinearLayout headerLayout, @NonNull RecyclerView dailyTaskList,
      @NonNull SimpleMultiStateView stateView, @NonNull RTextView actionButton,
      @NonNull MediumBoldTextView titleText, @NonNull TextView descText,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.taskList = taskList;
    this.headerLayout = headerLayout;
    this.dailyTaskList = dailyTaskList;
    this.stateView = stateView;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.descText = descText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntegralTodayTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_* attributes have no parent LayoutParams to resolve
    // against; use the three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntegralTodayTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets LayoutInflater build LayoutParams from the
    // parent's type without adding the view yet.
    View root = inflater.inflate(R.layout.activity_integral_today_task, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntegralTodayTaskBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the exception.
    int id;
    // Each break leaves this block with id still holding the lookup that failed, so only the first
    // missing view is reported and later ones are never checked.
    missingId: {
      id = R.id.task_avatar;
      CircleImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.task_list;
      RecyclerView taskList = rootView.findViewById(id);
      if (taskList == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RLinearLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.daily_task_list;
      RecyclerView dailyTaskList = rootView.findViewById(id);
      if (dailyTaskList == null) {
        break missingId;
      }

      // The root is not looked up by id but cast, so it needs no null check.
      SimpleMultiStateView stateView = (SimpleMultiStateView) rootView;

      id = R.id.action_button;
      RTextView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.task_title_text;
      MediumBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      return new ActivityIntegralTodayTaskBinding((SimpleMultiStateView) rootView, avatarImage,
          taskList, headerLayout, dailyTaskList, stateView, actionButton, titleText, descText,
          timeText);
    }
    // getResourceName gives the form package:id/entry, e.g. a missing task_list yields a message
    // ending in id/task_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
