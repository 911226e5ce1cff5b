/*
 * Builds the content of a storage-permission dialog for vivo Android 13 phones, called by the
 * dialog with its DialogInterface and root view. bindContent writes a tutorial naming the needed
 * Android/data and/or Android/obb folders, shows only the requested permission rows, and styles
 * each row as granted or not from the constructor flags. The copy button dismisses, copies
 * packageName to the clipboard and opens a file manager, in that order; cancel only dismisses.
 */
package com.lorvivik.mwzs.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import com.lorvivik.mwzs.ext.showToast
import android.content.DialogInterface
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.copyToClipboard
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.getDrawableRes
import com.lorvivik.mwzs.ext.setDrawableLeft as setLeftDrawable
import com.lorvivik.mwzs.ext.setVisibleOrGone

/**
 * vivo 13存储权限弹窗内容加载器
 */
class StoragePermissionInflater(
    private val showData: Boolean,
    private val showObb: Boolean,
    private val dataGranted: Boolean,
    private val obbGranted: Boolean,
    private val packageName: String,
    private val context: Context
) : (DialogInterface, View) -> Unit {
    
    override fun invoke(dialogInterface: DialogInterface, view: View) {
        bindContent(dialogInterface, view)
    }
    
    private fun bindContent(dialogInterface: DialogInterface, view: View) {
        val tvPermissionTip = view.findViewById<TextView>(R.id.tv_permission_tip)
        val tvDataStatus = view.findViewById<TextView>(R.id.tvDataStatus)
        val tvObbStatus = view.findViewById<TextView>(R.id.tvObbStatus)
        val tvCopyPackage = view.findViewById<TextView>(R.id.tv_copy_package)
        val llData = view.findViewById<LinearLayout>(R.id.ll_data)
        val llObb = view.findViewById<LinearLayout>(R.id.ll_obb)
        
        tvCopyPackage.setOnClickListener { copyPackageName(dialogInterface, packageName, context, it) }
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismissDialog(dialogInterface, it) }
        
        // 设置教程文本
        tvPermissionTip.movementMethod = LinkMovementMethod()
        // Folder names for the tip: both flags give "Android/data、Android/obb", only showData
        // gives "Android/data", and every other case, including both false, falls back to
        // "Android/obb".
        val folders = when {
            showData && showObb -> "Android/data、Android/obb"
            showData -> "Android/data"
            else -> "Android/obb"
        }
        // The folder list appears twice in the tip, and the chain ends with a TutorialLinkSpan;
        // the LinkMovementMethod set above is what lets a ClickableSpan in a TextView receive
        // taps. The text tells the user the folder name is on the clipboard, which is the
        // packageName the copy button copies.
        tvPermissionTip.text = SpanUtils.with("vivo安卓13手机安装此游戏需要获取")
            .append(folders)
            .color(getColorRes(R.color.common_blue))
            .append("")
            .append("\n打开手机“文件管理”：")
            .appendLine()
            .append("")
            .append(folders)
            .color(getColorRes(R.color.common_blue))
            .append("")
            .append("点击 “更多-新建文件夹”按钮")
            .color(getColorRes(R.color.common_blue))
            .append("，并创建文件夹（文件夹名已复制到剪贴板）；")
            .append("\n3.返回魔玩助手进行授权安装。\n\n")
            .append("详细教程请点击此处进行查看")
            .color(getColorRes(R.color.color_999999))
            .setProportion(0.9f)
            .setClickSpan(TutorialLinkSpan(context))
            .build()
        
        // 权限列表根据可见性显示/隐藏
        llData.setVisibleOrGone(showData)
        llObb.setVisibleOrGone(showObb)
        
        // 设置权限状态
        tvDataStatus.text = if (dataGranted) "" else ""
        // Granted rows use color_999999 and the has-permission icon, ungranted rows use black and
        // the no-permission icon; the obb row below follows the same rule with obbGranted.
        tvDataStatus.setTextColor(if (dataGranted) getColorRes(R.color.color_999999) else getColorRes(R.color.black))
        tvDataStatus.setLeftDrawable(if (dataGranted) getDrawableRes(R.drawable.ic_vivo_13_has_permission)
            else getDrawableRes(R.drawable.ic_vivo_13_no_permission))
        
        tvObbStatus.text = if (!obbGranted) "" else ""
        tvObbStatus.setTextColor(if (obbGranted) getColorRes(R.color.color_999999) else getColorRes(R.color.black))
        tvObbStatus.setLeftDrawable(if (obbGranted) getDrawableRes(R.drawable.ic_vivo_13_has_permission)
            else getDrawableRes(R.drawable.ic_vivo_13_no_permission))
    }
    
    /**
     * The dialog is closed before leaving the app; packageName is then copied and a file manager
     * opened, so the user can paste it as the new folder's name.
     */
    private fun copyPackageName(dialogInterface: DialogInterface, packageName: String, context: Context, view: View) {
        dialogInterface.dismiss()
        packageName.copyToClipboard(context, "文件夹名已复制")
        openFileManager(context)
    }
    
    /**
     * Opens the phone's file manager (vivo's own when installed, else the system Files app at the
     * storage root) so the user can create the folder; a phone with neither gets a toast.
     */
    private fun openFileManager(context: Context) {
        // getLaunchIntentForPackage returns null when com.android.filemanager is not installed,
        // which selects the ACTION_VIEW fallback on the external storage root's primary document
        // URI.
        val intent = context.packageManager.getLaunchIntentForPackage("com.android.filemanager")
            ?: Intent(Intent.ACTION_VIEW).setDataAndType(
                Uri.parse("content://com.android.externalstorage.documents/root/primary"),
                DocumentsContract.Root.MIME_TYPE_ITEM
            )
        // Needed because context may be a non-Activity Context, from which startActivity requires
        // a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // startActivity throws ActivityNotFoundException when no app resolves the chosen intent;
        // catching it keeps the tap from crashing.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            "未找到文件管理".showToast()
        }
    }

    private fun dismissDialog(dialogInterface: DialogInterface, view: View) {
        dialogInterface.dismiss()
    }
}
