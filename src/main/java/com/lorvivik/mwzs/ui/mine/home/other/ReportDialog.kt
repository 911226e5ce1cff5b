/*
 * Shows a report dialog for a player's home page: a two-column grid of six checkbox reasons plus a
 * remark field limited to 30 characters. Each checkbox toggle adds or removes its type code in
 * selectedTypes, and the confirm button reads that set. When at least one reason is chosen,
 * confirming joins the codes into a comma-separated string and passes it, with the trimmed remark,
 * to the listener registered through setSubmitListener.
 */
package com.lorvivik.mwzs.ui.mine.home.other

import android.content.Context
import android.text.InputFilter
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.ext.ensureLoggedIn
import com.lorvivik.mwzs.ext.getDrawableRes as getDrawableResWithDefaults
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.dialog.BaseDialog
import kotlinx.android.synthetic.main.dialog_game_feedback.*

/**
 * 玩家主页举报弹框
 */
class ReportDialog(context: Context, private val initialType: Int? = null) : BaseDialog(context) {

    // Fraction handed to BaseDialog through the mDefaultWidth override below.
    private val widthRatio = 0.9f

    // Receives the joined reason codes and the trimmed remark; while it is null, confirming
    // delivers nothing.
    private var submitListener: ((reason: String, remark: String) -> Unit)? = null

    //已选择的原因
    private val selectedTypes by lazy {
        // Holds the TYPE_ codes currently chosen; since it is a set, adding a code that is already
        // present still leaves a single entry.
        hashSetOf<Int>()
    }

    // 适配器
    private val adapter by lazy {
        ReasonAdapter()
    }

    // Returns this dialog so the call can be chained right after construction.
    fun setSubmitListener(listener: (reason: String, remark: String) -> Unit): ReportDialog {
        this.submitListener = listener
        return this
    }

    override val mDefaultWidth = widthRatio

    override fun getLayoutId() = R.layout.dialog_game_feedback

    override fun initView() {
        recyclerView.run {
            layoutManager = GridLayoutManager(context, 2)
            adapter = this@ReportDialog.adapter
        }
        // 按钮点击
        tv_cancel.setOnClickListener { onCancelClick() }
        // 确定按钮颜色
        tv_ok.setTextColor(ContextCompat.getColor(context, R.color.common_blue))
        tv_ok.setOnClickListener { onConfirmClick() }

        // A preset type goes straight into the set, so confirming counts it as a reason even if
        // the user ticks no box.
        initialType?.let {
            selectedTypes.add(it)
        }
        tv_title.text = "我要举报"
        et_content.setMaxEms(30)
        // Appends a 30-character LengthFilter to the filters already on the field rather than
        // replacing them; setMaxEms above only limits the view's width, not the text length.
        et_content.filters = et_content.filters + InputFilter.LengthFilter(30)
        et_content.setHint("请填写其他原因（30字以内）")
    }

    override fun onStart() {
        super.onStart()
        // Lets a tap outside the dialog close it, applied each time the dialog starts.
        setCanceledOnTouchOutside(true)
    }

    // 选择项
    private fun getReasons() = listOf(
        ReportEntity(TYPE_VIOLENCE, "色情政治暴力"),
        ReportEntity(TYPE_ILLEGAL, "违法信息"),
        ReportEntity(TYPE_SPAM, "垃圾广告"),
        ReportEntity(TYPE_FRAUD, "诈骗信息"),
        ReportEntity(TYPE_ATTACK, "人身攻击"),
        ReportEntity(TYPE_OTHER, "其他")
    )

    // 点击事件
    private fun onCancelClick() {
        this.dismiss()
    }

    // 点击事件
    private fun onConfirmClick() {
        // With no reason chosen, the else branch shows a toast and returns early, so the dialog
        // stays open for another try.
        if (selectedTypes.size > 0) {
            // The listener runs only when ensureLoggedIn() returns true; in either case the dialog
            // is dismissed below.
            if (ensureLoggedIn()) {
                // [, ] 和空格替换
                val reason = selectedTypes.toString().replace("[", "").replace("]", "").trim().replace(" ", "")
                val remark = et_content.text.toString().trim()
                submitListener?.invoke(reason, remark)
            }
        } else {
            showToast("请选择举报的原因")
            return
        }
        this.dismiss()
    }

    // 适配器
    private inner class ReasonAdapter : BaseSingleItemAdapter<ReportEntity>(R.layout.item_game_dialog_feedback) {

        init {
            // Fills the adapter with the six fixed reasons once, when it is created lazily on
            // first use in initView.
            setNewData(getReasons())
        }

        override fun convert(helper: BaseViewHolder, item: ReportEntity) {
            // The checkbox id comes from the com.lihang R class, not this app's R.
            val cb = helper.getView<CheckBox>(com.lihang.R.id.checkbox)
            cb.text = item.content
            cb.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.selector_dialog_report_cb.getDrawableResWithDefaults(), null, null, null)
            // 监听
            cb.setOnCheckedChangeListener { _, isChecked ->
                when (item.type) {
                    // Each branch copies the checkbox state into selectedTypes under its own code,
                    // so unticking removes exactly that code and leaves the others.
                    TYPE_VIOLENCE -> {
                        // 色情政治暴力
                        if (isChecked) selectedTypes.add(TYPE_VIOLENCE) else selectedTypes.remove(TYPE_VIOLENCE)
                    }
                    TYPE_ILLEGAL -> {
                        // 违法信息
                        if (isChecked) selectedTypes.add(TYPE_ILLEGAL) else selectedTypes.remove(TYPE_ILLEGAL)
                    }
                    TYPE_SPAM -> {
                        // 垃圾广告
                        if (isChecked) selectedTypes.add(TYPE_SPAM) else selectedTypes.remove(TYPE_SPAM)
                    }
                    TYPE_FRAUD -> {
                        // 诈骗信息
                        if (isChecked) selectedTypes.add(TYPE_FRAUD) else selectedTypes.remove(TYPE_FRAUD)
                    }
                    TYPE_ATTACK -> {
                        // 人身攻击
                        if (isChecked) selectedTypes.add(TYPE_ATTACK) else selectedTypes.remove(TYPE_ATTACK)
                    }
                    TYPE_OTHER -> {
                        // 其他
                        if (isChecked) selectedTypes.add(TYPE_OTHER) else selectedTypes.remove(TYPE_OTHER)
                    }
                }
            }
        }
    }

    // 实体类
    private data class ReportEntity(
        val type: Int, // 举报类型 1色情政治暴力 2违法信息 3垃圾广告 4诈骗信息  5人身攻击 6其他
        val content: String
    )

    // Codes sent in the joined reason string; each matches a ReportEntity.type built in
    // getReasons.
    companion object {
        //举报类型 1色情政治暴力 2违法信息 3垃圾广告 4诈骗信息  5人身攻击 6其他
        private const val TYPE_VIOLENCE = 1
        private const val TYPE_ILLEGAL = 2
        private const val TYPE_SPAM = 3
        private const val TYPE_FRAUD = 4
        private const val TYPE_ATTACK = 5
        private const val TYPE_OTHER = 6
    }
}
