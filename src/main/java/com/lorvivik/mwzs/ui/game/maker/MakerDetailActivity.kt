/*
 * Shows a maker's profile page: a collapsing header with the maker's details, and a two-page pager
 * of maker lists. loadData calls loadMaker, which fetches the maker by the intent id. On its first
 * success it binds the header, shows the content and builds the pager. initView wires the buttons
 * and an app bar listener that restyles the toolbar as the header collapses. Following or
 * unfollowing sends a request and then reloads the maker with isRefresh set, so the header is
 * rebound but the pager and its fragments are not rebuilt.
 */
package com.lorvivik.mwzs.ui.game.maker

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.github.florent37.viewanimator.ViewAnimator
import com.google.android.material.appbar.AppBarLayout
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.entity.MakerEntity
import com.lorvivik.mwzs.ext.intentExtra
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setInvisible as invisible
import com.lorvivik.mwzs.ext.setVisible as visible
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.ui.download.manager.DownloadManagerActivity
import com.lorvivik.mwzs.ui.game.search.SearchActivity
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.TabLayoutUtils as MagicIndicatorHelper
import com.lorvivik.mwzs.utils.SpanUtils
import com.lorvivik.mwzs.utils.StatusBarHelper
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.activity_maker_detail.*

/**
 * @Package: com.lorvivik.mwzs.ui.game.maker
 * @Description: 创作者页面
 */
class MakerDetailActivity : BaseActivity() {

    // Assigned only in setupViewPager, after the first successful load; reading either fragment
    // before that throws UninitializedPropertyAccessException.
    lateinit var mHotFragment: MakerDetailFragment
    lateinit var mNewFragment: MakerDetailFragment
    // Read from the launching intent; the same id goes to both fragments, the detail request and
    // the follow request.
    private val id by intentExtra<String>()

    // Null until the first successful bind. requestFollow treats null as not followed, so it sends
    // 1.
    private var maker: MakerEntity? = null

    // verticalOffset runs from 0 when fully expanded to -totalScrollRange when fully collapsed.
    // The shared BooleanRef persists across callbacks and records whether the title and avatar are
    // currently shown, so each crossing of the 3/4 mark triggers its change only once.
    private fun onAppBarOffsetChanged(showTitleNicknameAndAvatar: Ref.BooleanRef, appBarLayout: AppBarLayout, verticalOffset: Int) {

        // 刚好滑动了 3/4
        val scrollRange3_4: Int = appBarLayout.totalScrollRange  * 3 / 4
        // Example: with totalScrollRange 400, scrollRange3_4 is 300. An offset of 320 gives dark
        // icons and shows the title; an offset of 200 gives white icons and hides it.
        val offset = Math.abs(verticalOffset)
        // Fully expanded: the toolbar is transparent over the cover image, white icons are used,
        // and light status bar mode is turned off.
        if (verticalOffset == 0) {
            tv_title.invisible()
            iv_title_topic_avatar.invisible()
            view_title_bg.visible()
            iv_back.setImageResource(R.drawable.ic_back_white)
            iv_download.setImageResource(R.drawable.ic_download_white_64)
            iv_search.setImageResource(R.drawable.ic_topic_top_search)
            StatusBarHelper.setStatusBarLightMode(mActivity, false)
            toolbar.setBackgroundColor(getColorRes(R.color.transparent))
        } else if (offset < appBarLayout.totalScrollRange) {
            if (offset >= scrollRange3_4) {
                iv_back.setImageResource(R.drawable.ic_back)
                iv_download.setImageResource(R.drawable.ic_download_black_64)
                iv_search.setImageResource(R.drawable.ic_home_search)

                // Without this guard the zoomIn animation would restart on every offset callback
                // past the threshold.
                if (!showTitleNicknameAndAvatar.element) {
                    tv_title.visible()
                    iv_title_topic_avatar.visible()

                    ViewAnimator.animate(tv_title)
                            .zoomIn()
                            .duration(300)
                            .start()

                    ViewAnimator.animate(iv_title_topic_avatar)
                            .zoomIn()
                            .duration(300)
                            .start()

                    showTitleNicknameAndAvatar.element = true
                }
            } else {
                // Reverts only if the title was shown, which avoids resetting the icons on each
                // callback.
                if (showTitleNicknameAndAvatar.element) {
                    tv_title.invisible()
                    iv_title_topic_avatar.invisible()
                    iv_back.setImageResource(R.drawable.ic_back_white)
                    iv_download.setImageResource(R.drawable.ic_download_white_64)
                    iv_search.setImageResource(R.drawable.ic_topic_top_search)

                    showTitleNicknameAndAvatar.element = false
                }
            }
            // 刚刚开始滑动，就要逐渐显示Toolbar的颜色
            view_title_bg.invisible()
            // The alpha grows with the scroll distance. Example: offset -100 with range 400 gives
            // ratio 0.25, so the toolbar is white at alpha 63. Because offset is below the range
            // here, the ratio stays under 1.
            val ratio = Math.abs(verticalOffset.toFloat()).div(Math.abs(appBarLayout.totalScrollRange))
            toolbar.setBackgroundColor(Color.argb((ratio * 255).toInt(), 255, 255, 255))
        } else if (offset == appBarLayout.totalScrollRange) {
            tv_title.visible()
            iv_title_topic_avatar.visible()
            view_title_bg.invisible()
            iv_back.setImageResource(R.drawable.ic_back)
            iv_search.setImageResource(R.drawable.ic_home_search)
            iv_download.setImageResource(R.drawable.ic_download_black_64)
            StatusBarHelper.setStatusBarLightMode(mActivity, true)
            toolbar.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white))
        }
    }

    private fun onDownloadClick(view: View?) {
        DownloadManagerActivity.launch(this)
    }

    private fun setupViewPager() {
        // The first fragment gets 1 and the second gets 2; page 0 maps to mHotFragment and page 1
        // to mNewFragment.
        mHotFragment = MakerDetailFragment.newInstance(id, 1)
        mNewFragment = MakerDetailFragment.newInstance(id, 2)
        view_pager.adapter = CommonPagerAdapter(supportFragmentManager, listOf(mHotFragment, mNewFragment))
        MagicIndicatorHelper.setupMainRankIndicator(mActivity, indicator, view_pager, listOf("", ""))
        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Each time a page is selected, its fragment is refreshed, so switching tabs reloads
            // that list.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> mHotFragment.refresh()
                    1 -> mNewFragment.refresh()
                }
            }
        })
    }

    fun setGameCount(count: Int) {
        // Shows the count as span-built text in grey.
        tv_game_count.text = SpanUtils.with(count.toString()).append("").setForegroundColor(getColorRes(R.color.color_7E7E7E)).build()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_maker_detail
    }

    override fun getStateView(): SimpleMultiStateView? {
        return stateView
    }

    override fun initView() {

        iv_back.setOnClickListener(this::onBackClick)
        iv_search.setOnClickListener(this::onSearchClick)
        iv_download.setOnClickListener(this::onDownloadClick)
        tv_follow.setOnClickListener(this::onFollowClick)
        // Captured by the listener lambda, so its value lasts for the life of the activity.
        val showTitleNicknameAndAvatar = Ref.BooleanRef()
        appBarLayout.addOnOffsetChangedListener(
                AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                    onAppBarOffsetChanged(showTitleNicknameAndAvatar, appBarLayout, verticalOffset)
                })

    }

    private fun onBackClick(view: View?) {
        onBackPressed()
    }

    private fun onFollowClick(view: View?) {
        requestFollow()
    }

    private fun onSearchClick(view: View?) {
        SearchActivity.startSearchPage(this, "")
    }

    override fun loadData() {
        loadMaker()
    }

    // With isRefresh false (the initial load), success also shows the content and builds the
    // pager. A refresh only rebinds the header, which avoids creating a second pair of fragments
    // and adapter.
    private fun loadMaker(isRefresh: Boolean = false) {

        launchRequest<MakerEntity> {
            request {
                ApiManager.getInstance()
                        .userService
                        .getMakerDetail(id)
            }
            onSuccess {
                bindMaker(it)
                if (!isRefresh) {
                    showContentView()
                    setupViewPager()
                }
            }
            showLoading(false)
        }
    }

    private fun requestFollow() {
        launchRequest<Any> {
            request {
                ApiManager.getInstance()
                        .userService
                        .followMaker(id, if (maker?.isFollow == true) 0 else 1)
            }
            // Reloads from the server instead of flipping the state locally, so the button
            // reflects the returned isFollow.
            onComplete {
                loadMaker(true)
            }
        }
    }

    /** 绑定数据 */
    private fun bindMaker(maker: MakerEntity) {
        // Kept so requestFollow can read the current follow state.
        this.maker = maker
        iv_avatar.loadImage(maker.head_icon, placeholder = R.drawable.placeholder_maker)
        tv_title.text = maker.name
        tv_nickname.text = maker.name
        tv_marker_desc.text = maker.explain
        // The description is hidden with gone, which frees its space, when explain is null or
        // empty.
        tv_marker_desc.setVisibleOrGone(!maker.explain.isNullOrEmpty())
        iv_cover.loadImage(maker.background_image, placeholder = R.drawable.bg_maker_detail)
        tv_fans_count.text = SpanUtils.with(maker.fans_num_str.toString()).append("").setForegroundColor(getColorRes(R.color.color_7E7E7E)).build()
        tv_follow.text = if (maker.isFollow) "" else ""
        // The follow state sets the text color and the border color together, so the two always
        // match.
        tv_follow.setTextColor(if (maker.isFollow) getColorRes(R.color.text_color_light) else getColorRes(R.color.common_blue))
        tv_follow.helper.setBorderColorNormal(if (maker.isFollow) getColorRes(R.color.text_color_light) else getColorRes(R.color.common_blue))
    }

}
