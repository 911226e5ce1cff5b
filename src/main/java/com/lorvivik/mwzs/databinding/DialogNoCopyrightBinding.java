/*
 * Holds typed references to a RecyclerView, a confirm text and a title text of the
 * dialog_no_copyright layout. inflate builds the tree unattached, adds it to parent on request and
 * calls bind. bind finds the three children by id and throws naming the first missing one.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class DialogNoCopyrightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RTextView confirmButton;

  @NonNull
  public final TextView copyrightTitle;

  private DialogNoCopyrightBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RTextView confirmButton,
      @NonNull TextView copyrightTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.confirmButton = confirmButton;
    this.copyrightTitle = copyrightTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoCopyrightBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoCopyrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching. addView below does the attach, and it
    // throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.dialog_no_copyright, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoCopyrightBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.recycle_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The confirm text is looked up by a numeric id rather than a named R field. The same
      // literal binds the action text of the user agreement dialog.
      id = 2131298524;
      RTextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tv_title_copyright;
      TextView copyrightTitle = rootView.findViewById(id);
      if (copyrightTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new DialogNoCopyrightBinding((LinearLayout) rootView, recyclerView, confirmButton,
          copyrightTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
