/*
 * Holds typed references to the views of the activity_guide_game_tag layout, whose root is a
 * SimpleMultiStateView. Either inflate overload builds the layout and passes its root to bind.
 * bind finds each child by id and throws as soon as one is missing, naming that id. bind can also
 * be called directly on a view inflated elsewhere.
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

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class ActivityGuideGameTagBinding implements ViewBinding {
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the same object that getRoot returns, because bind takes it from the root view rather
   * than looking it up by id.
   */
  @NonNull
  public final SimpleMultiStateView multiStateView;

  @NonNull
  public final RTextView rTextView;

  @NonNull
  public final TextView textView;

  private ActivityGuideGameTagBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull RecyclerView recyclerView, @NonNull SimpleMultiStateView multiStateView,
      @NonNull RTextView rTextView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.multiStateView = multiStateView;
    this.rTextView = rTextView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideGameTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideGameTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards lets parent supply layout params while
    // attachToParent alone decides attachment; with attachToParent true, a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.activity_guide_game_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideGameTagBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Lookups run in this order, so when several views are absent the message names the first of
    // recyclerView, rTextView and textView.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast is reached only once recyclerView was found, and it throws ClassCastException if
      // the root is not a SimpleMultiStateView.
      SimpleMultiStateView multiStateView = (SimpleMultiStateView) rootView;

      id = R.id.rTextView;
      RTextView rTextView = rootView.findViewById(id);
      if (rTextView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new ActivityGuideGameTagBinding((SimpleMultiStateView) rootView, recyclerView,
          multiStateView, rTextView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
