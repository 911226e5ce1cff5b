/*
 * Shows a paged list of rewards for one resource passed in the launching Intent, with a header
 * total and a button that opens the reward dialog. The base list activity calls requestPage for
 * each page and hands the results to the adapter, and setData shows the bottom bar once the first
 * page is set. When an event-bus reward event for the same rid arrives, the stored total grows,
 * the header text is rewritten, the list reloads and the member's setReward is called. Launch
 * through start, because mpEntity is read lazily from the "mpEntity" extra.
 */
package com.lorvivik.mwzs.ui.mine.mopan.detail.info

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.MPEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.setImageUrl
import com.lorvivik.mwzs.ext.setVisible as visible
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListActivity
import io.reactivex.Observable

class MpRewordListActivity : BaseListActivity<MPEntity.Reword>() {

    private val rewardEnabled: Boolean = true

    /**
     * Read on first access from the extra that start puts; the unchecked cast throws if the extra
     * is missing or of another type.
     */
    private val mpEntity by lazy { intent.getSerializableExtra("mpEntity") as MPEntity }

    override fun getLayoutId(): Int = R.layout.activity_mp_reword_record

    override fun initView() {
        super.initView()

        setTitle("打赏记录")
        findViewById<View>(R.id.div_title).visible()
        findViewById<RTextView>(R.id.tv_reward).setOnClickListener { onRewardClick() }
        findViewById<TextView>(R.id.tv_total_reword).text = "共收到打赏总魔豆：${mpEntity.reward_info.total_amounts}"
    }

    override fun isRefreshEnabled() = rewardEnabled

    override fun createAdapter(): BaseQuickAdapter<MPEntity.Reword, BaseViewHolder> = object : BaseSingleItemAdapter<MPEntity.Reword>(R.layout.item_mp_reword_record) {

        // Binds one reward row; amounts is turned into text because setText with an Int is taken
        // as a string resource id.
        override fun convert(helper: BaseViewHolder, item: MPEntity.Reword) {

            helper.setImageUrl(R.id.iv_icon, item.head_portrait)
                .setText(R.id.tv_name, item.nickname)
                .setText(R.id.tv_time, item.create_time)
                .setText(R.id.tv_content, item.reason)
                .setText(R.id.tv_reword, item.amounts.toString())
        }
    }

    /**
     * The page number comes from the base list class, and only rewards for this resource's rid are
     * requested.
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<MPEntity.Reword>>> = ApiClient.instance.searchService.getMpRewardList(page, mpEntity.rid)

    override fun onEventBus(event: Event<Any>) {
        if (event.isRewordMpResource) {
            val it = event.eventData as MPEntity.Reword
            // Events for other resources are ignored, so their rewards never change this total.
            if (it.rid != mpEntity.rid) return
            // For example, a total of 100 plus a reward of 20 gives 120, shown at once while
            // onRefresh reloads the rows.
            mpEntity.reward_info.total_amounts += it.amounts
            findViewById<TextView>(R.id.tv_total_reword).text = "共收到打赏总魔豆：${mpEntity.reward_info.total_amounts}"
            onRefresh()
            mpEntity.member.setReward()
        }
    }

    private fun onRewardClick() {
        MPDetailRewardDialog.newInstance(mpEntity).show(supportFragmentManager)
    }

    override fun setData(firstPageData: List<MPEntity.Reword>) {
        super.setData(firstPageData)

        // The bottom bar stays hidden until first-page data has been set.
        findViewById<LinearLayout>(R.id.ll_bottom).visible()
    }

    companion object {
        /**
         * Puts the entity into the Intent under the same key that mpEntity reads.
         */
        fun start(context: Context, mpEntity: MPEntity) {
            val starter = Intent(context, MpRewordListActivity::class.java)
                    .putExtra("mpEntity", mpEntity)
            context.startActivity(starter)
        }
    }
}
