/*
 * Binds the views of the dialog_app_start_install layout into final fields. inflate builds the
 * view tree and hands it to bind, which looks up each required child by id. bind either returns a
 * binding holding all five children or throws, naming the first id it could not find. The
 * ConstraintLayout root is returned by getRoot, and every field is set once in the private
 * constructor.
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

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class DialogAppStartInstallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final RTextView tvToDownload;

  private DialogAppStartInstallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ImageView ivTop, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvContentTitle, @NonNull RTextView tvToDownload) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivTop = ivTop;
    this.recyclerView = recyclerView;
    this.tvContentTitle = tvContentTitle;
    this.tvToDownload = tvToDownload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppStartInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppStartInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag means inflation never attaches the root, even when attachToParent is true;
    // parent, if given, only supplies layout params, and the addView below does the attaching.
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_app_start_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppStartInstallBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = (ImageView) rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      TextView tvContentTitle = (TextView) rootView.findViewById(id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_download;
      RTextView tvToDownload = (RTextView) rootView.findViewById(id);
      if (tvToDownload == null) {
        break missingId;
      }

      // All five lookups have passed by this point. The cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new DialogAppStartInstallBinding((ConstraintLayout) rootView, ivIcon, ivTop,
          recyclerView, tvContentTitle, tvToDownload);
    }
    // Reached only through a break, so id still holds the id of the failed lookup. For a missing
    // iv_top, the message ends with that id's full resource name, of the form package:id/iv_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
