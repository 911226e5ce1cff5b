/*
 * Binds the header_tencent_game layout to a Banner, a ConstraintLayout Group, the top image, logo,
 * name and description, a RecyclerView and three section titles. inflate creates the tree and
 * passes it to bind. bind resolves all ten views by id and builds the binding, or throws naming
 * the first id not found. The constructor is private, so every instance has passed those checks
 * and each public field is non-null.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.lorvivik.mwzs.R;
import com.youth.banner.Banner;

public final class HeaderTencentGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Banner banner;

  /**
   * A ConstraintLayout Group found by group_top_banner. Setting its visibility changes the views
   * it references in the layout; it has no children of its own.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ShapeableImageView topImage;

  @NonNull
  public final ImageView topLogo;

  /**
   * Only the reference is held; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView selectRecycler;

  @NonNull
  public final TextView hotTitle;

  @NonNull
  public final TextView recommendTitle;

  @NonNull
  public final TextView selectTitle;

  @NonNull
  public final TextView topDesc;

  @NonNull
  public final TextView topName;

  private HeaderTencentGameBinding(@NonNull ConstraintLayout root, @NonNull Banner banner,
      @NonNull Group group, @NonNull ShapeableImageView topImage, @NonNull ImageView topLogo,
      @NonNull RecyclerView selectRecycler, @NonNull TextView hotTitle,
      @NonNull TextView recommendTitle, @NonNull TextView selectTitle, @NonNull TextView topDesc,
      @NonNull TextView topName) {
    this.root = root;
    this.banner = banner;
    this.group = group;
    this.topImage = topImage;
    this.topLogo = topLogo;
    this.selectRecycler = selectRecycler;
    this.hotTitle = hotTitle;
    this.recommendTitle = recommendTitle;
    this.selectTitle = selectTitle;
    this.topDesc = topDesc;
    this.topName = topName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeaderTencentGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater with attach false, then attached by addView only when
   * attachToParent is true, so passing true requires a non-null parent.
   */
  @NonNull
  public static HeaderTencentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_tencent_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTencentGameBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    // The lookup order decides which id is reported. banner is checked first, so a layout lacking
    // both banner and tv_top_name reports banner.
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.group_top_banner;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ShapeableImageView topImage = rootView.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.iv_top_logo;
      ImageView topLogo = rootView.findViewById(id);
      if (topLogo == null) {
        break missingId;
      }

      id = R.id.rv_select;
      RecyclerView selectRecycler = rootView.findViewById(id);
      if (selectRecycler == null) {
        break missingId;
      }

      id = R.id.tv_title_hot;
      TextView hotTitle = rootView.findViewById(id);
      if (hotTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_recommend;
      TextView recommendTitle = rootView.findViewById(id);
      if (recommendTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_select;
      TextView selectTitle = rootView.findViewById(id);
      if (selectTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_desc;
      TextView topDesc = rootView.findViewById(id);
      if (topDesc == null) {
        break missingId;
      }

      id = R.id.tv_top_name;
      TextView topName = rootView.findViewById(id);
      if (topName == null) {
        break missingId;
      }

      // The root of header_tencent_game must be a ConstraintLayout for this cast to succeed. The
      // cast happens only after all ten lookups have succeeded.
      return new HeaderTencentGameBinding((ConstraintLayout) rootView, banner, group, topImage,
          topLogo, selectRecycler, hotTitle, recommendTitle, selectTitle, topDesc, topName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
