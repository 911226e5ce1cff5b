/*
 * Shows a dialog where the user ticks one or more of eight fixed complaint reasons in a two-column
 * grid and types a description, then hands both to a ReportListener. Each checkbox toggle adds or
 * removes that reason's integer id in mReasonSet, the only state the adapter and the OK button
 * share. OK checks the set first, then the trimmed text, joins the ids into a comma list, reports
 * and dismisses. A caller may pass a preselected id, and setListener returns the dialog so it can
 * be chained onto construction.
 */
package com.lorvivik.mwzs.ui.game.detail

import android.content.Context
import android.widget.CheckBox

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.ext.getDrawableRes as getDrawableResWithDefaults
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.dialog.BaseDialog
import kotlinx.android.synthetic.main.dialog_game_feedback.*

/**
 * ================================================
 * 描    述：游戏详情 反馈对话框（报错）
 * ================================================
 */
class FeedbackDialog(context: Context, private val mPreselected: Int? = null) : BaseDialog(
    context) {
    // Null until setListener is called; if still null when OK passes validation, nothing is
    // reported but the dialog still dismisses.
    private var mListener: ReportListener? = null
    // Ids of the ticked reasons; as a set, ticking the same reason twice keeps one entry and
    // removing an absent id does nothing.
    private val mReasonSet: MutableSet<Int> by lazy { hashSetOf<Int>() }

    // Returns this so the call can be chained onto the constructor.
    fun setListener(listener: ReportListener): FeedbackDialog {
        mListener = listener
        return this
    }

    override fun getLayoutId() = R.layout.dialog_game_feedback

    override val mDefaultWidth = 0.8f

    override fun initView() {
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
        recyclerView.adapter = ReasonAdapter()

        tv_cancel.setOnClickListener { dismiss() }
        tv_ok.setTextColor(ContextCompat.getColor(context, R.color.common_blue))
        tv_ok.setOnClickListener {
            // The reason check runs first, so with nothing ticked the user hears about reasons
            // even if the text is empty too.
            if (mReasonSet.size <= 0) {
                showToast("请选择投诉反馈的原因")
                return@setOnClickListener
            }
            // Trimmed, so input of only spaces counts as empty.
            val content = et_content.text.toString().trim()
            if (content.isEmpty()) {
                "请输入内容描述".showMessage()
                return@setOnClickListener
            }
            // The set prints as e.g. "[2, 6]"; stripping brackets and spaces yields "2,6", in the
            // set's iteration order.
            mListener?.onReport(
                    mReasonSet.toString().replace("[", "").replace("]", "").replace(" ", ""), content)
            dismiss()
        }

        // The id goes straight into the set, so a preselected reason lets OK pass the reason check
        // without any tap.
        mPreselected?.run {
            mReasonSet.add(this)
        }
    }

    override fun onStart() {
        super.onStart()
        // A tap outside closes the dialog like Cancel, with nothing reported.
        setCanceledOnTouchOutside(true)
    }

    // Binds each label to a checkbox and turns its tick changes into ids in mReasonSet.
    private inner class ReasonAdapter : BaseSingleItemAdapter<String>(
            R.layout.item_game_dialog_feedback,
            arrayOf(
                    "截图描述错误",
                    "游戏无法下载",
                    "游戏无法安装",
                    "数据包安装失败",
                    "色情暴力内容",
                    "版本太旧",
                    "存在恶意扣费",
                    "游戏内报毒")) {
        override fun convert(helper: BaseViewHolder, item: String) {
            val cb_debug_menu = helper.getView<CheckBox>(com.lihang.R.id.checkbox)
            cb_debug_menu.text = item

            cb_debug_menu.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.selector_dialog_report_cb.getDrawableResWithDefaults(),
                    null, null, null)
            // Only the OLD_VERSION preselection is shown as ticked; it is set before this bind
            // attaches its change listener, and initView has already put the id in the set.
            mPreselected?.run {
                if (this == OLD_VERSION && item == "版本太旧") {
                    cb_debug_menu.isChecked = true
                }
            }

            // Labels must match the array entries exactly; a label with no branch changes nothing.
            cb_debug_menu.setOnCheckedChangeListener { _, isChecked ->
                when (item) {
                    "截图描述错误" -> {
                        if (isChecked) {
                            mReasonSet.add(SCREENSHOT_ERROR)
                        } else {
                            mReasonSet.remove(SCREENSHOT_ERROR)
                        }
                    }
                    "游戏无法下载" -> {
                        if (isChecked) {
                            mReasonSet.add(GAME_DOWNLOAD_FAIL)
                        } else {
                            mReasonSet.remove(GAME_DOWNLOAD_FAIL)
                        }
                    }
                    "游戏无法安装" -> {
                        if (isChecked) {
                            mReasonSet.add(GAME_INSTALL_FAIL)
                        } else {
                            mReasonSet.remove(GAME_INSTALL_FAIL)
                        }
                    }
                    "数据包安装失败" -> {
                        if (isChecked) {
                            mReasonSet.add(PACKAGE_INSTALL_FAIL)
                        } else {
                            mReasonSet.remove(PACKAGE_INSTALL_FAIL)
                        }
                    }
                    "色情暴力内容" -> {
                        if (isChecked) {
                            mReasonSet.add(ADULT_CONTENT)
                        } else {
                            mReasonSet.remove(ADULT_CONTENT)
                        }
                    }
                    "版本太旧" -> {
                        if (isChecked) {
                            mReasonSet.add(OLD_VERSION)
                        } else {
                            mReasonSet.remove(OLD_VERSION)
                        }
                    }
                    "存在恶意扣费" -> {
                        if (isChecked) {
                            mReasonSet.add(MALICIOUS_CHARGE)
                        } else {
                            mReasonSet.remove(MALICIOUS_CHARGE)
                        }
                    }
                    "游戏内报毒" -> {
                        if (isChecked) {
                            mReasonSet.add(GAME_VIRUS)
                        } else {
                            mReasonSet.remove(GAME_VIRUS)
                        }
                    }
                }
            }
        }
    }

    // Receives the comma-joined reason ids and the trimmed description.
    interface ReportListener {
        fun onReport(reason: String, content: String)
    }

    companion object {
        //1、截图描述错误 2、游戏无法下载 3、游戏无法安装
        //4、数据包安装失败 5、色情暴力内容 6、版本太旧
        //7、存在恶意扣费 8、游戏内报毒
        private const val SCREENSHOT_ERROR = 1
        private const val GAME_DOWNLOAD_FAIL = 2
        private const val GAME_INSTALL_FAIL = 3
        private const val PACKAGE_INSTALL_FAIL = 4
        private const val ADULT_CONTENT = 5
        /**
         * Public, unlike the other ids, so callers can pass it as the preselected reason.
         */
        const val OLD_VERSION = 6
        private const val MALICIOUS_CHARGE = 7
        private const val GAME_VIRUS = 8
    }
}
