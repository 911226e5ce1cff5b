package com.lorvivik.mwzs.utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.Html
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aefyr.sai.utils.MiuiUtils
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.entity.GameInfo
import com.lorvivik.mwzs.entity.IdCardAddictionEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.getDrawableResWithDefaults
import com.lorvivik.mwzs.ext.isAdbEnabled
import com.lorvivik.mwzs.ext.launchRepeatingDefaults
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.detail.info.GameOtherVersionAdapter
import com.lorvivik.mwzs.ui.game.detail.topic.detail.PostDetailActivity
import com.lorvivik.mwzs.ui.user.feedback.QuestionDetailActivity
import com.lorvivik.mwzs.ui.witget.UnderlineTextView
import kotlin.jvm.internal.Ref

object DialogUtils {
    object NoOpViewClick : (View) -> Unit {
        override fun invoke(view: View) {}
    }

    class DeveloperDialogInflater(
        private val activity: AppCompatActivity,
        private val onNextClickListener: (View) -> Unit
    ) : CustomDialog.OnInflateListener {
        override fun inflate(dialog: DialogInterface, view: View) {
            val label1 = view.findViewById<TextView>(R.id.tv_content)
            val content1 = view.findViewById<TextView>(R.id.tv_mi_miui_ver)
            val content2 = view.findViewById<TextView>(R.id.tv_open_dev_model)
            val completeButton = view.findViewById<TextView>(R.id.btn_complete)
            val tutorialButton = view.findViewById<TextView>(R.id.tv_operate_tutorial)
            label1.text = SpanBuilder.from("")
                .setForegroundColor(R.color.orange.getColorRes()).append("")
                .append("")
                .appendLine().append("通常情况下可修复。")
                .append("（若依然无法安装，则重启手机）")
                .appendLine().setForegroundColor(R.color.red.getColorRes()).create()
            content1.text = SpanBuilder.from("")
                .append("").setForegroundColor(R.color.text_color_light.getColorRes())
                .append(MiuiUtils.getActualMiuiVersion()).setForegroundColor(R.color.text_color_light.getColorRes())
                .append(")").setForegroundColor(R.color.text_color_light.getColorRes()).create()
            tutorialButton.setOnClickListener {
                QuestionDetailActivity.start(activity, "", false, false)
            }
            content2.setOnClickListener {
                openDeveloperOptions(activity, it)
            }
            completeButton.setOnClickListener {
                onNextClickListener(it)
                dialog.dismiss()
            }
            activity.launchRepeatingDefaults(
                5,
                onStart = {
                    completeButton.text = ""
                },
                onEnd = {
                    completeButton.text = ""
                    completeButton.isEnabled = true
                },
                onTick = {
                    completeButton.text = "$it"
                }
            )
        }

        private fun openDeveloperOptions(activity: AppCompatActivity, view: View) {
            if (activity.isAdbEnabled()) {
                AppUtils2.openDevSettings(
                    activity
                )
            } else {
                "请先打开开发者选项".showToast()
            }
        }
    }

    internal class DismissBinder(private val text: CharSequence) {
        fun bind(dialogInterface: DialogInterface, view: View) {
            val textView = view.findViewById<TextView>(R.id.tv_content)
            val button = view.findViewById<TextView>(R.id.btn_i_know)
            textView.text = text
            button.setOnClickListener { dialogInterface.dismiss() }
        }
    }

    internal class OtherVersionBinder(
        private val originTitle: String,
        private val versions: List<GameInfo.TitleUrlEntity>,
        private val activity: Activity,
        private val onVersionClick: ((GameInfo.TitleUrlEntity) -> Unit)?
    ) {
        fun bind(dialogInterface: DialogInterface, view: View) {
            val recyclerView = view.findViewById<RecyclerView>(R.id.rv_download_list)
            val adapter = GameOtherVersionAdapter(originTitle)
            adapter.setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.tv_download) {
                    if (adapter.data[position].isSamePackage) {
                        GameDetailActivity.Launcher.start2(
                            activity,
                            adapter.data[position].id.toString()
                        )
                    } else {
                        dialogInterface.dismiss()
                        onVersionClick?.invoke(adapter.data[position])
                    }
                } else if (view.id == R.id.tv_join_us) {
                    GameDetailActivity.Launcher.start2(
                        activity,
                        adapter.data[position].id.toString()
                    )
                }
            }
            adapter.setNewData(versions)
            recyclerView.adapter = adapter
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.layoutManager = LinearLayoutManager(activity)
            val btnClose = view.findViewById<TextView>(R.id.tv_close)
            btnClose.setOnClickListener { dialogInterface.dismiss() }
        }
    }

    internal class ReportBinder(
        private val text: String,
        private val context: Context,
        private val packageName: String,
        private val gameId: String
    ) {
        fun bind(dialogInterface: DialogInterface, view: View) {
            val btnOpen = view.findViewById<RTextView>(R.id.btn_open)
            val textView = view.findViewById<TextView>(R.id.tv_content)
            val check = view.findViewById<CheckBox>(com.lihang.R.id.checkbox)
            btnOpen.helper.I11I1lil(R.color.common_blue.getColorRes())
            btnOpen.setOnClickListener {
                AppUtils2.launchApp(context, packageName)
                dialogInterface.dismiss()
            }
            textView.text = Html.fromHtml(text)
            val drawable = R.drawable.selector_dialog_report_cb.getDrawableResWithDefaults()
            check.setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawable,
                null,
                null,
                null
            )
            check.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    SLApp.cache.addGame(gameId)
                } else {
                    SLApp.cache.removeGame(gameId)
                }
            }
        }
    }

    internal class IdCardVerifyBlock(
        private val activity: BaseActivity,
        private val dialog: DialogInterface,
        private val onSuccess: () -> Unit,
        private val resultRef: Ref.ObjectRef<String>,
        private val realName: String,
        private val idCard: String,
        private val token: String
    ) {
        fun configure(launch: BaseActivity.LaunchScope<IdCardAddictionEntity>) {
            launch.also {
                it.setShowLoading(false)
                it.setShowError(false)
                it.onStart {  }
                it.onSuccess(
                    IdCardVerifySuccessHandler(
                        activity,
                        dialog,
                        onSuccess
                    )
                )
                it.onError(
                    IdCardVerifyErrorHandler(
                        activity
                    )
                )
                it.request(
                    IdCardVerifyRequest(
                        resultRef,
                        realName,
                        idCard,
                        token
                    )
                )
            }
        }
    }

    internal class TipsDialogBinder(
        private val activity: Activity,
        private val onClick: (View) -> Unit
    ) {
        fun bind(dialogInterface: DialogInterface, view: View) {
            val textView = view.findViewById<UnderlineTextView>(R.id.tv_info)
            val tvOk = view.findViewById<RTextView>(R.id.tv_ok)
            val tvCancel = view.findViewById<RTextView>(R.id.tv_cancel)
            val spannableString = SpannableString("前往了解更多信息>>")
            val underlineSpan = UnderlineSpan()
            spannableString.setSpan(underlineSpan, 0, spannableString.length, 0)
            textView.text = spannableString
            textView.setOnClickListener {
                PostDetailActivity.start(activity, "8542")
            }
            tvCancel.setOnClickListener {
                dialogInterface.dismiss()
            }
            tvOk.setOnClickListener {
                dialogInterface.dismiss()
                onClick(view)
            }
        }
    }
}
