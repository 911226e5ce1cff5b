/*
 * Binds the real-name verification dialog: a clickable prompt that opens customer service through
 * ReviewLinkSpan, a link to a post detail page, close and cancel icons that only dismiss, and a
 * submit button. Submit trims the name and card-id fields and hands them to
 * DialogUtils.submitRealName, together with the dialog, isEdit and onSubmit. Beyond its three
 * constructor values, the binder keeps no state.
 */
package com.lorvivik.mwzs.utils

import android.content.DialogInterface
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.game.detail.topic.detail.PostDetailActivity

internal class ReviewDialogBinder(
    private val activity: BaseActivity,
    private val isEdit: String,
    private val onSubmit: () -> Unit
) :
    Function2<DialogInterface, View, Unit> {

    override fun invoke(dialogInterface: DialogInterface, view: View) = bindReviewDialog(dialogInterface, view)

    private fun bindReviewDialog(dialogInterface: DialogInterface, view: View) {
        val tvRengong: TextView = view.findViewById(R.id.tv_rengong)
        val tvInfoMore: TextView = view.findViewById(R.id.tv_info_more)
        val tvSubmit: TextView = view.findViewById(R.id.tv_submit)
        val nameInput: EditText = view.findViewById(R.id.et_name)
        val cardIdInput: EditText = view.findViewById(R.id.et_card_id)
        val ivClose: ImageView = view.findViewById(R.id.iv_close)
        val ivCancel: ImageView = view.findViewById(R.id.iv_cancel)

        // Without a LinkMovementMethod, the ClickableSpan attached below would be drawn but would
        // ignore taps.
        tvRengong.movementMethod = LinkMovementMethod.getInstance()
        tvRengong.text = SpanUtils.with("若您提交的真实身份信息未通过认证，可转交")
            .append("人工审核").setForegroundColor(getColorRes(R.color.common_blue))
            .setBold().setClickSpan(ReviewLinkSpan(activity))
            .create()
        tvInfoMore.setOnClickListener { onDetailClick(activity, it) }
        // The dialog is not dismissed here; it is passed on to submitRealName with the field
        // values read at click time, not at bind time.
        tvSubmit.setOnClickListener {
            onSubmitClick(
                activity,
                dialogInterface,
                nameInput,
                cardIdInput,
                isEdit,
                onSubmit,
                it
            )
        }
        // The close and cancel icons behave the same way: both only dismiss the dialog.
        ivClose.setOnClickListener { onCloseClick(dialogInterface, it) }
        ivCancel.setOnClickListener { onCancelClick(dialogInterface, it) }
    }

    companion object {
        private fun onCancelClick(dialogInterface: DialogInterface, it: View) {
            dialogInterface.dismiss()
        }

        private fun onDetailClick(activity: BaseActivity, it: View) {
            // Opens PostDetailActivity with a fixed id string and leaves the dialog open behind
            // it.
            PostDetailActivity.start(activity, "8542")
        }

        private fun onSubmitClick(
            activity: BaseActivity,
            dialogInterface: DialogInterface,
            nameInput: EditText,
            cardIdInput: EditText,
            isEdit: String,
            onSubmit: () -> Unit,
            it: View
        ) {
            // Trimming turns input made only of spaces into an empty string, so "  " arrives as
            // "".
            DialogUtils.submitRealName(
                activity,
                dialogInterface,
                nameInput.text.toString().trim(),
                cardIdInput.text.toString().trim(),
                isEdit,
                onSubmit
            )
        }

        private fun onCloseClick(dialogInterface: DialogInterface, it: View) {
            dialogInterface.dismiss()
        }
    }
}
