/*
 * Inflates a dialog layout with a ConstraintLayout root and binds eight of its views: four images,
 * three MediumBoldTextViews and an RTextView. Each inflate overload hands the new root to bind,
 * which finds the views in declaration order and throws on the first one missing. Only when all
 * are present does the private constructor store them, so the binding's fields are never null.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;

/**
 * View binding for the dialog_guide_notify layout.
 */
public final class DialogGuideNotifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final MediumBoldTextView textView0;

  @NonNull
  public final MediumBoldTextView textView1;

  @NonNull
  public final MediumBoldTextView textView2;

  @NonNull
  public final RTextView rTextView;

  /**
   * Four ImageView and three MediumBoldTextView parameters sit side by side, so a swapped argument
   * compiles without complaint. Callers have to keep the order matched to the fields.
   */
  private DialogGuideNotifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView ivTop, @NonNull MediumBoldTextView textView0,
      @NonNull MediumBoldTextView textView1, @NonNull MediumBoldTextView textView2,
      @NonNull RTextView rTextView) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.ivTop = ivTop;
    this.textView0 = textView0;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.rTextView = rTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's own root is what gets returned and bound, since inflation never attaches.
    // Calling with attachToParent true and a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_guide_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideNotifyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // DialogHomeSignInTipsBinding reads this same literal id as its image view.
      id = 2131297049;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131297121;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131297160;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      // This id and tv_0 below come from this app's R class, while the other ids are literals.
      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tv_0;
      // findViewById casts to MediumBoldTextView, so a plain TextView with this id throws
      // ClassCastException and not the missing-view error.
      MediumBoldTextView textView0 = rootView.findViewById(id);
      if (textView0 == null) {
        break missingId;
      }

      id = 2131298151;
      MediumBoldTextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      // DialogGameLaunchTipsBinding reads this literal as a plain TextView. Here it must be a
      // MediumBoldTextView.
      id = 2131298271;
      MediumBoldTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131298777;
      RTextView rTextView = rootView.findViewById(id);
      if (rTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new DialogGuideNotifyBinding((ConstraintLayout) rootView, imageView1, imageView2,
          imageView3, ivTop, textView0, textView1, textView2, rTextView);
    }
    // Reports only the id of the lookup that broke out of the block. getResourceName throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
