/*
 * Shows a complaint dialog where the user ticks one or more of seven reasons in a two-column grid
 * and may type extra text. Each checkbox toggles a numeric reason code, 1 to 7, in a shared set.
 * The OK button refuses to go on while the set is empty. Otherwise it joins the codes into one
 * string and passes it with the trimmed text to an optional listener before closing. Cancel just
 * closes the dialog, and a touch outside does the same.
 */
package com.lorvivik.mwzs.ui.game.detail

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.REditText
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.dialog.BaseDialog
import com.lorvivik.mwzs.utils.ToastUtils

/**
 * 功能描述: 游戏反馈
 */
class GameFeedbackDialog(
    context: Context
) : BaseDialog(context) {

    override val mDefaultWidth: Float = 0.8f

    override fun getLayoutId(): Int = R.layout.dialog_game_feedback

    override fun onStart() {
        super.onStart()
        // Set on each start so that touching outside the dialog closes it.
        setCanceledOnTouchOutside(true)
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = ReportAdapter()
        }

        findViewById<RTextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }

        findViewById<RTextView>(R.id.tv_ok).setOnClickListener {
            // An empty set shows a toast and returns early, so the dialog stays open and no
            // callback fires.
            if (mSelectSet.size <= 0) {
                ToastUtils.showToast(context, "请选择投诉反馈的原因")
                return@setOnClickListener
            }
            mOnOkClickListener?.apply {
                // The set's own toString is stripped of its brackets, so the codes come out
                // separated by a comma and a space, in the set's iteration order. For example,
                // ticking the second and fourth reasons gives "[2, 4]" and then "2, 4".
                val selectId = mSelectSet.toString().replace("[", "").replace("]", "")
                val content = findViewById<REditText>(R.id.et_content).text.toString()
                okClick(selectId, content.trim())
            }
            // After a non-empty selection the dialog closes even when no listener was set.
            dismiss()
        }
    }

    /**
     * 确认选择
     */
    interface OnOkClickListener {
        fun okClick(selectId: String, content: String)
    }

    private var mOnOkClickListener: OnOkClickListener? = null

    /**
     * Returns the dialog itself so the call can be chained.
     */
    fun setOkListener(l: OnOkClickListener): GameFeedbackDialog {
        mOnOkClickListener = l
        return this
    }

    /**
     * Holds the codes of the currently checked reasons. Because it is a set, checking a reason
     * again cannot add its code twice.
     */
    private val mSelectSet: MutableSet<Int> by lazy {
        HashSet<Int>()
    }

    companion object {
        // 截图描述错误
        private const val TYPE_ERROR_IMG = 1
        // 游戏无法下载
        private const val TYPE_CANT_DOWNLOAD = 2
        // 游戏无法安装
        private const val TYPE_CANT_INSTALL = 3
        // 数据包安装失败
        private const val TYPE_ERROR_DATA_INSTALL = 4
        // 色情暴力内容
        private const val TYPE_VIOLENCE = 5
        // 版本太旧
        private const val TYPE_OLD_VERSION = 6
        // '存在恶意扣费'
        private const val TYPE_DEDUCTION = 7
    }

    inner class ReportAdapter : BaseSingleItemAdapter<String>(R.layout.item_game_dialog_feedback, arrayOf(
            "截图描述错误",
            "游戏无法下载",
            "游戏无法安装",
            "数据包安装失败",
            "色情暴力内容",
            "版本太旧",
            "存在恶意扣费"
    )) {

        override fun convert(helper: BaseViewHolder?, item: String?) {
            helper?.apply {
                setText(R.id.checkbox, item)
                // The reason code is chosen by matching the label text, so each label passed to
                // the adapter must equal one of these branches exactly. A label with no branch
                // toggles nothing.
                getView<CheckBox>(R.id.checkbox).setOnCheckedChangeListener { _, isChecked ->
                    when (item) {
                        "截图描述错误" -> {
                            if (isChecked) mSelectSet.add(TYPE_ERROR_IMG)
                            else mSelectSet.remove(TYPE_ERROR_IMG)
                        }
                        "游戏无法下载" -> {
                            if (isChecked) mSelectSet.add(TYPE_CANT_DOWNLOAD)
                            else mSelectSet.remove(TYPE_CANT_DOWNLOAD)
                        }
                        "游戏无法安装" -> {
                            if (isChecked) mSelectSet.add(TYPE_CANT_INSTALL)
                            else mSelectSet.remove(TYPE_CANT_INSTALL)
                        }
                        "数据包安装失败" -> {
                            if (isChecked) mSelectSet.add(TYPE_ERROR_DATA_INSTALL)
                            else mSelectSet.remove(TYPE_ERROR_DATA_INSTALL)
                        }
                        "色情暴力内容" -> {
                            if (isChecked) mSelectSet.add(TYPE_VIOLENCE)
                            else mSelectSet.remove(TYPE_VIOLENCE)
                        }
                        "版本太旧" -> {
                            if (isChecked) mSelectSet.add(TYPE_OLD_VERSION)
                            else mSelectSet.remove(TYPE_OLD_VERSION)
                        }
                        "存在恶意扣费" -> {
                            if (isChecked) mSelectSet.add(TYPE_DEDUCTION)
                            else mSelectSet.remove(TYPE_DEDUCTION)
                        }
                    }
                }
            }
        }
    }
}
