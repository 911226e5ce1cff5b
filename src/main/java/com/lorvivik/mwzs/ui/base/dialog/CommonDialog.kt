package com.lorvivik.mwzs.ui.base.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import com.lorvivik.mwzs.R
import kotlinx.android.synthetic.main.dialog_common.*

class CommonDialog private constructor(context: Context, val builder: Builder) : BaseDialog(context) {

    override fun getLayoutId(): Int {
        return R.layout.dialog_common
    }

    override fun initView() {
        tv_content.text = builder.msg
        tv_title.text = builder.title
        (tv_ok).text = builder.okMsg
        (tv_ok).setOnClickListener {
            // The dialog is dismissed before the click listener runs.
            dismiss()
            (builder.okClickListener)?.onClick(it)
        }
        (tv_cancel).setOnClickListener {
            dismiss()
        }
    }

    // Holds an Activity so the dialog gets an Activity context to show in.
    class Builder(private val activity: Activity) {

        var msg: String? = null

        var title: String = "系统提示"

        var okMsg: String = "确定"

        var okClickListener: View.OnClickListener? = null

        fun setMsg(msg: String): Builder {
            this.msg = msg
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setOKMsg(okMsg: String): Builder {
            this.okMsg = okMsg
            return this
        }

        fun setOKClickListener(l: View.OnClickListener?): Builder {
            okClickListener = l
            return this
        }

        fun show() {
            // Builder values are read later, in initView when the dialog is first created.
            CommonDialog(activity, this).show()
        }

    }
    companion object {
        fun builder(activity: Activity): Builder {
            return Builder(activity)
        }
    }
}
