/*
 * Gives typed access to the fragment_game_feedback layout, whose root is a ConstraintLayout. The
 * layout holds an EditText, two RecyclerViews, an RRelativeLayout, two RTextViews and three
 * TextViews. inflate inflates the layout and passes the root to bind. bind looks up the nine
 * children by id in field order and throws a NullPointerException naming the first absent one.
 * getRoot returns the root that bind cast.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class FragmentGameFeedbackBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout; it is returned by getRoot and has no
   * public field.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RRelativeLayout relativeLayout;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final RTextView primaryTextView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final RTextView secondaryTextView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView footerText;

  private FragmentGameFeedbackBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull EditText editText, @NonNull RecyclerView recyclerView,
      @NonNull RRelativeLayout relativeLayout, @NonNull RecyclerView secondRecyclerView,
      @NonNull RTextView primaryTextView, @NonNull TextView hintText,
      @NonNull RTextView secondaryTextView, @NonNull TextView labelText,
      @NonNull TextView footerText) {
    this.rootLayout = rootLayout;
    this.editText = editText;
    this.recyclerView = recyclerView;
    this.relativeLayout = relativeLayout;
    this.secondRecyclerView = secondRecyclerView;
    this.primaryTextView = primaryTextView;
    this.hintText = hintText;
    this.secondaryTextView = secondaryTextView;
    this.labelText = labelText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentGameFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. addView attaches on request, so a null parent
    // with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.fragment_game_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out to the exception. id holds the failed lookup at that point, so
    // later lookups never run.
    missingId: {
      id = R.id.edit_text;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RRelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      // second_recycler_view is found independently of recycler_view, and both must be present.
      id = R.id.second_recycler_view;
      RecyclerView secondRecyclerView = rootView.findViewById(id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      // The RTextView at tv_a2Area fills primaryTextView; the field name does not follow the id.
      id = R.id.tv_a2Area;
      RTextView primaryTextView = rootView.findViewById(id);
      if (primaryTextView == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      // tv_partConfirm fills secondaryTextView. The RTextView type means a plain TextView at this
      // id fails the assignment with ClassCastException.
      id = R.id.tv_partConfirm;
      RTextView secondaryTextView = rootView.findViewById(id);
      if (secondaryTextView == null) {
        break missingId;
      }

      // tv_shaixuan fills labelText.
      id = R.id.tv_shaixuan;
      TextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      // tv_title fills footerText, not a field named after the title.
      id = R.id.tv_title;
      TextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      // All nine children are non-null here. Only the cast of the root can still fail, with
      // ClassCastException.
      return new FragmentGameFeedbackBinding((ConstraintLayout) rootView, editText, recyclerView,
          relativeLayout, secondRecyclerView, primaryTextView, hintText, secondaryTextView,
          labelText, footerText);
    }
    // Builds the message from the resource name of the failed id, such as the one for tv_hint when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
