/*
 * Inflates the question fragment layout and binds its required child views into typed fields, so
 * callers can reach them without repeated lookups. The inflate methods build the view tree from
 * R.layout.fragment_question and pass its root to bind. bind finds each required child by id and
 * then either builds the binding or throws with the resource name of the first missing id. getRoot
 * returns the scroll view at the top of the layout, and the fields never change after
 * construction.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class FragmentQuestionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final RecyclerView questionList;

  @NonNull
  public final RecyclerView relatedList;

  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final MediumBoldTextView titleText;

  private FragmentQuestionBinding(@NonNull NestedScrollView rootView, @NonNull View placeholderView,
      @NonNull RecyclerView questionList, @NonNull RecyclerView relatedList,
      @NonNull SimpleMultiStateView stateView, @NonNull MediumBoldTextView titleText) {
    this.rootView = rootView;
    this.placeholderView = placeholderView;
    this.questionList = questionList;
    this.relatedList = relatedList;
    this.stateView = stateView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than the parent, and that
    // root is what bind needs; the parent, if given, only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_question, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id before checking, so a break leaves id naming the missing view. For
    // example, if placeholder_view and question_list are found but related_list is not, id is
    // R.id.related_list when the block exits.
    missingId: {
      id = R.id.placeholder_view;
      View placeholderView = rootView.findViewById(id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.question_list;
      RecyclerView questionList = rootView.findViewById(id);
      if (questionList == null) {
        break missingId;
      }

      id = R.id.related_list;
      RecyclerView relatedList = rootView.findViewById(id);
      if (relatedList == null) {
        break missingId;
      }

      id = R.id.state_view;
      SimpleMultiStateView stateView = rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.question_title;
      MediumBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed.
      return new FragmentQuestionBinding((NestedScrollView) rootView, placeholderView, questionList,
          relatedList, stateView, titleText);
    }
    // Reached only through a break; the numeric id is turned into its full resource name for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
