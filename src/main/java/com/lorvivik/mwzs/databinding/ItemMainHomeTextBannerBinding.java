/*
 * Wraps the item_main_home_text_banner layout and exposes its icon, content container, badge,
 * description and title views as final fields. inflate creates the view tree without letting the
 * inflater attach it, adds it to the parent only on request, and then calls bind. bind resolves
 * the children one at a time and throws, naming the first id it cannot find.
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
import com.lorvivik.mwzs.ui.witget.CardFontRTextView;

public final class ItemMainHomeTextBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Not a child: bind assigns the root itself here, so this field and getRoot are the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final CardFontRTextView tvTitle;

  private ItemMainHomeTextBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ConstraintLayout layoutContent,
      @NonNull TextView tvBadge, @NonNull TextView tvDescription,
      @NonNull CardFontRTextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutContent = layoutContent;
    this.tvBadge = tvBadge;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainHomeTextBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHomeTextBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout's own root, which bind casts.
    // The parent still supplies the layout params.
    View root = inflater.inflate(R.layout.item_main_home_text_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHomeTextBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups, so a root of another type throws
      // ClassCastException even when later children are missing.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      // The three text fields map to ids with different names: tvBadge to tv_brief, tvDescription
      // to tv_title and tvTitle to tv_title_item.
      id = R.id.tv_brief;
      TextView tvBadge = rootView.findViewById(id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title_item;
      CardFontRTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMainHomeTextBannerBinding((ConstraintLayout) rootView, ivIcon, layoutContent,
          tvBadge, tvDescription, tvTitle);
    }
    // Reached only through a break, when id is the failing lookup. For example, if tv_title is
    // absent, the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
