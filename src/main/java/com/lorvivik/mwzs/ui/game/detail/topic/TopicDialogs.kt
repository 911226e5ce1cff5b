/*
 * Builds the confirmation dialogs and the long-press menu for topic detail screens, and keeps no
 * state of its own. Most public functions pass a fixed title and warning text to warningV2, which
 * hands them to DialogUtils.showWarningDialog. Comment deletion instead takes the simpler confirm
 * path through ConfirmDialog. In both paths the caller's click lambda is wired to the confirming
 * button. The long-press menu leaves all button wiring to the caller.
 */
package com.lorvivik.mwzs.ui.game.detail.topic

import android.content.DialogInterface
import android.view.Gravity
import android.view.View

import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog
import com.lorvivik.mwzs.utils.DialogUtils

/**
 * 帖子/评论相关的长按菜单与二次确认弹窗集合.
 */
object TopicDialogs {

    /** 评论/回复长按菜单. 由调用方在 inflate 回调里自行绑定各按钮的 onClick. */
    fun showLongClickMenu(
        activity: BaseActivity,
        onInflate: (DialogInterface, View) -> Unit,
    ) {
        // A width ratio of 1f with bottom gravity and the dialog_in_bottom theme shows the menu as
        // a full-width panel at the bottom. onInflate receives both the dialog and the inflated
        // view, so the caller can bind buttons and close the dialog itself.
        CustomDialog.Builder(activity)
            .withLayoutId(R.layout.dialog_post_cmt_long_click)
            .withWidthRatio(1f)
            .withThemeResId(R.style.dialog_in_bottom)
            .withInflateListener { dialog, view -> onInflate(dialog, view) }
            .withGravity(Gravity.BOTTOM)
            .show()
    }

    fun showDeleteCommentConfirm(activity: BaseActivity, click: () -> Unit) {
        // Unlike the topic and comment warnings below, this shows a single message with no title
        // and goes through confirm.
        confirm(activity, message = "确认删除该评论吗？", click = click)
    }

    /** 删除帖子二次确认. */
    fun showDeleteTopicWarning(activity: BaseActivity, click: () -> Unit) {
        // Each warningV2 caller passes the body text as warning and the question as title, which
        // shows the text in two parts.
        warningV2(
            activity = activity,
            warning = "删除后，系统会向用户发送“帖子违规提醒”。可在后台“帖子审核列表”中恢复。",
            title = "确认删除这个帖子吗？",
            click = click,
        )
    }

    /** 删除帖子二次确认, 提示该帖的回复会一同删除. */
    fun showDeleteTopicWithRepliesWarning(activity: BaseActivity, click: () -> Unit) {
        warningV2(
            activity = activity,
            warning = "除后，该帖的回复也会一同删除。",
            title = "确认删除这个帖子吗？",
            click = click,
        )
    }

    /** 将帖子设为不可见二次确认. */
    fun showHideTopicWarning(activity: BaseActivity, click: () -> Unit) {
        warningV2(
            activity = activity,
            warning = "将此贴设为不可见后，内容将不再公开展示，并移交给运营人员确认审核。",
            title = "确认将此贴设为不可见吗？",
            click = click,
        )
    }

    /** 删除帖子底下的评论/回复二次确认. */
    fun showDeleteCommentWarning(activity: BaseActivity, click: () -> Unit) {
        warningV2(
            activity = activity,
            warning = "删除后，系统会向用户发送“社区违规提醒”。可在后台“回帖/回复审核列表”中恢复。",
            title = "确认删除这个评论/回复吗？",
            click = click,
        )
    }

    /** 将评论设为不可见二次确认 (评论/回复共用). */
    fun showHideCommentWarning(activity: BaseActivity, click: () -> Unit) {
        // The title and body here are identical to those in showHideReplyWarning, so both
        // functions show the same dialog.
        warningV2(
            activity = activity,
            warning = "将此评论/回复设为不可见后，内容将不再公开展示，并移交给运营人员确认审核。",
            title = "确认将此评论/回复设为不可见吗？",
            click = click,
        )
    }

    /** 删除游戏评论/回复二次确认. */
    fun showDeleteGameCommentWarning(activity: BaseActivity, click: () -> Unit) {
        // This differs from showDeleteCommentWarning only in the recovery location named in the
        // text.
        warningV2(
            activity = activity,
            warning = "删除后，系统会向用户发送“社区违规提醒”。可在后台“游戏评价-评论管理”中恢复。",
            title = "确认删除这个游戏的评论/回复吗？",
            click = click,
        )
    }

    /** 将评论/回复设为不可见二次确认. */
    fun showHideReplyWarning(activity: BaseActivity, click: () -> Unit) {
        warningV2(
            activity = activity,
            warning = "将此评论/回复设为不可见后，内容将不再公开展示，并移交给运营人员确认审核。",
            title = "确认将此评论/回复设为不可见吗？",
            click = click,
        )
    }

    /**
     * 警告文案和标题分两段的二次确认弹窗, 其余选项取默认值.
     */
    private fun warningV2(
        activity: BaseActivity,
        warning: String,
        title: String,
        click: () -> Unit,
    ) {
        // Wrapping click in a lambda means it is invoked only from the positive button.
        DialogUtils.showWarningDialog(
            activity = activity,
            message = warning,
            title = title,
            onPositiveClick = { click() },
        )
    }

    /**
     * 普通 ConfirmDialog (单行确认). 用于"删除评论"这种最简单的二次确认.
     */
    private fun confirm(
        activity: BaseActivity,
        message: String,
        click: () -> Unit,
    ) {
        // The builder calls setCancelable2 with false. The caller's click runs only through onOk.
        ConfirmDialog.factory
            .builder(activity)
            .message(message)
            .setCancelable2(false)
            .onOk { click() }
            .show()
    }
}
