/*
 * Binds the item_heartbeat_choose_tag_list layout, whose RFrameLayout root doubles as the tag
 * frame and holds one required RTextView with id text. bind casts the root, looks up that text
 * view and throws a NullPointerException naming the id if it is absent.
 */
package com.lorvivik.mwzs.databinding;

import com.lorvivik.mwzs.R;

public final class ItemHeartbeatChooseTagListBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final com.ruffian.library.widget.RFrameLayout rootView;

  /**
   * Same object as rootView, since bind passes the root for both constructor arguments.
   */
  @androidx.annotation.NonNull
  public final com.ruffian.library.widget.RFrameLayout rfFTag;

  /**
   * Filled from the view with id text, not an id named after this field.
   */
  @androidx.annotation.NonNull
  public final com.ruffian.library.widget.RTextView tvTag;

  private ItemHeartbeatChooseTagListBinding(@androidx.annotation.NonNull com.ruffian.library.widget.RFrameLayout rootView,
      @androidx.annotation.NonNull com.ruffian.library.widget.RFrameLayout rfFTag,
      @androidx.annotation.NonNull com.ruffian.library.widget.RTextView tvTag) {
    this.rootView = rootView;
    this.rfFTag = rfFTag;
    this.tvTag = tvTag;
  }

  @Override
  @androidx.annotation.NonNull
  public com.ruffian.library.widget.RFrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemHeartbeatChooseTagListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemHeartbeatChooseTagListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because the root is then added to it with
    // addView.
    android.view.View root = inflater.inflate(R.layout.item_heartbeat_choose_tag_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemHeartbeatChooseTagListBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id;
    missingId: {
      // The root view itself is the tag container
      com.ruffian.library.widget.RFrameLayout rfFTag = (com.ruffian.library.widget.RFrameLayout) rootView;

      // The cast above runs before any id is stored, so a root that is not an RFrameLayout fails
      // with ClassCastException rather than with the missing-id error.
      id = R.id.text;
      com.ruffian.library.widget.RTextView tvTag = rootView.findViewById(R.id.text);
      if (tvTag == null) {
        break missingId;
      }

      return new ItemHeartbeatChooseTagListBinding(rfFTag, rfFTag, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
