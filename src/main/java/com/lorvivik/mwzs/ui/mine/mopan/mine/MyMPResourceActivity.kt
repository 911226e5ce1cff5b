/*
 * Shows the user's own resources in five tabs, one ResourceListFragment per review status, with a
 * title button that switches edit mode on and off. Each toggle writes the new mode to the shared
 * ResourceListFragment.needRefresh flag and then posts MY_MP_CLICK_EDIT_EVENT. Every onResume
 * quietly refetches the current resource activity. The add button first passes an anti-addiction
 * check, then fetches the maximum size and saves it to GameConstants. After that it opens the add
 * screen and passes the activity as an extra if one has loaded.
 */
package com.lorvivik.mwzs.ui.mine.mopan.mine

import android.content.Intent
import android.view.View
import com.lihang.ShadowLayout
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.common.AntiAddictionManager
import com.lorvivik.mwzs.common.constant.GameConstants
import com.lorvivik.mwzs.entity.ResourceActivityEntity
import com.lorvivik.mwzs.entity.ResourceMaxSizeEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.ui.mine.mopan.add.MPResourceAddActivity
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.TabLayoutUtils as MagicIndicatorHelper
import kotlinx.android.synthetic.main.activity_common_tab_larger_divider.*

/**
 * 我的资源
 */
class MyMPResourceActivity: BaseActivity() {

    // Starts false, which matches the initial "编辑" label, and is changed only by the title button.
    private var editMode = false
    // Holds the last successful loadActivity result. It stays null until the first success, and a
    // failed refresh keeps the previous value.
    private var activityEntity: ResourceActivityEntity? = null
    override val contentLayoutEnabled = true

    override fun getLayoutId(): Int {
        return R.layout.activity_common_tab_larger_divider
    }

    override fun initView() {
        setTitleText("我的资源")
        setRightTitle("编辑") {
            editMode = !editMode
            setRightTitle(if (editMode) "完成" else "编辑")
            // needRefresh is true while editing and false after "完成" is pressed, so it always
            // matches the mode.
            ResourceListFragment.needRefresh = editMode
            // The shared edit mode is updated before MY_MP_CLICK_EDIT_EVENT is posted, so anything
            // handling the event reads the new value.
            EventBusUtils.postEvent(Event<Any>(Event.MY_MP_CLICK_EDIT_EVENT))
        }
        // The fragment at index n pairs with the nth tab label below, so index 0 is "全部" and index
        // 4 is "已下架". Both lists must keep the same order and length.
        val viewPagerAdapter =  CommonPagerAdapter(supportFragmentManager, listOf(
                ResourceListFragment.newInstance(0),
                ResourceListFragment.newInstance(1),
                ResourceListFragment.newInstance(2),
                ResourceListFragment.newInstance(3),
                ResourceListFragment.newInstance(4)
        ))
        view_pager.adapter = viewPagerAdapter

        MagicIndicatorHelper.setupCharSeqIndicatorFull(mActivity, indicator, view_pager,
                listOf("全部", "已通过", "待审核", "未通过", "已下架"), 16f, resources.getDimension(R.dimen.sp_15))

        //添加按钮
        val fabButton = findViewById<ShadowLayout>(R.id.fab)
        fabButton.setOnClickListener {
            onFabClick(it)
        }
    }

    // Refetching on every resume, including on return from the add screen, keeps the activity sent
    // to the next add screen up to date.
    override fun onResume() {
        super.onResume()
        loadActivity()
    }

    //加载活动的信息
    private fun loadActivity() {
        launch<ResourceActivityEntity> {
            // Loading is turned off so that this background refresh on each resume shows no
            // loading indicator.
            setLoadingEnabled(false)
            onSuccess {
                activityEntity = it
            }
            request {
                ApiClient.getInstance().activityService.getResourceActivity()
            }
        }
    }

    private fun onFabClick(view: View) {
        // When the check returns true, the tap is ignored and no request is made.
        if (AntiAddictionManager.checkAntiAddicted(3)) {
            return
        }
        loadMaxSize()

    }

    private fun loadMaxSize() {
        launch<ResourceMaxSizeEntity> {
            onSuccess {
                // The size is saved before the add screen starts, so that screen can already read
                // it.
                GameConstants.setMaxCacheSize(it.max_size)
                val intent = Intent(this@MyMPResourceActivity, MPResourceAddActivity::class.java)
                // The extra is added only when both the loaded entity and its activity are
                // non-null. A tap before loadActivity succeeds opens the add screen without
                // "activity".
                activityEntity?.let { activity ->
                    activity.activity?.let {
                        intent.putExtra("activity", it)
                    }
                }
                startActivity(intent)
            }
            request { ApiClient.getInstance().activityService.getMaxSize(1) }
        }
    }
}
