/*
 * Fills the "more" dialog on the comment detail page. It decides which actions are visible from
 * the entity's isMine flag and from AppConfig.initConfigCached, then attaches a click handler to
 * each of the five actions. Every handler dismisses the dialog before acting. The actions are
 * passed to the activity's confirm dialogs or to the report screen.
 */
package com.lorvivik.mwzs.ui.game.detail.cmt.detail

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.entity.GameCmtEntity
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog
import com.lorvivik.mwzs.ui.game.detail.qu.GameQuOrCmtReportActivity

/**
 * 评论详情，显示更多弹窗，点击 [R.id.tv_cancel] X取消
 * @property activity GameCmtDetailActivity
 */
class CmtMoreDialogInflater(
    private val entity: GameCmtEntity,
    private val activity: GameCmtDetailActivity
) : CustomDialog.OnInflateListener {

    override fun inflate(dialog: DialogInterface, view: View) {
        // Report and delete are exclusive: the author sees only delete, and everyone else sees
        // only report.
        val isMine = entity.isMine
        // 举报
        view.findViewById<TextView>(R.id.tv_report).setVisibleOrGone(!isMine)
        // 自己的，显示删除。不是自己的才显示举报
        view.findViewById<TextView>(R.id.tv_delete).setVisibleOrGone(isMine)


        // Listeners are attached even to hidden views; being gone is what keeps them from being
        // clicked.
        view.findViewById<TextView>(R.id.tv_report).setOnClickListener {
            onReportClick(dialog, activity, entity, it)
        }
        view.findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            onDeleteClick(dialog, activity, entity, it)
        }
        // 后台配置为true时  开放 运营删除权限
        AppConfig.initConfigCached?.run {
            // 可运营删除
            view.findViewById<TextView>(R.id.tv_delete_operator).setVisibleOrGone(canOperatorDelete)
        }
        // When initConfigCached is null, the operator and invisible buttons keep whatever
        // visibility the layout declares, because the run blocks are skipped.
        view.findViewById<TextView>(R.id.tv_delete_operator).setOnClickListener {
            onDeleteOperatorClick(dialog, activity, entity, it)
        }

        // 后台配置为true时  开放 巡查员设置不可见权限
        AppConfig.initConfigCached?.run {
            // 可设置成不可见
            view.findViewById<TextView>(R.id.tv_invisible).setVisibleOrGone(canInspectorSetInvisible)
        }

        // The inspector action only opens a confirmation via showHideCmtDialog; the actual request
        // is made elsewhere.
        view.findViewById<TextView>(R.id.tv_invisible).setOnClickListener {
            onSetInvisibleClick(dialog, activity, entity, it)
        }

        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            onCancelClick(dialog, it)
        }
    }

    /** 删除该评论 */
    private fun onDeleteClick(dialog: DialogInterface, activity: GameCmtDetailActivity, entity: GameCmtEntity, view: View) {
        // Dismissing first keeps this dialog from staying under the confirmation dialog.
        dialog.dismiss()
        activity.showConfirmDeleteDialog(entity)
    }

    /** 运营删除该评论 */
    private fun onDeleteOperatorClick(dialog: DialogInterface, activity: GameCmtDetailActivity, entity: GameCmtEntity, view: View) {
        dialog.dismiss()
        // Operator deletion goes through a separate confirmation dialog from the author's
        // showConfirmDeleteDialog.
        activity.showDeleteCmtDialog(entity)
    }

    /** 设置不可见 */
    private fun onSetInvisibleClick(dialog: DialogInterface, activity: GameCmtDetailActivity, entity: GameCmtEntity, view: View) {
        dialog.dismiss()
        activity.showHideCmtDialog(entity)
    }

    /** 取消 */
    private fun onCancelClick(dialog: DialogInterface, view: View) {
        dialog.dismiss()
    }

    /** 举报该评论 */
    private fun onReportClick(dialog: DialogInterface, activity: GameCmtDetailActivity, entity: GameCmtEntity, view: View) {
        dialog.dismiss()
        // The whole entity is handed to the report screen, which receives it through
        // gameCmtEntity.
        GameQuOrCmtReportActivity.start(
            activity,
            gameCmtEntity = entity
        )
    }

}
