/*
 * Shows a server-supplied splash advertisement and then moves on through
 * ActivityNavigator.navigateNext. initView fetches the ad, and bindAd picks video or image mode
 * from the entity's flags; a failed request skips the ad. In video mode the skip countdown waits
 * for the player's onStart callback, and completion, a player error or tapping skip moves on. In
 * image mode a fixed three-second countdown moves on by itself. A tap on the image or the video
 * surface goes to AdClickListener, which routes to the destination chosen by the entity.
 */
package com.lorvivik.mwzs.ui.splash.ad

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import cn.jzvd.Jzvd
import cn.jzvd.JZUtils
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.entity.MWAdEntity
import com.lorvivik.mwzs.ext.countDown
import com.lorvivik.mwzs.ext.setGone as gone
import com.lorvivik.mwzs.ext.setVisible as visible
import com.lorvivik.mwzs.ext.setVisibleOrGone as visibleOrGone
import com.lorvivik.mwzs.api.ApiManager as ApiClientManager
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.game.cate.TagGameFilterListFragment
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.detail.topic.detail.GameTopicPostDetailActivity
import com.lorvivik.mwzs.ui.game.speed_up.GameSpeedUpTagFilterActivity
import com.lorvivik.mwzs.ui.game.topic.TopicDetailActivity
import com.lorvivik.mwzs.ui.game.topic.UpTopicDetailActivity
import com.lorvivik.mwzs.ui.home.post.MoTanActivity
import com.lorvivik.mwzs.ui.mine.coupon.AllCouponListActivity
import com.lorvivik.mwzs.ui.mine.integral.shop.IntegralShopActivity
import com.lorvivik.mwzs.ui.mine.pay.PlatCoinRechargeActivity
import com.lorvivik.mwzs.ui.mine.save_money.guide.SMCGuideActivity
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.ui.video.JZMediaIjk
import cn.jzvd.JZDataSource as VideoDataSource
import com.lorvivik.mwzs.ui.witget.video.ADJzvdStd
import com.lorvivik.mwzs.utils.ActivityNavigator
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.SmallGameHelper
import kotlinx.android.synthetic.main.activity_mw_ad.*

class MWAdActivity : BaseActivity() {


    override fun getLayoutId(): Int = R.layout.activity_mw_ad

    override fun initView() {
        // Fetching the ad is the only setup; the layout keeps showing the splash logo until bindAd
        // swaps it for the ad logo.
        requestAd()
    }

    private fun requestAd() {
        request<MWAdEntity> {
            // Loading and error UI are suppressed so the splash stays undisturbed; any failure is
            // handled by closeAd in onError instead.
            showLoading = false
            showError = false
            onSuccess {
                bindAd(it)
            }
            onError { closeAd() }
            api { ApiClientManager.getInstance().getApiService().getMWAd() }
        }
    }

    fun shouldHideTitleBar() = false

    private fun closeAd() {
        // Only navigates onward; the callers that also drop this screen call finish() right after.
        ActivityNavigator.navigateNext(getActivity())
    }

    private fun bindAd(entity: MWAdEntity) {
        iv_splash_logo.gone()
        iv_ad_logo.visible()
        // Visibility of the player and the image view follows isVideo and isImg separately, so the
        // two flags decide which view the ad appears in.
        jzvd.visibleOrGone(entity.isVideo)
        iv_ad.visibleOrGone(entity.isImg)
        if (entity.isVideo) {
            jzvd.resetProgressAndTime()
            tv_countdown.setOnClickListener {
                // Clears the player's saved position for this URL before leaving, so a later
                // showing of the same video starts from zero.
                JZUtils.clearSavedProgress(getActivity(), entity.video_url);
                closeAd()
                finish()
            }
            jzvd.setUp(VideoDataSource(entity.video_url), 0, JZMediaIjk::class.java)
            jzvd.setOnStateListener(object : ADJzvdStd.OnStateListener {
                override fun onStart() {
                    tv_countdown.visible()
                    // The countdown begins only when playback actually starts, so buffering does
                    // not use up the wait. With seconds = 5 the label reads 5s, then counts down,
                    // and finally becomes a plain skip label and is enabled. Unlike image mode,
                    // reaching zero does not leave the screen; the video plays on until onComplete
                    // or a tap.
                    countDown(getActivity(), entity.seconds, onStart = {
                        tv_countdown.text = "${entity.seconds}s后跳过"
                    }, onFinish = {
                        tv_countdown.text = "跳过"
                        tv_countdown.isEnabled = true
                    }, onCountdown = {
                        tv_countdown.text = "${it}s 后跳过"
                    })
                }

                // Natural end of the video and a player error both leave the same way as tapping
                // skip.
                override fun onComplete() {
                    closeAd()
                    finish()
                }

                override fun onError() {
                    closeAd()
                    finish()
                }

            })
            // The click goes on the player's surface_container view, not on the player itself, so
            // taps on the video area open the ad target.
            jzvd.findViewById<FrameLayout>(R.id.surface_container).setOnClickListener(AdClickListener(entity))
            jzvd.startVideoAfterPreloading()
        } else {
            tv_countdown.setOnClickListener {
                closeAd()
            }
            tv_countdown.visible()
            // Image ads use a fixed three-second countdown, and onFinish both enables skipping and
            // leaves the screen, so an image ad closes on its own after three seconds.
            countDown(getActivity(), 3, onStart = {
                tv_countdown.text = "3s后跳过"
            }, onFinish = {
                tv_countdown.text = "跳过"
                tv_countdown.isEnabled = true
                closeAd()
                finish()
            }, onCountdown = {
                tv_countdown.text = "${it}s 后跳过"
            })
            iv_ad.loadImage(entity.imageurl)
            iv_ad.setOnClickListener(AdClickListener(entity))
        }
    }

    private inner class AdClickListener(val entity: MWAdEntity) : View.OnClickListener {
        override fun onClick(v: View?) {
            // When getNoToPage() is false, the ad screen is left first and the destination is
            // opened after it. When it is true, the ad stays in place, but the when below still
            // runs. If no flag matches, nothing opens.
            if (entity.getNoToPage().not()) {
                closeAd()
                finish()
            }
            when {
                entity.isToGameDetail -> GameDetailActivity.start(getActivity(), entity.target_id)
                entity.isToOutWeb -> AppUtils2.openOutWeb(getActivity(), entity.linkurl)
                entity.isToQQGroup -> AppUtils2.joinQQGroup(getActivity(), entity.qq_key)
                entity.isToWebView -> WebViewActivity.start(getActivity(), url = entity.linkurl)
                entity.isToTopicDetail -> {
                    // Topic links choose between the two topic screens by isUpTopic, and both
                    // receive the ad's background_color.
                    if (entity.isUpTopic) {
                        UpTopicDetailActivity.start(getActivity(), entity.target_id, entity.background_color)
                    } else {
                        TopicDetailActivity.start(getActivity(), entity.target_id, background_color = entity.background_color)
                    }
                }
                entity.isToTagList -> {
                    FrgContainerTitleActivity.start(getActivity(),
                            TagGameFilterListFragment::class.java.name,
                            entity.poster_title,
                            TagGameFilterListFragment.createArguments(entity.target_id))
                }
                entity.isToAllCouponList -> startActivity(Intent(this@MWAdActivity, AllCouponListActivity::class.java))
                entity.isToGameDetailCouponList -> GameDetailActivity.start(getActivity(), entity.target_id, useCoupon = true)
                entity.isToSmcGuide -> startActivity(Intent(this@MWAdActivity, SMCGuideActivity::class.java))
                entity.isToUserWeb -> WebViewActivity.start(getActivity(), url = entity.linkurl)
                entity.isToSpeedUpTagFilter -> startActivity(Intent(this@MWAdActivity, GameSpeedUpTagFilterActivity::class.java))
                entity.isToPlatCoinBuy -> startActivity(Intent(this@MWAdActivity, PlatCoinRechargeActivity::class.java))
                entity.isToIntegralShop -> startActivity(Intent(this@MWAdActivity, IntegralShopActivity::class.java))
                entity.isToMoTan -> startActivity(Intent(this@MWAdActivity, MoTanActivity::class.java))
                entity.isToSmallGame -> {
                    // The small game opens only when checkLogin() returns true.
                    if (checkLogin()) {
                        SmallGameHelper.open(getActivity())
                    }
                }
                entity.isToGamePostDetail -> {
                    GameTopicPostDetailActivity.start(getActivity(), entity.target_id, toHotCmt = true)
                }

            }
        }
    }


    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, MWAdActivity::class.java))
            // The same alpha_keep animation is used for enter and exit, so the switch from the
            // caller shows no visible slide.
            activity.overridePendingTransition(R.anim.alpha_keep, R.anim.alpha_keep)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses the shared Jzvd player whenever this screen leaves the foreground, so the ad
        // video does not keep playing in the background.
        Jzvd.goOnPlayOnPause()
    }
}
