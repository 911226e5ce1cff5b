package com.lorvivik.mwzs.ui.home.inventory.detail

import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.kyleduo.switchbutton.SwitchButton
import com.ruffian.library.widget.REditText
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.inventory.InventoryCmtEntity
import com.lorvivik.mwzs.ext.addTextWatcher
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.common.showToast as showHintMessage
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog
import com.lorvivik.mwzs.utils.DeviceInfo
import com.lorvivik.mwzs.utils.KeyboardUtils
import com.lorvivik.mwzs.utils.image.PictureSelectHelper as PictureUtils
import io.reactivex.Observable

class InventoryDetailActivity {

    class ReplyDialogBinder(
        private val hint: String,
        private val activity: InventoryDetailActivity,
        private val primaryKey: String?,
        private val fallbackKey: String?,
        private val showSelectImage: Boolean
    ) : CustomDialog.OnInflateListener {
        override fun inflate(dialog: DialogInterface, view: View) {
            view.findViewById<REditText>(R.id.et_content).apply {
                this.hint = this@ReplyDialogBinder.hint
                // Drafts are cached per key, using primaryKey, then fallbackKey, then "cmt:" plus
                // the id. The watcher below writes with the same key, so reopening the dialog
                // restores unsent text.
                val mContent = activity.inventoryCacheMap[
                        primaryKey ?: (fallbackKey ?: "cmt:${activity.getIdOf()}")
                ]
                setText(mContent.orEmpty())
                isFocusable = true
                isFocusableInTouchMode = true
            }
            view.findViewById<TextView>(R.id.tv_reply_model).text = DeviceInfo.model
            // Toggling the switch here also fires its checked listener, so tapping the model label
            // updates setCanReply too.
            view.findViewById<TextView>(R.id.tv_reply_model).setOnClickListener {
                view.findViewById<SwitchButton>(R.id.switch_btn).isChecked =
                    !view.findViewById<SwitchButton>(R.id.switch_btn).isChecked
            }
            view.findViewById<ImageView>(R.id.iv_select_img).setVisibleOrGone(showSelectImage)
            view.findViewById<ImageView>(R.id.iv_select_img).setOnClickListener {
                dialog.dismiss()
                PictureUtils.openMediaPicker(activity.getDetailId(), 9)
                activity.postComment(
                    view.findViewById<REditText>(R.id.et_content).text.toString().trim()
                )
            }

            view.findViewById<REditText>(R.id.et_content).requestFocus()
            // The keyboard opens 100 ms after requestFocus above, once the field already holds
            // focus.
            view.findViewById<REditText>(R.id.et_content).postDelayed({
                KeyboardUtils.showKeyboard(
                    activity.getDetailId(),
                    view.findViewById<REditText>(R.id.et_content)
                )
            }, 100L)

            view.findViewById<REditText>(R.id.et_content).addTextWatcher {
                afterTextChangedListener {
                    activity.inventoryCacheMap[
                            primaryKey ?: (fallbackKey ?: "cmt:${activity.getIdOf()}")
                    ] = it.toString()
                }
            }
            view.findViewById<SwitchButton>(R.id.switch_btn).setOnCheckedChangeListener { _, isChecked ->
                activity.setCanReply(isChecked)
            }
            view.findViewById<RTextView>(R.id.tv_reply).setOnClickListener {
                val content = view.findViewById<REditText>(R.id.et_content).text.toString().trim()
                // Checks run in order on the trimmed text: empty, then over 100 characters, then
                // any "http". The first match shows a toast and the dialog stays open.
                when {
                    content.isEmpty() -> {
                        showToast("请输入回复内容")
                    }
                    content.length > 100 -> {
                        showToast("评论不能超过100个字~")
                    }
                    content.contains("http") -> showToast("含有禁止发布的链接，请修改后发布")
                    else -> {
                        dialog.dismiss()
                        // With a primaryKey this replies to that comment, passing fallbackKey
                        // along. Without one, openTagOf receives the text. also returns the
                        // non-null key, so the elvis branch runs only when primaryKey is null.
                        primaryKey
                            ?.also { activity.replyToComment(content, it, fallbackKey) }
                            ?: activity.openTagOf(content)
                    }
                }
            }
        }
    }

    internal class CommentLikeLauncher(
        private val entity: InventoryCmtEntity,
        private val activity: InventoryDetailActivity,
        private val position: Int
    ) : (BaseActivity.LaunchScope<Any>) -> Unit {
        /**
         * Type 2 targets a comment. It sends 1 to like when not yet liked and 0 to unlike. Local
         * state flips only on success, and then just that row is redrawn.
         */
        override fun invoke(launchScope: BaseActivity.LaunchScope<Any>) {
            launchScope.setShowLoading(false)
            launchScope.onSuccess {
                entity.setLikeReverse()
                showHintMessage(if (entity.isLike) "点赞成功" else "取消点赞")
                activity.getCmtAdapterOf().notifyItemPartChanged(position)
            }
            launchScope.request {
                ApiManager.getInstance().userService.praise(
                    entity.comment_id,
                    2,
                    if (!entity.isLike) 1 else 0
                )
            }
        }
    }

    internal object CommentAdapterFactory : () -> InventoryCmtAdapter {
        override fun invoke(): InventoryCmtAdapter = InventoryCmtAdapter()
    }

    internal class CommentListRequest(
        private val id: String
    ) : () -> Observable<DataResp<Any>> {
        override fun invoke() = ApiManager.getInstance()
            .userService
            .getCommentList(id, "1")
    }

    internal class CommentRemoveSuccess(
        private val activity: InventoryDetailActivity,
        private val position: Int
    ) : () -> Unit {
        /**
         * Runs after the server call succeeds. The count drops by one, and the !! calls throw if
         * the detail entity or its comment_num is null.
         */
        override fun invoke() {
            showHintMessage("设为不可见成功！")
            activity.getCmtAdapterOf().remove(position)
            activity.getDetailEntity()?.comment_num =
                activity.getDetailEntity()?.comment_num?.minus(1)!!
            activity.getHeaderViewOf().findViewById<TextView>(R.id.tv_cmt_number).text =
                "共" + activity.getDetailEntity()?.comment_num + "条评论"
            // At zero or below, the badge turns transparent with no text. Otherwise it is red with
            // the formatted count.
            if (activity.getDetailEntity()?.comment_num!! <= 0) {
                activity.findViewById<RTextView>(R.id.tv_cmt_num).helper.setBackgroundColorNormal(R.color.transparent.getColorRes())
                activity.findViewById<RTextView>(R.id.tv_cmt_num).text = ""
            } else {
                activity.findViewById<RTextView>(R.id.tv_cmt_num).helper.setBackgroundColorNormal(R.color.red.getColorRes())
                activity.findViewById<RTextView>(R.id.tv_cmt_num).text =
                    activity.formatCountOf(activity.getDetailEntity()?.comment_num!!.toInt())
            }
            // Once no comments remain, the header shows the empty layout and stops responding to
            // clicks.
            if (activity.getCmtAdapterOf().data.isEmpty()) {
                activity.getHeaderViewOf().findViewById<TextView>(R.id.tv_state_cmt).setGone()
                activity.getHeaderViewOf().findViewById<TextView>(R.id.tv_state_cmt).text =
                    "暂无评论"
                activity.getHeaderViewOf().setOnClickListener(null)
                activity.getHeaderViewOf().findViewById<LinearLayout>(R.id.ll_empty).setVisible()
            }
        }
    }

    internal class DetailLikeRequest(
        private val activity: InventoryDetailActivity
    ) : () -> Observable<DataResp<Any>> {
        /**
         * Type 1 targets the detail itself. It sends 0 when already liked and 1 otherwise,
         * including when the entity is null.
         */
        override fun invoke(): Observable<DataResp<Any>> {
            return ApiManager.getInstance()
                .userService
                .praise(
                    activity.getDetailEntity()?.id.toString(),
                    1,
                    if (activity.getDetailEntity()?.isLike == true) 0 else 1
                )
        }
    }

    internal class DetailLikeSuccess(
        private val activity: InventoryDetailActivity
    ) : () -> Unit {
        override fun invoke() {
            // The flip comes first so that the message and updateDetailLike reflect the new state.
            activity.getDetailEntity()?.setLikeReverse()
            showHintMessage(if (activity.getDetailEntity()?.isLike == true) "点赞成功" else "取消点赞")
            activity.getDetailEntity()?.let { activity.updateDetailLike(it) }
        }
    }
}
