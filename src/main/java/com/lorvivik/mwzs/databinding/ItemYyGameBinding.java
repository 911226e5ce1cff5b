/*
 * Binds the item_yy_game layout to seven typed child fields under a ConstraintLayout root. The
 * inflate overloads build the layout and hand its root to bind. bind looks up each child by ID in
 * order and throws a NullPointerException naming the first absent one. Field names do not follow
 * the IDs, so the ID each field comes from is noted on the field.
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
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.download.DownloadTextView;

@SuppressWarnings("all")
public final class ItemYyGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under download_text.
   */
  @NonNull
  public final DownloadTextView downloadText;

  /**
   * Found under iv_icon, although iconImage is the field filled from iv_pic; go by the IDs when
   * choosing which field to set.
   */
  @NonNull
  public final ImageView imageView1;

  /**
   * Found under iv_pic.
   */
  @NonNull
  public final ImageView iconImage;

  /**
   * Found under tv_content.
   */
  @NonNull
  public final TextView textView1;

  /**
   * Found under tv_name; textView3 and textView4 use text_view3 and text_view4.
   */
  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  private ItemYyGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull DownloadTextView downloadText, @NonNull ImageView imageView1,
      @NonNull ImageView iconImage, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.downloadText = downloadText;
    this.imageView1 = imageView1;
    this.iconImage = iconImage;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYyGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYyGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the inflated root; with attachToParent true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_yy_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYyGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it names the first missing view, for example
    // tv_content when both it and tv_name are absent.
    missingId: {
      id = R.id.download_text;
      DownloadTextView downloadText = rootView.findViewById(R.id.download_text);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView imageView1 = rootView.findViewById(R.id.iv_icon);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView iconImage = rootView.findViewById(R.id.iv_pic);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView textView1 = rootView.findViewById(R.id.tv_content);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView textView2 = rootView.findViewById(R.id.tv_name);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.text_view3;
      TextView textView3 = rootView.findViewById(R.id.text_view3);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.text_view4;
      TextView textView4 = rootView.findViewById(R.id.text_view4);
      if (textView4 == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups; a root of another type throws
      // ClassCastException here.
      return new ItemYyGameBinding((ConstraintLayout) rootView, downloadText, imageView1, iconImage,
          textView1, textView2, textView3, textView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
