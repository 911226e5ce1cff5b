/*
 * Holds typed references to every view of the item_resource_template10 layout, whose
 * LinearLayoutCompat root carries three parallel entries with the suffixes 0, 1 and 2. Callers
 * either inflate the layout with one of the inflate overloads or wrap an existing view with bind;
 * both paths end in bind. bind looks up each child by id and hands them all to the private
 * constructor, or throws if any child is absent. Each entry has nine views: a download button, a
 * ConstraintLayout item container, a divider, an upload logo and five text views. All fields are
 * final and set once, so the binding reflects the view tree as it was when bind ran.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.download.mopan.MPDownloadTextView;

/**
 * Implementing ViewBinding lets generic code reach the inflated tree through getRoot without
 * knowing this layout's type.
 */
public final class ItemResourceTemplate10Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type from View to
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat root;

  /**
   * The download buttons are typed as MPDownloadTextView, so if a layout holds another view class
   * under btn_download0..2, the assignment in bind throws ClassCastException instead of returning
   * a binding.
   */
  @NonNull
  public final MPDownloadTextView download0;

  @NonNull
  public final MPDownloadTextView download1;

  @NonNull
  public final MPDownloadTextView download2;

  /**
   * item0..2 come from ctl_item_0..2; the numeric suffix ties each container to the same-suffixed
   * button, divider, logo and texts.
   */
  @NonNull
  public final ConstraintLayout item0;

  @NonNull
  public final ConstraintLayout item1;

  @NonNull
  public final ConstraintLayout item2;

  @NonNull
  public final View divider0;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView uploadLogo0;

  @NonNull
  public final ImageView uploadLogo1;

  @NonNull
  public final ImageView uploadLogo2;

  @NonNull
  public final TextView name0;

  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name2;

  @NonNull
  public final TextView rank0;

  @NonNull
  public final TextView rank1;

  @NonNull
  public final TextView rank2;

  @NonNull
  public final TextView size0;

  @NonNull
  public final TextView size1;

  @NonNull
  public final TextView size2;

  @NonNull
  public final TextView upName0;

  @NonNull
  public final TextView upName1;

  @NonNull
  public final TextView upName2;

  @NonNull
  public final TextView versionName0;

  @NonNull
  public final TextView versionName1;

  @NonNull
  public final TextView versionName2;

  private ItemResourceTemplate10Binding(@NonNull LinearLayoutCompat root,
      @NonNull MPDownloadTextView download0, @NonNull MPDownloadTextView download1,
      @NonNull MPDownloadTextView download2, @NonNull ConstraintLayout item0,
      @NonNull ConstraintLayout item1, @NonNull ConstraintLayout item2, @NonNull View divider0,
      @NonNull View divider1, @NonNull View divider2, @NonNull ImageView uploadLogo0,
      @NonNull ImageView uploadLogo1, @NonNull ImageView uploadLogo2, @NonNull TextView name0,
      @NonNull TextView name1, @NonNull TextView name2, @NonNull TextView rank0,
      @NonNull TextView rank1, @NonNull TextView rank2, @NonNull TextView size0,
      @NonNull TextView size1, @NonNull TextView size2, @NonNull TextView upName0,
      @NonNull TextView upName1, @NonNull TextView upName2, @NonNull TextView versionName0,
      @NonNull TextView versionName1, @NonNull TextView versionName2) {
    this.root = root;
    this.download0 = download0;
    this.download1 = download1;
    this.download2 = download2;
    this.item0 = item0;
    this.item1 = item1;
    this.item2 = item2;
    this.divider0 = divider0;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.uploadLogo0 = uploadLogo0;
    this.uploadLogo1 = uploadLogo1;
    this.uploadLogo2 = uploadLogo2;
    this.name0 = name0;
    this.name1 = name1;
    this.name2 = name2;
    this.rank0 = rank0;
    this.rank1 = rank1;
    this.rank2 = rank2;
    this.size0 = size0;
    this.size1 = size1;
    this.size2 = size2;
    this.upName0 = upName0;
    this.upName1 = upName1;
    this.upName2 = upName2;
    this.versionName0 = versionName0;
    this.versionName1 = versionName1;
    this.versionName2 = versionName2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  /**
   * With no parent, layout_ attributes on the root are not resolved against any container and
   * nothing is attached.
   */
  @NonNull
  public static ItemResourceTemplate10Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResourceTemplate10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for its type; attachToRoot
    // stays false so inflate returns the new root itself, not the parent, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.item_resource_template10, parent, false);
    // attachToParent true requires a non-null parent, because parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResourceTemplate10Binding bind(@NonNull View rootView) {
    // At each step id holds the id being looked up, so when a lookup fails the code after the
    // labeled block knows which id was missing.
    int id;
    // Any failed lookup breaks out to the single error path after this block; the block can't
    // finish normally because its last statement returns.
    missingId: {
      // Lookups run in a fixed order: buttons, item containers, dividers, logos, then the text
      // views grouped by kind. The first null stops the rest, so the error names only the first
      // missing id; with both div1 and tv_size2 absent, the message names div1.
      id = R.id.btn_download0;
      MPDownloadTextView download0 = rootView.findViewById(id);
      if (download0 == null) {
        break missingId;
      }

      id = R.id.btn_download1;
      MPDownloadTextView download1 = rootView.findViewById(id);
      if (download1 == null) {
        break missingId;
      }

      id = R.id.btn_download2;
      MPDownloadTextView download2 = rootView.findViewById(id);
      if (download2 == null) {
        break missingId;
      }

      id = R.id.ctl_item_0;
      ConstraintLayout item0 = rootView.findViewById(id);
      if (item0 == null) {
        break missingId;
      }

      id = R.id.ctl_item_1;
      ConstraintLayout item1 = rootView.findViewById(id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.ctl_item_2;
      ConstraintLayout item2 = rootView.findViewById(id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.div0;
      View divider0 = rootView.findViewById(id);
      if (divider0 == null) {
        break missingId;
      }

      id = R.id.div1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.div2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.iv_upload_logo0;
      ImageView uploadLogo0 = rootView.findViewById(id);
      if (uploadLogo0 == null) {
        break missingId;
      }

      id = R.id.iv_upload_logo1;
      ImageView uploadLogo1 = rootView.findViewById(id);
      if (uploadLogo1 == null) {
        break missingId;
      }

      id = R.id.iv_upload_logo2;
      ImageView uploadLogo2 = rootView.findViewById(id);
      if (uploadLogo2 == null) {
        break missingId;
      }

      id = R.id.tv_name0;
      TextView name0 = rootView.findViewById(id);
      if (name0 == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView name1 = rootView.findViewById(id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView name2 = rootView.findViewById(id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.tvRank0;
      TextView rank0 = rootView.findViewById(id);
      if (rank0 == null) {
        break missingId;
      }

      id = R.id.tvRank1;
      TextView rank1 = rootView.findViewById(id);
      if (rank1 == null) {
        break missingId;
      }

      id = R.id.tvRank2;
      TextView rank2 = rootView.findViewById(id);
      if (rank2 == null) {
        break missingId;
      }

      id = R.id.tv_size0;
      TextView size0 = rootView.findViewById(id);
      if (size0 == null) {
        break missingId;
      }

      id = R.id.tv_size1;
      TextView size1 = rootView.findViewById(id);
      if (size1 == null) {
        break missingId;
      }

      id = R.id.tv_size2;
      TextView size2 = rootView.findViewById(id);
      if (size2 == null) {
        break missingId;
      }

      id = R.id.tv_up_name0;
      TextView upName0 = rootView.findViewById(id);
      if (upName0 == null) {
        break missingId;
      }

      id = R.id.tv_up_name1;
      TextView upName1 = rootView.findViewById(id);
      if (upName1 == null) {
        break missingId;
      }

      id = R.id.tv_up_name2;
      TextView upName2 = rootView.findViewById(id);
      if (upName2 == null) {
        break missingId;
      }

      id = R.id.tv_version_name0;
      TextView versionName0 = rootView.findViewById(id);
      if (versionName0 == null) {
        break missingId;
      }

      id = R.id.tv_version_name1;
      TextView versionName1 = rootView.findViewById(id);
      if (versionName1 == null) {
        break missingId;
      }

      id = R.id.tv_version_name2;
      TextView versionName2 = rootView.findViewById(id);
      if (versionName2 == null) {
        break missingId;
      }

      // The root cast comes after all 27 child lookups, so a root that is not a LinearLayoutCompat
      // fails with ClassCastException only once every child has been found.
      return new ItemResourceTemplate10Binding((LinearLayoutCompat) rootView, download0, download1,
          download2, item0, item1, item2, divider0, divider1, divider2, uploadLogo0, uploadLogo1,
          uploadLogo2, name0, name1, name2, rank0, rank1, rank2, size0, size1, size2, upName0,
          upName1, upName2, versionName0, versionName1, versionName2);
    }
    // getResourceName turns the int id into its full resource name for the message, and it throws
    // itself if the id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException whose message ends with the package, type
    // and entry name of the first id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
