/*
 * Binds the item_msg_board layout, a ConstraintLayout row holding a content container, three
 * rounded images, an avatar and badge, a nested RecyclerView, and a set of text and tag views.
 * inflate builds the tree from the layout and delegates to bind. bind walks twenty lookups in
 * field order and stops at the first null. On success it hands all the views to the private
 * constructor in that same order. Callers read the public final fields directly and attach getRoot
 * to a parent.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMsgBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by ID, separate from the private root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout vContent;

  @NonNull
  public final RoundedImageView ivImg1;

  @NonNull
  public final RoundedImageView ivImg2;

  @NonNull
  public final RoundedImageView ivImg3;

  @NonNull
  public final CircleImageView ivBackground;

  @NonNull
  public final ImageView ivBadge;

  /**
   * Only located here; the caller must set its adapter and layout manager.
   */
  @NonNull
  public final RecyclerView rvReply;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final RTextView tvTag;

  @NonNull
  public final RTextView tvInvisibleTip;

  @NonNull
  public final RTextView tvLabel1;

  @NonNull
  public final RTextView tvLabel2;

  @NonNull
  public final RTextView tvLabel3;

  @NonNull
  public final TextView tvLoadMore;

  @NonNull
  public final TextView tvLove;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvTime;

  /**
   * Twenty-one positional parameters, many of them TextView or RTextView, so the call in bind must
   * match this order exactly; a swap compiles and quietly wires fields to the wrong views.
   */
  private ItemMsgBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout vContent, @NonNull RoundedImageView ivImg1,
      @NonNull RoundedImageView ivImg2, @NonNull RoundedImageView ivImg3,
      @NonNull CircleImageView ivBackground, @NonNull ImageView ivBadge,
      @NonNull RecyclerView rvReply, @NonNull TextView tvComment, @NonNull TextView tvContent,
      @NonNull RTextView tvTag, @NonNull RTextView tvInvisibleTip, @NonNull RTextView tvLabel1,
      @NonNull RTextView tvLabel2, @NonNull RTextView tvLabel3, @NonNull TextView tvLoadMore,
      @NonNull TextView tvLove, @NonNull TextView tvNickname, @NonNull TextView tvOrder,
      @NonNull TextView tvReply, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.vContent = vContent;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.ivImg3 = ivImg3;
    this.ivBackground = ivBackground;
    this.ivBadge = ivBadge;
    this.rvReply = rvReply;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvTag = tvTag;
    this.tvInvisibleTip = tvInvisibleTip;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLoadMore = tvLoadMore;
    this.tvLove = tvLove;
    this.tvNickname = tvNickname;
    this.tvOrder = tvOrder;
    this.tvReply = tvReply;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row with no parent layout params, for callers that attach it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_msg_board, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, after inflating with attachToParent false, so the
      // row is never added twice.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgBoardBinding bind(@NonNull View rootView) {
    // Keeps the most recently assigned ID so the code after the labelled block can report it.
    int id;
    missingId: {
      id = 2131296624;
      ConstraintLayout vContent = rootView.findViewById(id);
      if (vContent == null) {
        break missingId;
      }

      id = 2131297012;
      RoundedImageView ivImg1 = rootView.findViewById(id);
      if (ivImg1 == null) {
        break missingId;
      }

      id = 2131297014;
      RoundedImageView ivImg2 = rootView.findViewById(id);
      if (ivImg2 == null) {
        break missingId;
      }

      id = 2131297015;
      RoundedImageView ivImg3 = rootView.findViewById(id);
      if (ivImg3 == null) {
        break missingId;
      }

      // The field named ivBackground is typed CircleImageView; the view under this ID must be that
      // class, or the assignment throws ClassCastException.
      id = 2131297029;
      CircleImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = 2131297031;
      ImageView ivBadge = rootView.findViewById(id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.rv_reply;
      RecyclerView rvReply = rootView.findViewById(id);
      if (rvReply == null) {
        break missingId;
      }

      id = 2131298186;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = 2131298271;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = 2131298411;
      RTextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_invisible_tip;
      RTextView tvInvisibleTip = rootView.findViewById(id);
      if (tvInvisibleTip == null) {
        break missingId;
      }

      // Each of the three label IDs is checked on its own, so a layout that keeps only two labels
      // fails at tvLabel3.
      id = 2131298439;
      RTextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = 2131298440;
      RTextView tvLabel2 = rootView.findViewById(id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = 2131298441;
      RTextView tvLabel3 = rootView.findViewById(id);
      if (tvLabel3 == null) {
        break missingId;
      }

      // For example, if every view before this one is found but tv_load_more is absent, the break
      // leaves id equal to R.id.tv_load_more and the thrown message names that entry.
      id = R.id.tv_load_more;
      TextView tvLoadMore = rootView.findViewById(id);
      if (tvLoadMore == null) {
        break missingId;
      }

      id = 2131298478;
      TextView tvLove = rootView.findViewById(id);
      if (tvLove == null) {
        break missingId;
      }

      id = 2131298511;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = 2131298531;
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      id = 2131298615;
      TextView tvReply = rootView.findViewById(id);
      if (tvReply == null) {
        break missingId;
      }

      id = 2131298739;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast comes only after all twenty children are found, so a wrong root type
      // surfaces as ClassCastException only when every child exists.
      return new ItemMsgBoardBinding((ConstraintLayout) rootView, vContent, ivImg1, ivImg2,
          ivImg3, ivBackground, ivBadge, rvReply, tvComment, tvContent, tvTag, tvInvisibleTip,
          tvLabel1, tvLabel2, tvLabel3, tvLoadMore, tvLove, tvNickname, tvOrder, tvReply, tvTime);
    }
    // Reached only by a break; a successful bind returns from inside the block and never gets
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
