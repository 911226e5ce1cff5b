/*
 * Shows games filtered by tag in tabs. It reads its settings from a bundle nested in the launching
 * intent, fetches the tag list for a position type, and builds a leading "全部" tab plus one tab per
 * tag, each an instance of the fragment class named in that bundle. The filter popup and the sort
 * switch store their choices in public fields on the activity, then ask every fragment that
 * implements FilterRefreshListener to refresh. Callers build the bundle with buildBundle and
 * launch with startWithBundle or startWithRightText. Fragments exist only after the tag request
 * succeeds, so the forwarding methods do nothing before then.
 */
package com.lorvivik.mwzs.ui.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.GameFilterTagEntity
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.ui.game.FilterRefreshListener
import com.lorvivik.mwzs.ui.home.mod.CateFilterPopup
import com.lorvivik.mwzs.ui.user.yy.MyYYGameListActivity
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.TabLayoutUtils as MagicIndicatorHelper
import kotlinx.android.synthetic.main.activity_game_tag_filter.*

/**
 * 分类标签筛选
 */
class GameTagFilterActivity : BaseActivity() {

    companion object {

        const val TAB_TYPE_ZERO ="0"
        const val TAB_TYPE_ONE ="1"
        const val TAB_TYPE_ONE_B ="1"
        const val TAB_TYPE_ONE_C ="1"
        const val TAB_TYPE_TWO ="2"
        const val TAB_TYPE_TWO_B="2"
        const val TAB_TYPE_TWO_C="2"
        const val TAB_TYPE_TWO_FOUR="2,4"
        const val TAB_TYPE_THREE ="3"
        const val TAB_TYPE_THREE_B ="3"
        const val TAB_TYPE_FOUR ="4"
        const val TAB_TYPE_FIVE="5"
        const val TAB_TYPE_SIX ="6"
        const val TAB_TYPE_SEVEN ="7"
        const val TAB_TYPE_NINE ="9"
        const val TAB_TYPE_EIGHT = "8"




        /**
         * keyTagId, keyGameType and keyPositionType are public because createFragment also uses
         * them as the argument keys of each child fragment.
         */
        const val keyTagId = "key_tag_id"
        private const val keyBundle = "key_bundle"
        private const val keyTitle = "key_title"
        private const val keyRightText = "key_right_text"
        private const val keyFragmentName = "key_fragment_name"
        const val keyGameType = "key_game_type"
        const val keyPositionType = "key_position_type"
        private const val keyTargetId = "key_target_id"
        private const val showVersionTypeKey = "show_version_type"
        private const val showNetTypeKey = "show_net_type"
        private const val showStateTypeKey = "show_state_type"
        private const val showSizeTypeKey = "show_size_type"

        /**
         * The whole bundle travels as one extra under keyBundle, and every lazy argument below
         * reads from it.
         */
        fun startWithBundle(context: Context, bundle: android.os.Bundle) {

            val mIntent = Intent(context, GameTagFilterActivity::class.java)
            mIntent.putExtra(keyBundle, bundle)
            context.startActivity(mIntent)
        }

        /**
         * When a caller passes only the required values, every show flag is true, isDiscount is
         * "0" and targetId is empty.
         */
        fun buildBundle(fragmentName: String, gameType: String, positionType: String,
                        title: String, umId: String, isDiscount: String = "0",
                        showNet: Boolean = true, showVersion: Boolean = true, showState: Boolean = true,
                        showSize: Boolean = true,targetId: String = ""): android.os.Bundle {
            return android.os.Bundle().apply {
                putString(keyFragmentName, fragmentName)
                putString(keyTitle, title)
                putString(keyGameType, gameType)
                putString(keyPositionType, positionType)
                putString("key_is_discount", isDiscount)
                putBoolean(showNetTypeKey, showNet)
                putBoolean(showVersionTypeKey, showVersion)
                putBoolean(showStateTypeKey, showState)
                putBoolean(showSizeTypeKey, showSize)
                putString(keyTargetId, targetId)
            }
        }

        /**
         * The extra right text makes initView show tv_right, and in handleRightText only the text
         * "我的预约" has a click action.
         */
        fun startWithRightText(context: Context, rightText: String, bundle: android.os.Bundle) {
            val mIntent = Intent(context, GameTagFilterActivity::class.java)
            mIntent.putExtra(keyRightText, rightText)
            mIntent.putExtra(keyBundle, bundle)
            context.startActivity(mIntent)
        }

    }


    // This is null when the intent has no keyBundle extra, so the string arguments fall back to
    // empty strings.
    private val bundleArgs by lazy { intent?.getBundleExtra(keyBundle) }


    private val fragmentNameArg by lazy {
        bundleArgs?.getString(keyFragmentName).orEmpty()
    }


    private val isDiscount by lazy {
        bundleArgs?.getString("key_is_discount") ?: "0"
    }

    val targetIdArg by lazy { bundleArgs?.getString(keyTargetId).orEmpty() }

    private val gameTypeArg by lazy { bundleArgs?.getString(keyGameType).orEmpty() }

    // This is assigned only in the success branch of loadData, and every reader checks
    // isInitialized first.
    private lateinit var baseFragments: ArrayList<Fragment>

    // 筛选器参数
    var versionType = 0
    var showVersion = true


    var filterMode = 0


    var sizeType = 0
    var showSize = true


    var netType = 0
    var showNet = true


    var stateType = 0
    var showState = true

    // "2" matches the unchecked state of svSort, and the click listener switches it to "1" while
    // the switch is checked.
    var sortType: String = "2"

    // This is passed unchanged as the last argument of CateFilterPopup.
    val defaultType = -1

    override fun getLayoutId(): Int {
        return R.layout.activity_game_tag_filter
    }

    override fun getStateView(): SimpleMultiStateView? {
        return stateView
    }


    override fun initView() {
        // 标题
        if (bundleArgs?.getString(keyTitle) != null) {
            tv_center_title.text = bundleArgs?.getString(keyTitle)
        }
        // 右边标题
        if (intent.hasExtra(keyRightText)) {
            val str = intent.getStringExtra(keyRightText).orEmpty()
            tv_right.setVisible()
            tv_right.text = str

            tv_right.setOnClickListener {
                handleRightText(str)
            }
        }

        iv_left.setOnClickListener {
            finish()
        }

        // 筛选
        tv_filter.setOnClickListener {
            showFilterPopup()
        }

        // 排序方式 svSort
        svSort.setOnClickCheckedListener {
            sortType = if (svSort.isChecked) "1" else "2"
            // Changing the sort refreshes the fragments straight away, with no popup in between.
            notifyFragments()
        }


    }

    private fun handleRightText(rightName: String) {
        when (rightName) {
            "我的预约" -> {
                MyYYGameListActivity.start(this)
            }
        }
    }


    // The show flags are read again on each open, and the current filter values go into the popup.
    // tv_filter stays blue until the dismiss listener calls resetFilterStyle.
    private fun showFilterPopup() {
        readShowFlags()
        tv_filter.setTextColor(ContextCompat.getColor(mActivity, R.color.common_blue))
        tv_filter.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat
            .getDrawable(mActivity, R.drawable.ic_cate_filter_blue), null)

        val filterPopup = CateFilterPopup(
            mActivity,
            netType,
            filterMode,
            sizeType,
            versionType,
            stateType,
            showVersion,
            showNet,
            showSize,
            showState,
            defaultType
        )
        // The popup takes and reports net, language (the filter mode here), size, version and
        // state in its own order: net, version, language, size, state for the listener.
        filterPopup.setOnFilterChangedListener { net, version, mode, size, state ->
            versionType = version
            filterMode = mode

            sizeType = size
            netType = net

            stateType = state

            // All five values are stored before a single refresh, so fragments never see a partly
            // updated filter.
            notifyFragments()
        }

        filterPopup.setOnDismissListener {
            resetFilterStyle()
        }

        filterPopup.showAsDropDown(ll_filter)
    }

    private fun readShowFlags() {
        // Bundle.getBoolean returns false for a missing key, so the true fallback applies only
        // when there is no bundle at all. A bundle without a flag hides that option.
        showVersion = (bundleArgs?.getBoolean(showVersionTypeKey)) ?: true
        showNet = (bundleArgs?.getBoolean(showNetTypeKey)) ?: true
        showState = (bundleArgs?.getBoolean(showStateTypeKey)) ?: true
        showSize = (bundleArgs?.getBoolean(showSizeTypeKey)) ?: true
    }

    private fun resetFilterStyle() {
        tv_filter.setTextColor(ContextCompat.getColor(mActivity, R.color.text_color_option_light))
        tv_filter.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat
            .getDrawable(mActivity, R.drawable.ic_cate_filter_gray), null)
    }

    // The fragment is created by reflection, so fragmentNameArg must name a BaseFragment subclass
    // with a public no-argument constructor. Otherwise Class.forName or newInstance throws, or the
    // cast fails.
    private fun createFragment(id: String): BaseFragment =
        (Class.forName(fragmentNameArg).newInstance() as BaseFragment).run {
            LogUtils.info("活动",this::class.java.name)
            val positionType = bundleArgs?.getString(keyPositionType).orEmpty()
            val isDiscount = bundleArgs?.getString("key_is_discount").orEmpty()
            // Every tab gets the same game type, position type and discount value, and only
            // keyTagId differs. The arguments are set on the new instance before the pager adds
            // it.
            arguments = bundleOf(
                keyGameType to gameTypeArg,
                keyPositionType to positionType,
                keyTagId to id,
                "key_is_discount" to isDiscount
            )
            this
        }


    override fun loadData() {
        hideProgress()

        val positionType = bundleArgs?.getString(keyPositionType)

        // With no position type, nothing is requested, so no tabs or fragments are built.
        if (positionType.isNullOrEmpty()) return

        launch<List<GameFilterTagEntity>> {
            setShowProgress(false)
            onRequest {
                ApiManager.getInstance().gameApi.getGameFilterTag(positionType)
            }
            onSuccess {
                showContentView()

                val tabList = arrayListOf<String>()
                baseFragments = arrayListOf()

                // For example, tags [("12", "RPG"), ("15", "Card")] give the tabs "全部", "RPG",
                // "Card" and the fragments with tag ids "0", "12", "15", in that order.
                tabList.add("全部")
                baseFragments.add(createFragment("0"))
                // With no fragment name, the tags are skipped. Only the "全部" entry stays, built by
                // createFragment("0") on the line above.
                if (fragmentNameArg.isNotEmpty()) {
                    it.forEach { tag ->
                        tabList.add(tag.tag_name)
                        baseFragments.add(createFragment(tag.tag_id))
                    }
                }

                // tabList and baseFragments are filled in the same order, so each tab index
                // matches its fragment index.
                viewPager.adapter = CommonPagerAdapter(supportFragmentManager, baseFragments, tabList)

                // This links the tab indicator to the pager, with the same titles used as labels.
                MagicIndicatorHelper.setupBoldIndicatorDefault(mActivity, tabLayout, viewPager, tabList)
            }
        }
    }

    private fun notifyFragments() {
        // A filter or sort change made before the tags load is kept in the fields but refreshes
        // nothing.
        if (!::baseFragments.isInitialized) return
        baseFragments.forEach {
            if (it is FilterRefreshListener) {
                it.refreshFilterResult()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it is in place before the layout is
        // inflated.
        this.setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each result is passed to every fragment, so a fragment has to check the request code
        // itself.
        if (!::baseFragments.isInitialized) return
        baseFragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results are passed to all fragments in the same way, and only after the tabs
        // exist.
        if (!::baseFragments.isInitialized) return
        baseFragments.forEach {
            it.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

}
