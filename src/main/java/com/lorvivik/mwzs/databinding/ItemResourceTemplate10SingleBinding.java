/*
 * Binds the item_resource_template10_single layout, a one-entry form of the index-0 view set,
 * rooted at a ConstraintLayout. The inflate overloads build the view tree and delegate to bind.
 * bind resolves each child by id and throws a NullPointerException naming the first id it can't
 * find. The root is held twice, once as root and once as container.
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
import com.lorvivik.mwzs.ui.witget.download.mopan.MPDownloadTextView;

public final class ItemResourceTemplate10SingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MPDownloadTextView download0;

  /**
   * Not looked up by id: bind assigns the root view itself here, so container and getRoot() return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider0;

  @NonNull
  public final ImageView uploadLogo0;

  @NonNull
  public final TextView name0;

  @NonNull
  public final TextView rank0;

  @NonNull
  public final TextView size0;

  @NonNull
  public final TextView upName0;

  @NonNull
  public final TextView versionName0;

  /**
   * Only bind calls this constructor, after every lookup succeeded.
   */
  private ItemResourceTemplate10SingleBinding(@NonNull ConstraintLayout root,
      @NonNull MPDownloadTextView download0, @NonNull ConstraintLayout container,
      @NonNull View divider0, @NonNull ImageView uploadLogo0, @NonNull TextView name0,
      @NonNull TextView rank0, @NonNull TextView size0, @NonNull TextView upName0,
      @NonNull TextView versionName0) {
    this.root = root;
    this.download0 = download0;
    this.container = container;
    this.divider0 = divider0;
    this.uploadLogo0 = uploadLogo0;
    this.name0 = name0;
    this.rank0 = rank0;
    this.size0 = size0;
    this.upName0 = upName0;
    this.versionName0 = versionName0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemResourceTemplate10SingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResourceTemplate10SingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is added to it afterwards if requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_resource_template10_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResourceTemplate10SingleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_download0;
      MPDownloadTextView download0 = rootView.findViewById(id);
      if (download0 == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException before div0 and the later ids are checked, instead of being reported by
      // id.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.div0;
      View divider0 = rootView.findViewById(id);
      if (divider0 == null) {
        break missingId;
      }

      id = R.id.iv_upload_logo0;
      ImageView uploadLogo0 = rootView.findViewById(id);
      if (uploadLogo0 == null) {
        break missingId;
      }

      id = R.id.tv_name0;
      TextView name0 = rootView.findViewById(id);
      if (name0 == null) {
        break missingId;
      }

      id = R.id.tvRank0;
      TextView rank0 = rootView.findViewById(id);
      if (rank0 == null) {
        break missingId;
      }

      id = R.id.tv_size0;
      TextView size0 = rootView.findViewById(id);
      if (size0 == null) {
        break missingId;
      }

      id = R.id.tv_up_name0;
      TextView upName0 = rootView.findViewById(id);
      if (upName0 == null) {
        break missingId;
      }

      id = R.id.tv_version_name0;
      TextView versionName0 = rootView.findViewById(id);
      if (versionName0 == null) {
        break missingId;
      }

      return new ItemResourceTemplate10SingleBinding((ConstraintLayout) rootView, download0,
          container, divider0, uploadLogo0, name0, rank0, size0, upName0, versionName0);
    }
    // id still holds the last id tried; div0 is looked up before tv_name0, so a layout lacking
    // both reports div0.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
