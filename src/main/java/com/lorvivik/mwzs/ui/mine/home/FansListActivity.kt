/*
 * Shows a paged list of the users who follow a given member. The member id arrives as an intent
 * extra. The base list activity calls requestPage for each page and fills the shared follow/fans
 * adapter with the results. The title and empty-state text are adapted for fans.
 */
package com.lorvivik.mwzs.ui.mine.home

import android.content.Context
import android.content.Intent
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.FollowUserEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListActivity
import io.reactivex.Observable

class FansListActivity : BaseListActivity<FollowUserEntity>() {

    companion object {
        /**
         * Only launch path shown: the id is stored under the "memberId" extra, which the lazy
         * property below reads back.
         */
        fun start(context: Context,memberId:String) {
            context.startActivity(Intent(context, FansListActivity::class.java).putExtra("memberId",memberId))
        }
    }

    /**
     * Read once on first access, so the extra must be present before requestPage or initView runs.
     */
    private val memberId by lazy {
        intent.getStringExtra("memberId")
    }

    private val showDivider = true

    // list type 2: fans of the member
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<FollowUserEntity>>> {
        return ApiManager.getInstance().getAuthService().getFollowerList(page,2,memberId.toString())
    }

    override fun createAdapter(): FollowFansAdapter = FollowFansAdapter(this)

    /**
     * Always returns true because showDivider is a constant val.
     */
    fun isDividerEnabled(): Boolean = showDivider

    override fun initView() {
        super.initView()
        // Compares the member id with the logged-in user's id, so the title reads as the viewer's
        // own fans or someone else's.
        setTitleText(if(memberId == UserManager.getInstance().getUser().id) "我的粉丝" else "TA的粉丝")
    }

    override fun getEmptyText(): CharSequence {
        return "暂无粉丝"
    }

}
