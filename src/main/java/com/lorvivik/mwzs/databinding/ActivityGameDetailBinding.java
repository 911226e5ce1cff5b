/*
 * Binds the activity_game_detail layout to typed fields so callers reach its views without looking
 * each one up again. Callers get an instance from inflate, which inflates the layout and hands the
 * root to bind, or they call bind directly on a root that is already inflated. bind looks up every
 * child by id in a fixed order and builds the instance only when all of them are found; otherwise
 * it throws and names the first absent id. The root must be a SimpleMultiStateView, and that one
 * object is exposed both by getRoot() and as multiStateView. Every field is final and set once in
 * the private constructor, so the instance holds no other state.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.lihang.ShadowLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.DownloadButton;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;
import com.lorvivik.mwzs.ui.witget.StatusBarView;
import com.lorvivik.mwzs.ui.witget.download.GameDetailSpeedUpWrapView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds references only and never searches the hierarchy again, so views that replace others
 * later, such as the content of an inflated ViewStub, are not reflected in these fields.
 */
public final class ActivityGameDetailBinding implements ViewBinding {
  /**
   * The hierarchy root given to bind; it is the same reference as multiStateView.
   */
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final DownloadButton btn;

  @NonNull
  public final ConstraintLayout clRank;

  @NonNull
  public final View cover;

  @NonNull
  public final ShadowLayout ctlScore;

  @NonNull
  public final ImageView ivAdExtra;

  @NonNull
  public final RFrameLayout flGjf;

  @NonNull
  public final MagicIndicator tab;

  @NonNull
  public final ImageView ivBackVideo;

  @NonNull
  public final ImageView ivCollectVideo;

  @NonNull
  public final ImageView ivExtraVideo;

  @NonNull
  public final ImageView ivDownloadVideo;

  @NonNull
  public final ImageView ivGjf;

  @NonNull
  public final ImageView ivInstallHelp;

  @NonNull
  public final ImageView ivExtra;

  @NonNull
  public final ImageView ivMiddleAd;

  @NonNull
  public final ImageView ivScore;

  @NonNull
  public final ImageView ivSpeedClose;

  @NonNull
  public final ImageView ivSpeedHelp;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llExtra;

  @NonNull
  public final LinearLayout llSpeedProgress;

  @NonNull
  public final LinearLayout llSpeedUp;

  @NonNull
  public final LinearLayout parentBt;

  @NonNull
  public final View redPointVideo;

  /**
   * Found by the id rootView, so it is an inner LinearLayout, distinct from the binding root that
   * getRoot() returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView rvInfo;

  @NonNull
  public final GameDetailSpeedUpWrapView speedUpWrap;

  /**
   * Not found by id: bind casts the root view itself, so this always equals getRoot().
   */
  @NonNull
  public final SimpleMultiStateView multiStateView;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAnliNum;

  @NonNull
  public final TextView tvExtraOne;

  @NonNull
  public final TextView tvExtraTwo;

  @NonNull
  public final RTextView tvExtraThree;

  @NonNull
  public final RTextView tvGameRank;

  @NonNull
  public final TextView tvHasOtherVersion;

  @NonNull
  public final TextView tvExtraFour;

  @NonNull
  public final MediumBoldTextView tvBoldTitle;

  @NonNull
  public final TextView tvPublisher;

  @NonNull
  public final TextView tvExtraFive;

  @NonNull
  public final TextView tvSpeedCountdown;

  @NonNull
  public final TextView tvTitleVideo;

  @NonNull
  public final RTextView tvYy;

  @NonNull
  public final View divider;

  @NonNull
  public final ViewPager viewPager;

  /**
   * These stub fields keep pointing at the ViewStub objects; once a stub is inflated it leaves the
   * hierarchy, and its content must be taken from the view that ViewStub.inflate() returns.
   */
  @NonNull
  public final ViewStub vsBtScroll;

  @NonNull
  public final ViewStub vsH5gameHasTrade;

  @NonNull
  public final ViewStub vsInstallHelp;

  @NonNull
  public final ViewStub vsVideo;

  /**
   * Private, so instances come only from bind, which passes no null argument; there the root and
   * multiStateView arguments receive the same object.
   */
  private ActivityGameDetailBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull AppBarLayout appBar, @NonNull DownloadButton btn, @NonNull ConstraintLayout clRank,
      @NonNull View cover, @NonNull ShadowLayout ctlScore, @NonNull ImageView ivAdExtra,
      @NonNull RFrameLayout flGjf, @NonNull MagicIndicator tab, @NonNull ImageView ivBackVideo,
      @NonNull ImageView ivCollectVideo, @NonNull ImageView ivExtraVideo,
      @NonNull ImageView ivDownloadVideo, @NonNull ImageView ivGjf,
      @NonNull ImageView ivInstallHelp, @NonNull ImageView ivExtra, @NonNull ImageView ivMiddleAd,
      @NonNull ImageView ivScore, @NonNull ImageView ivSpeedClose, @NonNull ImageView ivSpeedHelp,
      @NonNull LinearLayout llCollect, @NonNull LinearLayout llExtra,
      @NonNull LinearLayout llSpeedProgress, @NonNull LinearLayout llSpeedUp,
      @NonNull LinearLayout parentBt, @NonNull View redPointVideo, @NonNull LinearLayout rootLayout,
      @NonNull RecyclerView rvInfo, @NonNull GameDetailSpeedUpWrapView speedUpWrap,
      @NonNull SimpleMultiStateView multiStateView, @NonNull StatusBarView statusBarView,
      @NonNull Toolbar toolbar, @NonNull TextView tvAnliNum, @NonNull TextView tvExtraOne,
      @NonNull TextView tvExtraTwo, @NonNull RTextView tvExtraThree, @NonNull RTextView tvGameRank,
      @NonNull TextView tvHasOtherVersion, @NonNull TextView tvExtraFour,
      @NonNull MediumBoldTextView tvBoldTitle, @NonNull TextView tvPublisher,
      @NonNull TextView tvExtraFive, @NonNull TextView tvSpeedCountdown,
      @NonNull TextView tvTitleVideo, @NonNull RTextView tvYy, @NonNull View divider,
      @NonNull ViewPager viewPager, @NonNull ViewStub vsBtScroll,
      @NonNull ViewStub vsH5gameHasTrade, @NonNull ViewStub vsInstallHelp,
      @NonNull ViewStub vsVideo) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btn = btn;
    this.clRank = clRank;
    this.cover = cover;
    this.ctlScore = ctlScore;
    this.ivAdExtra = ivAdExtra;
    this.flGjf = flGjf;
    this.tab = tab;
    this.ivBackVideo = ivBackVideo;
    this.ivCollectVideo = ivCollectVideo;
    this.ivExtraVideo = ivExtraVideo;
    this.ivDownloadVideo = ivDownloadVideo;
    this.ivGjf = ivGjf;
    this.ivInstallHelp = ivInstallHelp;
    this.ivExtra = ivExtra;
    this.ivMiddleAd = ivMiddleAd;
    this.ivScore = ivScore;
    this.ivSpeedClose = ivSpeedClose;
    this.ivSpeedHelp = ivSpeedHelp;
    this.llCollect = llCollect;
    this.llExtra = llExtra;
    this.llSpeedProgress = llSpeedProgress;
    this.llSpeedUp = llSpeedUp;
    this.parentBt = parentBt;
    this.redPointVideo = redPointVideo;
    this.rootLayout = rootLayout;
    this.rvInfo = rvInfo;
    this.speedUpWrap = speedUpWrap;
    this.multiStateView = multiStateView;
    this.statusBarView = statusBarView;
    this.toolbar = toolbar;
    this.tvAnliNum = tvAnliNum;
    this.tvExtraOne = tvExtraOne;
    this.tvExtraTwo = tvExtraTwo;
    this.tvExtraThree = tvExtraThree;
    this.tvGameRank = tvGameRank;
    this.tvHasOtherVersion = tvHasOtherVersion;
    this.tvExtraFour = tvExtraFour;
    this.tvBoldTitle = tvBoldTitle;
    this.tvPublisher = tvPublisher;
    this.tvExtraFive = tvExtraFive;
    this.tvSpeedCountdown = tvSpeedCountdown;
    this.tvTitleVideo = tvTitleVideo;
    this.tvYy = tvYy;
    this.divider = divider;
    this.viewPager = viewPager;
    this.vsBtScroll = vsBtScroll;
    this.vsH5gameHasTrade = vsH5gameHasTrade;
    this.vsInstallHelp = vsInstallHelp;
    this.vsVideo = vsVideo;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root, while attaching stays an explicit step below.
    View root = inflater.inflate(R.layout.activity_game_detail, parent, false);
    if (attachToParent) {
      // parent is marked nullable, but attachToParent true with a null parent dereferences it here
      // and throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be an inflated hierarchy containing every id below, with a
   * SimpleMultiStateView as its root. Each findViewById searches the root and its descendants, and
   * its result is cast to the declared type on assignment, so a view with the right id but the
   * wrong class throws ClassCastException.
   */
  @NonNull
  public static ActivityGameDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any failed lookup breaks out to the throw below with id still holding the id that failed,
    // and full success returns from inside the block. Example: if app_bar and btn exist but
    // cl_rank does not, id equals R.id.cl_rank on exit and no later id is tried.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn;
      DownloadButton btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.cl_rank;
      ConstraintLayout clRank = rootView.findViewById(id);
      if (clRank == null) {
        break missingId;
      }

      id = R.id.cover;
      View cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.ctl_score;
      ShadowLayout ctlScore = rootView.findViewById(id);
      if (ctlScore == null) {
        break missingId;
      }

      // This id and the other integer literals below are matched as raw values, so each finds its
      // view only while the generated resource ids keep those values.
      id = 2131296791;
      ImageView ivAdExtra = rootView.findViewById(id);
      if (ivAdExtra == null) {
        break missingId;
      }

      id = R.id.fl_gjf;
      RFrameLayout flGjf = rootView.findViewById(id);
      if (flGjf == null) {
        break missingId;
      }

      id = 2131296970;
      MagicIndicator tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.iv_back_video;
      ImageView ivBackVideo = rootView.findViewById(id);
      if (ivBackVideo == null) {
        break missingId;
      }

      id = R.id.iv_collect_video;
      ImageView ivCollectVideo = rootView.findViewById(id);
      if (ivCollectVideo == null) {
        break missingId;
      }

      id = 2131297061;
      ImageView ivExtraVideo = rootView.findViewById(id);
      if (ivExtraVideo == null) {
        break missingId;
      }

      id = R.id.iv_download_video;
      ImageView ivDownloadVideo = rootView.findViewById(id);
      if (ivDownloadVideo == null) {
        break missingId;
      }

      id = R.id.iv_gjf;
      ImageView ivGjf = rootView.findViewById(id);
      if (ivGjf == null) {
        break missingId;
      }

      id = R.id.iv_install_help;
      ImageView ivInstallHelp = rootView.findViewById(id);
      if (ivInstallHelp == null) {
        break missingId;
      }

      id = 2131297118;
      ImageView ivExtra = rootView.findViewById(id);
      if (ivExtra == null) {
        break missingId;
      }

      id = R.id.iv_middle_ad;
      ImageView ivMiddleAd = rootView.findViewById(id);
      if (ivMiddleAd == null) {
        break missingId;
      }

      id = R.id.iv_score;
      ImageView ivScore = rootView.findViewById(id);
      if (ivScore == null) {
        break missingId;
      }

      id = R.id.iv_speed_close;
      ImageView ivSpeedClose = rootView.findViewById(id);
      if (ivSpeedClose == null) {
        break missingId;
      }

      id = R.id.iv_speed_help;
      ImageView ivSpeedHelp = rootView.findViewById(id);
      if (ivSpeedHelp == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      LinearLayout llCollect = rootView.findViewById(id);
      if (llCollect == null) {
        break missingId;
      }

      id = 2131297322;
      LinearLayout llExtra = rootView.findViewById(id);
      if (llExtra == null) {
        break missingId;
      }

      id = R.id.ll_speed_progress;
      LinearLayout llSpeedProgress = rootView.findViewById(id);
      if (llSpeedProgress == null) {
        break missingId;
      }

      id = R.id.ll_speed_up;
      LinearLayout llSpeedUp = rootView.findViewById(id);
      if (llSpeedUp == null) {
        break missingId;
      }

      id = R.id.parent_bt;
      LinearLayout parentBt = rootView.findViewById(id);
      if (parentBt == null) {
        break missingId;
      }

      id = R.id.red_point_video;
      View redPointVideo = rootView.findViewById(id);
      if (redPointVideo == null) {
        break missingId;
      }

      id = R.id.rootView;
      LinearLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.rv_info;
      RecyclerView rvInfo = rootView.findViewById(id);
      if (rvInfo == null) {
        break missingId;
      }

      id = R.id.speed_up_wrap;
      GameDetailSpeedUpWrapView speedUpWrap = rootView.findViewById(id);
      if (speedUpWrap == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly. The cast runs only after all earlier lookups
      // have succeeded, so a wrong root type shows up as ClassCastException, not as a missing-id
      // error.
      SimpleMultiStateView multiStateView = (SimpleMultiStateView) rootView;

      id = R.id.statusBarView_video;
      StatusBarView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      // The toolbar id is read from the picture library's R class, not the app's own R; the lookup
      // still matches on that integer.
      id = com.luck.picture.lib.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_anli_num;
      TextView tvAnliNum = rootView.findViewById(id);
      if (tvAnliNum == null) {
        break missingId;
      }

      id = 2131298254;
      TextView tvExtraOne = rootView.findViewById(id);
      if (tvExtraOne == null) {
        break missingId;
      }

      id = 2131298299;
      TextView tvExtraTwo = rootView.findViewById(id);
      if (tvExtraTwo == null) {
        break missingId;
      }

      id = 2131298348;
      RTextView tvExtraThree = rootView.findViewById(id);
      if (tvExtraThree == null) {
        break missingId;
      }

      id = R.id.tv_game_rank;
      RTextView tvGameRank = rootView.findViewById(id);
      if (tvGameRank == null) {
        break missingId;
      }

      id = R.id.tv_has_other_version;
      TextView tvHasOtherVersion = rootView.findViewById(id);
      if (tvHasOtherVersion == null) {
        break missingId;
      }

      id = 2131298434;
      TextView tvExtraFour = rootView.findViewById(id);
      if (tvExtraFour == null) {
        break missingId;
      }

      id = 2131298499;
      MediumBoldTextView tvBoldTitle = rootView.findViewById(id);
      if (tvBoldTitle == null) {
        break missingId;
      }

      id = R.id.tv_publisher;
      TextView tvPublisher = rootView.findViewById(id);
      if (tvPublisher == null) {
        break missingId;
      }

      id = 2131298648;
      TextView tvExtraFive = rootView.findViewById(id);
      if (tvExtraFive == null) {
        break missingId;
      }

      id = R.id.tv_speed_countdown;
      TextView tvSpeedCountdown = rootView.findViewById(id);
      if (tvSpeedCountdown == null) {
        break missingId;
      }

      id = R.id.tv_title_video;
      TextView tvTitleVideo = rootView.findViewById(id);
      if (tvTitleVideo == null) {
        break missingId;
      }

      id = R.id.tv_yy;
      RTextView tvYy = rootView.findViewById(id);
      if (tvYy == null) {
        break missingId;
      }

      id = 2131298903;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The stubs must still be uninflated when bind runs, because an inflated ViewStub is removed
      // from its parent and this lookup would then no longer return the stub.
      id = R.id.vs_bt_scroll;
      ViewStub vsBtScroll = rootView.findViewById(id);
      if (vsBtScroll == null) {
        break missingId;
      }

      id = R.id.vs_h5game_has_trade;
      ViewStub vsH5gameHasTrade = rootView.findViewById(id);
      if (vsH5gameHasTrade == null) {
        break missingId;
      }

      id = R.id.vs_install_help;
      ViewStub vsInstallHelp = rootView.findViewById(id);
      if (vsInstallHelp == null) {
        break missingId;
      }

      id = R.id.vs_video;
      ViewStub vsVideo = rootView.findViewById(id);
      if (vsVideo == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding root and once as multiStateView, which is
      // why both fields hold the same object.
      return new ActivityGameDetailBinding(multiStateView, appBar, btn, clRank, cover, ctlScore,
          ivAdExtra, flGjf, tab, ivBackVideo, ivCollectVideo, ivExtraVideo, ivDownloadVideo, ivGjf,
          ivInstallHelp, ivExtra, ivMiddleAd, ivScore, ivSpeedClose, ivSpeedHelp, llCollect,
          llExtra, llSpeedProgress, llSpeedUp, parentBt, redPointVideo, rootLayout, rvInfo,
          speedUpWrap, multiStateView, statusBarView, toolbar, tvAnliNum, tvExtraOne, tvExtraTwo,
          tvExtraThree, tvGameRank, tvHasOtherVersion, tvExtraFour, tvBoldTitle, tvPublisher,
          tvExtraFive, tvSpeedCountdown, tvTitleVideo, tvYy, divider, viewPager, vsBtScroll,
          vsH5gameHasTrade, vsInstallHelp, vsVideo);
    }
    // getResourceName turns the int id into its package:type/entry name for the message; an id
    // unknown to these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the type thrown here even though nothing was dereferenced, so code
    // that checks for a mismatched layout must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
