/*
 * Binds the dialog_cmt_add_link layout, a ConstraintLayout with two REditText inputs, two
 * RTextViews, a title TextView and two plain View dividers. bind walks seven ids in order and
 * breaks out of the labeled block at the first null lookup. A complete set is passed to the
 * private constructor; a gap ends in a NullPointerException naming the missing id.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class DialogCmtAddLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final REditText etFirst;

  @NonNull
  public final REditText etSecond;

  @NonNull
  public final View extraView;

  @NonNull
  public final RTextView rtvFirst;

  @NonNull
  public final RTextView rtvSecond;

  @NonNull
  public final TextView tvTitle;

  /**
   * extraView is the last parameter even though it is declared before rtvFirst; bind passes the
   * top_divider view in that slot.
   */
  private DialogCmtAddLinkBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull REditText etFirst, @NonNull REditText etSecond, @NonNull RTextView rtvFirst,
      @NonNull RTextView rtvSecond, @NonNull TextView tvTitle, @NonNull View extraView) {
    this.rootView = rootView;
    this.divider = divider;
    this.etFirst = etFirst;
    this.etSecond = etSecond;
    this.rtvFirst = rtvFirst;
    this.rtvSecond = rtvSecond;
    this.tvTitle = tvTitle;
    this.extraView = extraView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCmtAddLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent. Callers that need layout params from a container must use
    // the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCmtAddLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cmt_add_link, parent, false);
    // parent must be non-null when attachToParent is true, or this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCmtAddLinkBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The divider field takes the view with id divider1. It and top_divider are read as plain
      // View, so their widget types are not checked.
      id = R.id.divider1;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.et_first;
      REditText etFirst = (REditText) rootView.findViewById(id);
      if (etFirst == null) {
        break missingId;
      }

      id = R.id.et_second;
      REditText etSecond = (REditText) rootView.findViewById(id);
      if (etSecond == null) {
        break missingId;
      }

      id = R.id.rtv_first;
      RTextView rtvFirst = (RTextView) rootView.findViewById(id);
      if (rtvFirst == null) {
        break missingId;
      }

      id = R.id.rtv_second;
      RTextView rtvSecond = (RTextView) rootView.findViewById(id);
      if (rtvSecond == null) {
        break missingId;
      }

      // This id comes from the com.lorvivik.libumeng R class, not the app's own. The title view
      // must carry that module's tv_title id.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View extraView = rootView.findViewById(id);
      if (extraView == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed. A root of any type other than ConstraintLayout
      // throws ClassCastException at this cast.
      return new DialogCmtAddLinkBinding((ConstraintLayout) rootView, divider, etFirst, etSecond,
          rtvFirst, rtvSecond, tvTitle, extraView);
    }
    // For a layout lacking et_second, the divider1 and et_first lookups pass and the third returns
    // null. id then holds R.id.et_second when its name is looked up here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
