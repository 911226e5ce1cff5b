/*
 * Holds typed references to the views of the item_good_game_three_lines layout, which has a
 * LinearLayout root and three item slots numbered 0, 1 and 2. Each slot has nine views: a
 * container, a download button, a logo, a label, an end-bottom label, a name, an info text, a
 * description and a speed-up text, 27 fields in all. inflate creates the layout and hands it to
 * bind, which looks up all 27 ids in a fixed order and either builds the binding or throws naming
 * the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.download.DownloadTextView;

public final class ItemGoodGameThreeLinesBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the given view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three download buttons are DownloadTextView, a custom view type, and the layout must
   * declare them with that class.
   */
  @NonNull
  public final DownloadTextView downloadButton0;

  @NonNull
  public final DownloadTextView downloadButton1;

  @NonNull
  public final DownloadTextView downloadButton2;

  /**
   * Each slot's container is bound alongside its children; findViewById searches the whole tree
   * below the root, so children are found however deep they sit.
   */
  @NonNull
  public final ConstraintLayout itemContainer0;

  @NonNull
  public final ConstraintLayout itemContainer1;

  @NonNull
  public final ConstraintLayout itemContainer2;

  @NonNull
  public final ImageView label0Image;

  @NonNull
  public final ImageView label1Image;

  @NonNull
  public final ImageView label2Image;

  @NonNull
  public final ImageView labelEndBottom0Image;

  @NonNull
  public final ImageView labelEndBottom1Image;

  @NonNull
  public final ImageView labelEndBottom2Image;

  @NonNull
  public final ImageView logo0Image;

  @NonNull
  public final ImageView logo1Image;

  @NonNull
  public final ImageView logo2Image;

  @NonNull
  public final TextView desc0Text;

  @NonNull
  public final TextView desc1Text;

  @NonNull
  public final TextView desc2Text;

  /**
   * Unlike the other texts, the speed-up texts are RTextView, so the layout must declare them with
   * that class.
   */
  @NonNull
  public final RTextView speedUpText0;

  @NonNull
  public final RTextView speedUpText1;

  @NonNull
  public final RTextView speedUpText2;

  @NonNull
  public final TextView infoText0;

  @NonNull
  public final TextView infoText1;

  @NonNull
  public final TextView infoText2;

  @NonNull
  public final TextView nameText0;

  @NonNull
  public final TextView nameText1;

  @NonNull
  public final TextView nameText2;

  /**
   * Takes the root plus the 27 views in the order bind finds them: by kind, then by slot 0 to 2.
   */
  private ItemGoodGameThreeLinesBinding(@NonNull LinearLayout rootView,
      @NonNull DownloadTextView downloadButton0, @NonNull DownloadTextView downloadButton1,
      @NonNull DownloadTextView downloadButton2, @NonNull ConstraintLayout itemContainer0,
      @NonNull ConstraintLayout itemContainer1, @NonNull ConstraintLayout itemContainer2,
      @NonNull ImageView label0Image, @NonNull ImageView label1Image,
      @NonNull ImageView label2Image, @NonNull ImageView labelEndBottom0Image,
      @NonNull ImageView labelEndBottom1Image, @NonNull ImageView labelEndBottom2Image,
      @NonNull ImageView logo0Image, @NonNull ImageView logo1Image, @NonNull ImageView logo2Image,
      @NonNull TextView desc0Text, @NonNull TextView desc1Text, @NonNull TextView desc2Text,
      @NonNull RTextView speedUpText0, @NonNull RTextView speedUpText1,
      @NonNull RTextView speedUpText2, @NonNull TextView infoText0, @NonNull TextView infoText1,
      @NonNull TextView infoText2, @NonNull TextView nameText0, @NonNull TextView nameText1,
      @NonNull TextView nameText2) {
    this.rootView = rootView;
    this.downloadButton0 = downloadButton0;
    this.downloadButton1 = downloadButton1;
    this.downloadButton2 = downloadButton2;
    this.itemContainer0 = itemContainer0;
    this.itemContainer1 = itemContainer1;
    this.itemContainer2 = itemContainer2;
    this.label0Image = label0Image;
    this.label1Image = label1Image;
    this.label2Image = label2Image;
    this.labelEndBottom0Image = labelEndBottom0Image;
    this.labelEndBottom1Image = labelEndBottom1Image;
    this.labelEndBottom2Image = labelEndBottom2Image;
    this.logo0Image = logo0Image;
    this.logo1Image = logo1Image;
    this.logo2Image = logo2Image;
    this.desc0Text = desc0Text;
    this.desc1Text = desc1Text;
    this.desc2Text = desc2Text;
    this.speedUpText0 = speedUpText0;
    this.speedUpText1 = speedUpText1;
    this.speedUpText2 = speedUpText2;
    this.infoText0 = infoText0;
    this.infoText1 = infoText1;
    this.infoText2 = infoText2;
    this.nameText0 = nameText0;
    this.nameText1 = nameText1;
    this.nameText2 = nameText2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodGameThreeLinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout_ attributes on the root are not turned into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodGameThreeLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; if attachToParent is true, addView adds the view afterwards,
    // otherwise the caller attaches it later.
    View root = inflater.inflate(R.layout.item_good_game_three_lines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodGameThreeLinesBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups run by kind first and slot second, so if both iv_logo2 and tv_name0 are missing, the
    // message names iv_logo2.
    missingId: {
      id = R.id.btn_download0;
      // findViewById assigns through a generic cast, so a view with this id but another class
      // throws ClassCastException instead of the missing-id error.
      DownloadTextView downloadButton0 = rootView.findViewById(id);
      if (downloadButton0 == null) {
        break missingId;
      }

      id = R.id.btn_download1;
      DownloadTextView downloadButton1 = rootView.findViewById(id);
      if (downloadButton1 == null) {
        break missingId;
      }

      id = R.id.btn_download2;
      DownloadTextView downloadButton2 = rootView.findViewById(id);
      if (downloadButton2 == null) {
        break missingId;
      }

      // Containers are checked after all three download buttons, so a missing container is
      // reported only when the buttons are all there.
      id = R.id.ctl_item_0;
      ConstraintLayout itemContainer0 = rootView.findViewById(id);
      if (itemContainer0 == null) {
        break missingId;
      }

      id = R.id.ctl_item_1;
      ConstraintLayout itemContainer1 = rootView.findViewById(id);
      if (itemContainer1 == null) {
        break missingId;
      }

      id = R.id.ctl_item_2;
      ConstraintLayout itemContainer2 = rootView.findViewById(id);
      if (itemContainer2 == null) {
        break missingId;
      }

      // Plain labels come before the end-bottom labels for every slot.
      id = R.id.iv_label0;
      ImageView label0Image = rootView.findViewById(id);
      if (label0Image == null) {
        break missingId;
      }

      id = R.id.iv_label1;
      ImageView label1Image = rootView.findViewById(id);
      if (label1Image == null) {
        break missingId;
      }

      id = R.id.iv_label2;
      ImageView label2Image = rootView.findViewById(id);
      if (label2Image == null) {
        break missingId;
      }

      id = R.id.iv_label_end_bottom0;
      ImageView labelEndBottom0Image = rootView.findViewById(id);
      if (labelEndBottom0Image == null) {
        break missingId;
      }

      id = R.id.iv_label_end_bottom1;
      ImageView labelEndBottom1Image = rootView.findViewById(id);
      if (labelEndBottom1Image == null) {
        break missingId;
      }

      id = R.id.iv_label_end_bottom2;
      ImageView labelEndBottom2Image = rootView.findViewById(id);
      if (labelEndBottom2Image == null) {
        break missingId;
      }

      // The three slot logos come next, each an ImageView.
      id = R.id.iv_logo0;
      ImageView logo0Image = rootView.findViewById(id);
      if (logo0Image == null) {
        break missingId;
      }

      id = R.id.iv_logo1;
      ImageView logo1Image = rootView.findViewById(id);
      if (logo1Image == null) {
        break missingId;
      }

      id = R.id.iv_logo2;
      ImageView logo2Image = rootView.findViewById(id);
      if (logo2Image == null) {
        break missingId;
      }

      // From here on every lookup is a text view, starting with the descriptions.
      id = R.id.tv_desc0;
      TextView desc0Text = rootView.findViewById(id);
      if (desc0Text == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      TextView desc1Text = rootView.findViewById(id);
      if (desc1Text == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      TextView desc2Text = rootView.findViewById(id);
      if (desc2Text == null) {
        break missingId;
      }

      // Speed-up texts are checked before info and name texts; for example, a missing
      // tv_global_speed_up1 is reported ahead of any missing info or name text.
      id = R.id.tv_global_speed_up0;
      RTextView speedUpText0 = rootView.findViewById(id);
      if (speedUpText0 == null) {
        break missingId;
      }

      id = R.id.tv_global_speed_up1;
      RTextView speedUpText1 = rootView.findViewById(id);
      if (speedUpText1 == null) {
        break missingId;
      }

      id = R.id.tv_global_speed_up2;
      RTextView speedUpText2 = rootView.findViewById(id);
      if (speedUpText2 == null) {
        break missingId;
      }

      // Info texts come before names, which are checked last of all.
      id = R.id.tv_info0;
      TextView infoText0 = rootView.findViewById(id);
      if (infoText0 == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      TextView infoText1 = rootView.findViewById(id);
      if (infoText1 == null) {
        break missingId;
      }

      id = R.id.tv_info2;
      TextView infoText2 = rootView.findViewById(id);
      if (infoText2 == null) {
        break missingId;
      }

      id = R.id.tv_name0;
      TextView nameText0 = rootView.findViewById(id);
      if (nameText0 == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView nameText1 = rootView.findViewById(id);
      if (nameText1 == null) {
        break missingId;
      }

      // tv_name2 is the final check; passing it means all 27 views were found.
      id = R.id.tv_name2;
      TextView nameText2 = rootView.findViewById(id);
      if (nameText2 == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every id was found, so a wrong root type shows
      // up as ClassCastException rather than a missing-id message.
      return new ItemGoodGameThreeLinesBinding((LinearLayout) rootView, downloadButton0,
          downloadButton1, downloadButton2, itemContainer0, itemContainer1, itemContainer2,
          label0Image, label1Image, label2Image, labelEndBottom0Image, labelEndBottom1Image,
          labelEndBottom2Image, logo0Image, logo1Image, logo2Image, desc0Text, desc1Text,
          desc2Text, speedUpText0, speedUpText1, speedUpText2, infoText0, infoText1, infoText2,
          nameText0, nameText1, nameText2);
    }
    // Reached only through a break, when id still holds the resource that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
