/*
 * Binds the item_game_topic_detail_notice layout's notice text and label under a
 * LinearLayoutCompat root. The inflate overloads build the view tree and call bind, which looks up
 * both children by id. It throws naming the first one missing, or returns a binding with final
 * fields.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ItemGameTopicDetailNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  /**
   * Read from the id textView in bind.
   */
  @NonNull
  public final TextView noticeText;

  /**
   * The view with id text_label must be an RTextView; the assignment from findViewById casts it,
   * so any other view type throws ClassCastException.
   */
  @NonNull
  public final RTextView labelText;

  private ItemGameTopicDetailNoticeBinding(@NonNull LinearLayoutCompat root,
      @NonNull TextView noticeText, @NonNull RTextView labelText) {
    this.root = root;
    this.noticeText = noticeText;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ItemGameTopicDetailNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached only through addView, which needs a non-null parent when attachToParent
   * is true.
   */
  @NonNull
  public static ItemGameTopicDetailNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_topic_detail_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameTopicDetailNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.textView;
      TextView noticeText = rootView.findViewById(id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.text_label;
      RTextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayoutCompat, or the cast throws
      // ClassCastException.
      return new ItemGameTopicDetailNoticeBinding((LinearLayoutCompat) rootView, noticeText,
          labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
