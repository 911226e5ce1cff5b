/*
 * Inflates a dialog layout with a ConstraintLayout root and binds three images, a RecyclerView and
 * three text views to final fields. Both inflate overloads pass the root to bind, which finds the
 * seven views in a fixed order. bind creates the binding only when every lookup succeeds, and
 * throws at the first failure, naming that id.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

/**
 * View binding for the dialog_heart_beat_choose_tag layout.
 */
public final class DialogHeartBeatChooseTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  private DialogHeartBeatChooseTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView1, @NonNull ImageView ivHeader, @NonNull ImageView ivTitle,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.ivHeader = ivHeader;
    this.ivTitle = ivTitle;
    this.recyclerView = recyclerView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeartBeatChooseTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeartBeatChooseTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done here and not by the inflater, so the layout root comes back for bind to
    // cast. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_heart_beat_choose_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeartBeatChooseTagBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // A literal id, which must match the first image view in the layout. Only the header and
      // title images use this app's R constants.
      id = 2131297046;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      // The list's id is a literal here, unlike DialogGameOtherVersionBinding, which reads its
      // list through R.id.rv_download_list.
      id = 2131297633;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // DialogImgDownloadBinding reads this same literal id as its first text view.
      id = 2131298230;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131298238;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // DialogGameYyBinding expects an RTextView under this literal. Here any TextView subclass
      // passes the cast.
      id = 2131298524;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      // All three TextView arguments share one type, as do the three ImageViews. The order must
      // match the constructor, or views land in the wrong fields without a compile error.
      return new DialogHeartBeatChooseTagBinding((ConstraintLayout) rootView, imageView1, ivHeader,
          ivTitle, recyclerView, textView1, textView2, textView3);
    }
    // The reported name is for the first id whose lookup came back null, since later ids are never
    // assigned after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
