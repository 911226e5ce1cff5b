/*
 * Help-list entry that opens a detail screen for target_id: type "1" opens a help question and
 * type "2" opens a forum post.
 */
package com.lorvivik.mwzs.entity

import android.content.Context
import com.lorvivik.mwzs.ui.game.detail.topic.detail.PostDetailActivity
import com.lorvivik.mwzs.ui.user.feedback.QuestionDetailActivity

/**
 * 游戏安装帮助 条目
 */
data class GameInstallHelpItem(
    val title: String?,
    val type: String?, // 类型 1=帮助 2=帖子
    val target_id: String
) : BaseEntity() {

    private val isHelp
        get() = type == "1"

    private val isPost
        get() = type == "2"

    /**
     * 跳转帮助或帖子详情
     *
     * @param context
     */
    fun launchDetail(context: Context) {
        // Any other type, including null, does nothing.
        when {
            isHelp -> {
                QuestionDetailActivity.start(
                    context,
                    target_id,
                    showClose = true
                )
            }
            isPost -> {
                PostDetailActivity.start(context, target_id)
            }
        }
    }


}
