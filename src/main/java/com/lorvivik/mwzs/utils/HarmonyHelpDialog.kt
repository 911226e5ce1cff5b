/*
 * Builds a help dialog that walks the user through cutting the folder named by folderName and
 * pasting it under the Android data directory. A warning line in an orange colour is appended
 * after the steps. A three-count countdown writes into the time label, and that label also acts as
 * the confirm button. The other button takes a snapshot of the root layout, saves it to the
 * screen-capture directory, registers it with the media store and broadcasts a scan so the gallery
 * picks it up. Both buttons dismiss the dialog and then call posClick.
 */
package com.lorvivik.mwzs.utils

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.drawToBitmap
import androidx.lifecycle.LifecycleOwner
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.getTopActivity
import com.lorvivik.mwzs.ext.launchRepeating
import com.lorvivik.mwzs.ext.showMessage
import java.io.File

// Helper for showing HarmonyOS help dialog
internal class HarmonyHelpDialog(private val folderName: String, private val context: Context, val posClick: () -> Unit) :
    (DialogInterface, View) -> Unit {
    override fun invoke(dialog: DialogInterface, v: View) {
        // This root layout is what gets drawn into the saved help image.
        val root = v.findViewById<LinearLayout>(com.lorvivik.libumeng.R.id.root)
        val tvContent = v.findViewById<TextView>(R.id.tv_harmony_tips)
        val spannableString = "由于鸿蒙系统的限制，为成功安装游戏，需要您进行文件夹剪切/粘贴操作：\n" +
                "1.打开【文件管理】-【mwzs】-【HarmonyTemp】文件夹，并剪切文件夹【$folderName】\n" +
                "2.将【$folderName】文件夹粘贴到【Android】-【data】目录下\n\n"
        tvContent.text = SpanUtils.with(spannableString)
            .append("若未进行上述操作，游戏部分功能将受到影响").setForegroundColor(getColorRes(R.color.color_FA6400))
            .create()

        val tvTime = v.findViewById<TextView>(R.id.tv_harmony_time)
        // Keeps the countdown tied to the dialog's context when that is a LifecycleOwner, else to
        // the top activity; 3 counts a second apart: cleared at start, each count shown, reset at the end.
        (context as? LifecycleOwner ?: getTopActivity() as LifecycleOwner).launchRepeating(
            3,
            1L,
            onStart = ClearTextAction(tvTime),
            onComplete = ResetTextAction(tvTime),
            schedule = CountTextAction(tvTime)
        )
        // Tapping the countdown label closes the dialog the same way the save button does, but it
        // saves nothing.
        tvTime.setOnClickListener {
            dialog.dismiss()
            posClick()
        }
        val tvSearch = v.findViewById<RTextView>(R.id.tv_harmony_search)
        tvSearch.setOnClickListener {
            // drawToBitmap throws if the root has not been laid out yet, so this only works after
            // the dialog is on screen.
            val bitmap = root.drawToBitmap()
            val file = File(
                FileUtils2.getScreenCaptureDir() + File.separator + "harmony3.0_help.jpg"
            )
            val result = FileUtils2.saveBitmapToPng(bitmap, file.absolutePath)
            // If the save fails, no message is shown, but the dialog is still dismissed and
            // posClick still runs below.
            if (result) {
                MediaStore.Images.Media.insertImage(
                    context.contentResolver, file.absolutePath, file.name, ""
                )
                //通知图库更新
                getTopActivity().sendBroadcast(Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(
                        "file://" +
                                file.absolutePath
                    )
                ))
                "图片已保存至相册".showMessage()
            }
            // This runs whether or not the image was saved.
            dialog.dismiss()
            posClick()
        }

    }
}
