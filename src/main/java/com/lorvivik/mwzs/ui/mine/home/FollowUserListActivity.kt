/*
 * A fragment, despite its class name, that lists the users a member follows, using the same
 * adapter as the fans list. newInstance or buildArgs supply the member id and a divider-title flag
 * through argument-backed properties. The base list fragment then pages through requestPage with
 * list type 1.
 */
package com.lorvivik.mwzs.ui.mine.home

import android.os.Bundle
import androidx.core.os.bundleOf
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.FollowUserEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ext.argument
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListFragment
import io.reactivex.Observable

class FollowUserListActivity : BaseListFragment<FollowUserEntity>() {

    companion object {
        /**
         * Assigns both values through the argument delegates; here showDivTitle defaults to false,
         * while buildArgs defaults it to true.
         */
        fun newInstance(memberId: String, showDivTitle: Boolean = false): FollowUserListActivity {
            return FollowUserListActivity().apply {
                this.mMemberId = memberId
                this.mShowDivTitle = showDivTitle
            }
        }

        /**
         * The bundle keys are spelled exactly like the delegated property names below, so the
         * bundle can be used as the fragment's arguments.
         */
        fun buildArgs(memberId: String, showDivTitle: Boolean = true): Bundle {
            return bundleOf("mMemberId" to memberId,
                    "mShowDivTitle" to showDivTitle)
        }
    }

    private var mMemberId:String by argument()
    private var mShowDivTitle: Boolean by argument()

    /**
     * The host activity must be a BaseActivity or this cast throws.
     */
    override fun createAdapter(): FollowFansAdapter = FollowFansAdapter(getHostActivity() as BaseActivity)

    override fun initView() {
        super.initView()
    }

    // list type 1: users the member follows
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<FollowUserEntity>>> {
        return ApiManager.getInstance().getAuthService().getFollowerList(page,1,mMemberId)
    }

    /**
     * Text shown when the first page comes back with no users.
     */
    override val emptyText: CharSequence get() {
        return "暂无关注的人"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
