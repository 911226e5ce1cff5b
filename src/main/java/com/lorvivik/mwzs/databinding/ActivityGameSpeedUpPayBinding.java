/*
 * Gives typed access to the views of activity_game_speed_up_pay, whose root is a
 * SimpleMultiStateView. The inflate overloads inflate the layout and delegate to bind. bind checks
 * each child id in order and builds the binding only when all are present. The root itself is not
 * looked up: it is cast and stored twice, as the private root field returned by getRoot and as the
 * public stateView, so both always refer to the same object.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;
import com.lorvivik.mwzs.ui.witget.StatusBarView;
import com.lorvivik.mwzs.ui.witget.StrikeThruTextView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;
import com.yy.mobile.rollingtextview.RollingTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * All references are final and fixed at construction; nothing is refreshed if the view tree later
 * changes.
 */
public final class ActivityGameSpeedUpPayBinding implements ViewBinding {
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final CircleImageView avatar;

  /**
   * ivBadge is read from iv_icon, not from an id named after it. Several fields below are shifted
   * the same way.
   */
  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final RRelativeLayout rlAvatar;

  @NonNull
  public final RRelativeLayout rlTodayTime;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  /**
   * Needs no lookup, since it is the root view itself.
   */
  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvInfo3;

  @NonNull
  public final TextView tvInfo4;

  @NonNull
  public final TextView tvInfo5;

  @NonNull
  public final TextView tvInfo6;

  /**
   * Comes from tv_info_7. As a result tvInfo7 comes from tv_info_8 and tvStrikePrice from
   * tv_info_9, so the number in a field name is not its layout id.
   */
  @NonNull
  public final MediumBoldTextView tvBold;

  @NonNull
  public final TextView tvInfo7;

  @NonNull
  public final StrikeThruTextView tvStrikePrice;

  @NonNull
  public final RTextView rtvPay;

  /**
   * Bound to the tv_price id even though it is a RollingTextView.
   */
  @NonNull
  public final RollingTextView rollingText;

  @NonNull
  public final RTextView rtvAction;

  @NonNull
  public final TextView tvInfo8;

  @NonNull
  public final TextView tvInfo9;

  /**
   * Plain View read from view_top_bg, so no type is enforced.
   */
  @NonNull
  public final View divider;

  private ActivityGameSpeedUpPayBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull CircleImageView avatar, @NonNull ImageView ivBadge,
      @NonNull RRelativeLayout rlAvatar, @NonNull RRelativeLayout rlTodayTime,
      @NonNull RecyclerView recyclerView1, @NonNull RecyclerView recyclerView2,
      @NonNull SimpleMultiStateView stateView, @NonNull StatusBarView statusBar,
      @NonNull TextView tvTitle, @NonNull TextView tvSubtitle, @NonNull TextView tvInfo1,
      @NonNull TextView tvInfo2, @NonNull TextView tvInfo3, @NonNull TextView tvInfo4,
      @NonNull TextView tvInfo5, @NonNull TextView tvInfo6, @NonNull MediumBoldTextView tvBold,
      @NonNull TextView tvInfo7, @NonNull StrikeThruTextView tvStrikePrice,
      @NonNull RTextView rtvPay, @NonNull RollingTextView rollingText, @NonNull RTextView rtvAction,
      @NonNull TextView tvInfo8, @NonNull TextView tvInfo9, @NonNull View divider) {
    // Assigns only; every argument was checked non-null by bind beforehand.
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivBadge = ivBadge;
    this.rlAvatar = rlAvatar;
    this.rlTodayTime = rlTodayTime;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.stateView = stateView;
    this.statusBar = statusBar;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvInfo3 = tvInfo3;
    this.tvInfo4 = tvInfo4;
    this.tvInfo5 = tvInfo5;
    this.tvInfo6 = tvInfo6;
    this.tvBold = tvBold;
    this.tvInfo7 = tvInfo7;
    this.tvStrikePrice = tvStrikePrice;
    this.rtvPay = rtvPay;
    this.rollingText = rollingText;
    this.rtvAction = rtvAction;
    this.tvInfo8 = tvInfo8;
    this.tvInfo9 = tvInfo9;
    this.divider = divider;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameSpeedUpPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameSpeedUpPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A false attach flag keeps the parent's LayoutParams without attaching. The manual addView
    // then requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_game_speed_up_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameSpeedUpPayBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // On the first failed lookup, break jumps to the throw with id naming that view. Success
    // returns from inside the block.
    missingId: {
      id = R.id.avatar;
      // If a view with this id exists but is not a CircleImageView, this cast throws
      // ClassCastException instead of the missing-view error.
      CircleImageView avatar = (CircleImageView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivBadge = (ImageView) rootView.findViewById(id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.rl_avatar;
      RRelativeLayout rlAvatar = (RRelativeLayout) rootView.findViewById(id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.rl_today_time;
      RRelativeLayout rlTodayTime = (RRelativeLayout) rootView.findViewById(id);
      if (rlTodayTime == null) {
        break missingId;
      }

      id = R.id.recyclerView_1;
      RecyclerView recyclerView1 = (RecyclerView) rootView.findViewById(id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.recyclerView_2;
      RecyclerView recyclerView2 = (RecyclerView) rootView.findViewById(id);
      if (recyclerView2 == null) {
        break missingId;
      }

      // The root is cast before status_bar is searched, so a root of the wrong type raises
      // ClassCastException even when later children are also missing.
      SimpleMultiStateView stateView = (SimpleMultiStateView) rootView;

      id = R.id.status_bar;
      StatusBarView statusBar = (StatusBarView) rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_0;
      TextView tvSubtitle = (TextView) rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_info_1;
      TextView tvInfo1 = (TextView) rootView.findViewById(id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_info_2;
      TextView tvInfo2 = (TextView) rootView.findViewById(id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_info_3;
      TextView tvInfo3 = (TextView) rootView.findViewById(id);
      if (tvInfo3 == null) {
        break missingId;
      }

      id = R.id.tv_info_4;
      TextView tvInfo4 = (TextView) rootView.findViewById(id);
      if (tvInfo4 == null) {
        break missingId;
      }

      id = R.id.tv_info_5;
      TextView tvInfo5 = (TextView) rootView.findViewById(id);
      if (tvInfo5 == null) {
        break missingId;
      }

      id = R.id.tv_info_6;
      TextView tvInfo6 = (TextView) rootView.findViewById(id);
      if (tvInfo6 == null) {
        break missingId;
      }

      id = R.id.tv_info_7;
      MediumBoldTextView tvBold = (MediumBoldTextView) rootView.findViewById(id);
      if (tvBold == null) {
        break missingId;
      }

      id = R.id.tv_info_8;
      TextView tvInfo7 = (TextView) rootView.findViewById(id);
      if (tvInfo7 == null) {
        break missingId;
      }

      id = R.id.tv_info_9;
      StrikeThruTextView tvStrikePrice = (StrikeThruTextView) rootView.findViewById(id);
      if (tvStrikePrice == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      RTextView rtvPay = (RTextView) rootView.findViewById(id);
      if (rtvPay == null) {
        break missingId;
      }

      // The lookup order decides which id the error reports. If tv_price and tv_v_0 are both
      // absent, only tv_price is named.
      id = R.id.tv_price;
      RollingTextView rollingText = (RollingTextView) rootView.findViewById(id);
      if (rollingText == null) {
        break missingId;
      }

      id = R.id.tv_v_0;
      RTextView rtvAction = (RTextView) rootView.findViewById(id);
      if (rtvAction == null) {
        break missingId;
      }

      id = R.id.tv_v_1;
      TextView tvInfo8 = (TextView) rootView.findViewById(id);
      if (tvInfo8 == null) {
        break missingId;
      }

      id = R.id.tv_v_r_1;
      TextView tvInfo9 = (TextView) rootView.findViewById(id);
      if (tvInfo9 == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast a second time for the root field. Both casts refer to one object, so
      // getRoot() and stateView are identical.
      return new ActivityGameSpeedUpPayBinding((SimpleMultiStateView) rootView, avatar, ivBadge,
          rlAvatar, rlTodayTime, recyclerView1, recyclerView2, stateView, statusBar, tvTitle,
          tvSubtitle, tvInfo1, tvInfo2, tvInfo3, tvInfo4, tvInfo5, tvInfo6, tvBold, tvInfo7,
          tvStrikePrice, rtvPay, rollingText, rtvAction, tvInfo8, tvInfo9, divider);
    }
    // Turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
