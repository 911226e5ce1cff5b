/*
 * Shows another member's played-game list by reusing the played-game list fragment with a member
 * id and a text header. The subclass supplies the id to requestPage, adds the header in
 * createAdapter, and rewrites the header label with the count whenever the parent reports a total
 * or a changed played list.
 */
package com.lorvivik.mwzs.ui.mine.home

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ext.argument as bindArguments
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import io.reactivex.Observable

/**
 * Description: 玩过的游戏记录列表
 */
class MyHomePlayedGameListFragment :
    com.lorvivik.mwzs.ui.mine.played.PlayedGameListFragment() {

    companion object {
        /**
         * 新建一个实例
         *
         * @param memberId 会员id
         */
        fun newInstance(memberId: String) = MyHomePlayedGameListFragment().apply {
            // Set right after construction, before the fragment is attached, so the value is bound
            // into its arguments.
            this.mMemberId = memberId
        }
    }

    /**
     * 会员id
     */
    private var mMemberId: String by bindArguments()

    /**
     * 头部TextView
     */
    private val headerTextView: TextView by lazy {
        // Built in code with mActivity, so it must be first touched after the fragment is
        // attached.
        TextView(mActivity).apply {
            textSize = 14f
            text = "玩过的游戏记录"
            setBackgroundColor(getColorRes(R.color.common_bg))
            setTextColor(
                ContextCompat.getColor(
                    mActivity, R.color.color_929292
                )
            )
            setPadding(dp2pxWithoutContext(14f), dp2pxWithoutContext(12f), dp2pxWithoutContext(14f), dp2pxWithoutContext(12f))
        }
    }

    override val isTopGravity: Boolean get() {
        return true
    }

    /**
     * The parent's handling runs first, then the header label is replaced with the reported count.
     */
    override fun onErrorCode(count: Int) {
        super.onErrorCode(count)
        headerTextView.text = "" + count + ")"
    }

    override fun createAdapter(): BaseSingleItemAdapter<GameItemEntity> {
        return super.createAdapter().apply {
            addHeaderView(headerTextView)
        }
    }

    /**
     * playedCount comes from the parent. When it reaches 0, the loading dialog is dismissed here.
     */
    override fun onPlayedListChanged() {
        headerTextView.text = "" + playedCount + ")"
        if (playedCount == 0) {
            dismissLoadingDialog()
        }
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameItemEntity>>> {
        return ApiManager.getInstance().authService.getPlayedGameList(mMemberId, page)
    }

    /**
     * Returning true lets the parent show its empty state when this member has no played games.
     */
    override fun shouldShowEmptyState(): Boolean {
        return true
    }
}
