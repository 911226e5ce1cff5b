/*
 * Binds the dialog_common2 layout: a LinearLayout root holding an image, a plain text view, two
 * RTextView widgets and a MediumBoldTextView title. Both factory methods inflate without letting
 * the inflater attach, add the root to the parent only when asked, and pass it to bind. bind
 * checks each required view in turn and either returns the finished binding or throws with the
 * resource name of the first ID it did not find.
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
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;

/**
 * dialog_common2 布局的视图绑定
 */
public final class DialogCommon2Binding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, whose return type is narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RTextView rTextView1;

  @NonNull
  public final RTextView rTextView2;

  @NonNull
  public final MediumBoldTextView mediumBoldTextView;

  private DialogCommon2Binding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView textView, @NonNull RTextView rTextView1, @NonNull RTextView rTextView2,
      @NonNull MediumBoldTextView mediumBoldTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.rTextView1 = rTextView1;
    this.rTextView2 = rTextView2;
    this.mediumBoldTextView = mediumBoldTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommon2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the returned root is detached and carries no layout params derived
    // from a parent.
    return inflateAndAttach(inflater, null, false);
  }

  /**
   * 加载布局并绑定视图
   * @param attachToParent 为 true 时把加载的视图添加到 parent
   */
  @NonNull
  public static DialogCommon2Binding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommon2Binding bind(@NonNull View rootView) {
    // 任一必需视图缺失时跳出，并报告其 ID
    int id;
    missingId: {
      id = 2131296984;
      // Unlike the text views, this lookup is typed ImageView, so the view that carries this ID in
      // the layout must be an ImageView or a subclass of it.
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131298489;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = 2131298505;
      RTextView rTextView1 = rootView.findViewById(id);
      if (rTextView1 == null) {
        break missingId;
      }

      id = 2131298565;
      RTextView rTextView2 = rootView.findViewById(id);
      if (rTextView2 == null) {
        break missingId;
      }

      // This ID constant is read from com.lorvivik.libumeng.R, not the app's R. The title view in
      // the layout must carry the ID that constant holds.
      id = com.lorvivik.libumeng.R.id.tv_title;
      MediumBoldTextView mediumBoldTextView = rootView.findViewById(id);
      if (mediumBoldTextView == null) {
        break missingId;
      }

      // The cast on the root only succeeds if the layout's top-level element is a LinearLayout.
      // Any other root type throws ClassCastException here, even when every child was found.
      return new DialogCommon2Binding((LinearLayout) rootView, imageView, textView, rTextView1,
          rTextView2, mediumBoldTextView);
    }
    // Reached only through a break. getResourceName turns the failed ID into a readable resource
    // name, and it throws Resources.NotFoundException itself if no resource has that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
