/*
 * Holds typed references to the views of the activity_mp_resource_add layout, so callers look each
 * view up once instead of on every use. Either inflate overload creates the layout and passes its
 * root to bind. bind resolves each child by ID in a fixed order and builds an instance only if
 * every lookup succeeds. The root must be a SimpleMultiStateView, which getRoot returns and which
 * also appears as the multiStateView field. All references are final and set once by the private
 * constructor, so they cannot be swapped after binding.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.CardFontRTextView;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class ActivityMpResourceAddBinding implements ViewBinding {
  /**
   * The layout's root view; it is the same object as multiStateView because bind passes the cast
   * root view for both.
   */
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final ConstraintLayout ctlTop;

  @NonNull
  public final ConstraintLayout ctlBottom;

  @NonNull
  public final ConstraintLayout ctlContent;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final REditText editDescription;

  @NonNull
  public final EditText editLink;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RoundedImageView ivPoster;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton rbGame;

  @NonNull
  public final RadioButton rbSoftware;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Not found by ID like the other fields: bind casts the root view itself into this slot.
   */
  @NonNull
  public final SimpleMultiStateView multiStateView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RTextView tvSubmit;

  @NonNull
  public final RTextView tvPublish;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final RTextView tvSave;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final MediumBoldTextView tvHeader;

  @NonNull
  public final TextView tvToDetail;

  @NonNull
  public final CardFontRTextView tvCardFont;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvFooter;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null before calling here.
   */
  private ActivityMpResourceAddBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull ConstraintLayout ctlTop, @NonNull ConstraintLayout ctlBottom,
      @NonNull ConstraintLayout ctlContent, @NonNull View divider, @NonNull EditText editTitle,
      @NonNull REditText editDescription, @NonNull EditText editLink,
      @NonNull FrameLayout flCover, @NonNull FrameLayout flVideo, @NonNull ImageView ivCover,
      @NonNull ImageView ivAdd, @NonNull ImageView ivDelete, @NonNull RoundedImageView ivPoster,
      @NonNull ProgressBar progressBar, @NonNull RadioButton rbGame,
      @NonNull RadioButton rbSoftware, @NonNull RadioGroup rgType, @NonNull RecyclerView rvList,
      @NonNull SimpleMultiStateView multiStateView, @NonNull TextView tvTitle,
      @NonNull RTextView tvSubmit, @NonNull RTextView tvPublish, @NonNull TextView tvTip,
      @NonNull RTextView tvSave, @NonNull TextView tvLabel, @NonNull TextView tvCount,
      @NonNull MediumBoldTextView tvHeader, @NonNull TextView tvToDetail,
      @NonNull CardFontRTextView tvCardFont, @NonNull TextView tvNote, @NonNull TextView tvHint,
      @NonNull TextView tvFooter) {
    this.rootView = rootView;
    this.ctlTop = ctlTop;
    this.ctlBottom = ctlBottom;
    this.ctlContent = ctlContent;
    this.divider = divider;
    this.editTitle = editTitle;
    this.editDescription = editDescription;
    this.editLink = editLink;
    this.flCover = flCover;
    this.flVideo = flVideo;
    this.ivCover = ivCover;
    this.ivAdd = ivAdd;
    this.ivDelete = ivDelete;
    this.ivPoster = ivPoster;
    this.progressBar = progressBar;
    this.rbGame = rbGame;
    this.rbSoftware = rbSoftware;
    this.rgType = rgType;
    this.rvList = rvList;
    this.multiStateView = multiStateView;
    this.tvTitle = tvTitle;
    this.tvSubmit = tvSubmit;
    this.tvPublish = tvPublish;
    this.tvTip = tvTip;
    this.tvSave = tvSave;
    this.tvLabel = tvLabel;
    this.tvCount = tvCount;
    this.tvHeader = tvHeader;
    this.tvToDetail = tvToDetail;
    this.tvCardFont = tvCardFont;
    this.tvNote = tvNote;
    this.tvHint = tvHint;
    this.tvFooter = tvFooter;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not turned into
   * layout params until the view is added to some container.
   */
  @NonNull
  public static ActivityMpResourceAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMpResourceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflating with attach set to true returns the
    // parent rather than the layout's root; the root is attached by hand below so bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.activity_mp_resource_add, parent, false);
    // When attachToParent is true, parent is dereferenced here, so callers must supply a non-null
    // parent in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMpResourceAddBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Labelled block: each failed lookup breaks out with id still holding the ID that was not
    // found, so the code after the block can name it. A full success returns from inside the block
    // and never reaches the throw.
    missingId: {
      id = R.id.ctl_top;
      // findViewById searches the root and its descendants and returns the first match, so if two
      // views share an ID, the first one found is bound.
      ConstraintLayout ctlTop = rootView.findViewById(id);
      if (ctlTop == null) {
        break missingId;
      }

      id = R.id.ctl_bottom;
      ConstraintLayout ctlBottom = rootView.findViewById(id);
      if (ctlBottom == null) {
        break missingId;
      }

      id = R.id.ctl_content;
      ConstraintLayout ctlContent = rootView.findViewById(id);
      if (ctlContent == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit_title;
      EditText editTitle = rootView.findViewById(id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.edit_description;
      REditText editDescription = rootView.findViewById(id);
      if (editDescription == null) {
        break missingId;
      }

      id = R.id.edit_link;
      EditText editLink = rootView.findViewById(id);
      if (editLink == null) {
        break missingId;
      }

      id = R.id.fl_cover;
      FrameLayout flCover = rootView.findViewById(id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.fl_video;
      FrameLayout flVideo = rootView.findViewById(id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      RoundedImageView ivPoster = rootView.findViewById(id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rb_game;
      RadioButton rbGame = rootView.findViewById(id);
      if (rbGame == null) {
        break missingId;
      }

      id = R.id.rb_soft_ware;
      RadioButton rbSoftware = rootView.findViewById(id);
      if (rbSoftware == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = rootView.findViewById(id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root of another type fails with
      // ClassCastException instead of the missing-view error. This cast runs only after the
      // lookups through rv_list have succeeded.
      SimpleMultiStateView multiStateView = (SimpleMultiStateView) rootView;

      // Worked example: if the layout lacks tv_title, the lookups from ctl_top through rv_list
      // succeed. id is then set to R.id.tv_title and the null check breaks out. The exception
      // below names tv_title, not any later view.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      RTextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      RTextView tvPublish = rootView.findViewById(id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_save;
      RTextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_header;
      MediumBoldTextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_to_detail;
      TextView tvToDetail = rootView.findViewById(id);
      if (tvToDetail == null) {
        break missingId;
      }

      id = R.id.tv_card_font;
      CardFontRTextView tvCardFont = rootView.findViewById(id);
      if (tvCardFont == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = rootView.findViewById(id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_footer;
      TextView tvFooter = rootView.findViewById(id);
      if (tvFooter == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter, so getRoot and multiStateView
      // return the identical view.
      return new ActivityMpResourceAddBinding((SimpleMultiStateView) rootView, ctlTop, ctlBottom,
          ctlContent, divider, editTitle, editDescription, editLink, flCover, flVideo, ivCover,
          ivAdd, ivDelete, ivPoster, progressBar, rbGame, rbSoftware, rgType, rvList,
          multiStateView, tvTitle, tvSubmit, tvPublish, tvTip, tvSave, tvLabel, tvCount, tvHeader,
          tvToDetail, tvCardFont, tvNote, tvHint, tvFooter);
    }
    // getResourceName gives the full "package:id/entry" form, such as the name ending in
    // id/tv_title, which is more readable than the raw integer ID. It throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces as an unchecked exception from bind and, through it, from both inflate overloads;
    // no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
