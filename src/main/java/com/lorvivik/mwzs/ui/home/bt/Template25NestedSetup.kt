/*
 * Fills a nested comment list for one home section. Each call builds a fresh comment adapter from
 * the section's al_comment_list, diffed by GameCmtDiffCallback, and attaches it to the given
 * RecyclerView. Taps on child views inside a comment are routed by view id to the comment detail,
 * the commenter's home page or the game detail screen. Each route looks up the comment by its
 * position in the same al_comment_list the adapter was filled from.
 */
package com.lorvivik.mwzs.ui.home.bt

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.StatisticReporter
import com.lorvivik.mwzs.entity.FragEntity
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.detail.cmt.detail.GameCmtDetailActivity
import com.lorvivik.mwzs.ui.home.recommend.MainHomeRecommendAdapter
import com.lorvivik.mwzs.ui.mine.home.other.OtherHomeActivity

/**
 * Setup helper for Template25 nested RecyclerView.
 */
internal class Template25NestedSetup(
    private val entity: FragEntity,
    private val adapter: MainHomeBTAdapter
) : (RecyclerView) -> Unit {

    /**
     * Lets the helper be passed wherever a (RecyclerView) -> Unit is expected; it only forwards to
     * setupNestedRecycler.
     */
    override fun invoke(recyclerView: RecyclerView) {
        setupNestedRecycler(recyclerView)
    }

    private fun onCommentChildClick(
        adapter: MainHomeBTAdapter,
        entity: FragEntity,
        baseAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Rating, first-reply and more-replies views open the comment by comment_id, and avatar
        // and nickname views open the author's page by member_id. The content block also reports
        // the section and records the visit before opening the game. Any other view id does
        // nothing.
        when (view.id) {
            R.id.ratingBarBg, R.id.ratingBar, R.id.tv_reply_0, R.id.llMoreReply -> {
                GameCmtDetailActivity.start3(adapter.context, entity.al_comment_list?.get(position)?.comment_id.toString())
            }
            R.id.ivAvatarCmt, R.id.ivAvatar, R.id.iv_head_portrait, R.id.tv_nickname -> {
                OtherHomeActivity.start(adapter.context, entity.al_comment_list?.get(position)?.member_id.toString())
            }
            R.id.clContent -> {
                StatisticReporter.reportFragment(adapter.context, entity.frag_type, entity.id)
                adapter.recordVisit(entity.id, entity.show_name)
                GameDetailActivity.start2(adapter.context, entity.al_comment_list?.get(position)?.game_id.toString())
            }
        }
    }

    fun setupNestedRecycler(recyclerView: RecyclerView) {
        val cAdapter = MainHomeRecommendAdapter.Template25Adapter()
        cAdapter.setNewDiffData(GameCmtDiffCallback(entity.al_comment_list))
        cAdapter.setOnItemChildClickListener { adpter, view, position ->
            onCommentChildClick(adapter, entity, adpter, view, position)
        }
        recyclerView.adapter = cAdapter
    }
}
