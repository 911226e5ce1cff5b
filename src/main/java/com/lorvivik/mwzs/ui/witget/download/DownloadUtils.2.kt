package com.lorvivik.mwzs.ui.witget.download

import android.content.Context

import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.DefaultObserver
import com.lorvivik.mwzs.common.ActivityStack
import com.lorvivik.mwzs.download.data.dao.DownloadTaskEntity
import com.lorvivik.mwzs.entity.DownloadEntity
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.FileUtils2
import com.lorvivik.mwzs.utils.LogUtils

import java.io.File

import io.reactivex.Observable

/**
 * Reads the signature of the APK on disk and compares it with the installed package's. A mismatch
 * shows the conflict dialog; a match installs directly.
 */
fun DownloadEntity.checkSignConflict(
        context: Context, zipApkPath: String? = null, onSameSignature: (() -> Unit)? = null,
        onStart: (() -> Unit)? = null, onFinish: (() -> Unit)? = null, onConflicted: (() -> Unit)? = null,
        onClickUninstall: (() -> Unit)? = null) {
    onStart?.invoke()
    Observable.create<String> {
        // A non-empty zipApkPath overrides the entity path. The install call below must repeat
        // this choice so the checked file is the installed file.
        val path = if (zipApkPath.isNullOrEmpty()) path else zipApkPath
        it.onNext(FileUtils2.getApkSignatureText(context, path))
    }.compose(RxTransformers.ioTransformer())
            .subscribe(object : DefaultObserver<String>() {
                override fun onNext(t: String) {
                    LogUtils.warning("checkSignConflict", t)
                    if (t != AppUtils2.getAppSign(context, package_name)) {
                        DialogUtils.showSignConflictDialog(ActivityStack.getInstance().topActivity, title_one, package_name) {
                            onClickUninstall?.invoke()
                        }
                        // Runs as soon as the dialog is shown, not after a choice;
                        // onClickUninstall fires only from the dialog.
                        onConflicted?.invoke()
                    } else {
                        onSameSignature?.invoke()
                        AppUtils2.installApkWithChannel(ActivityStack.getInstance().topActivity, File(if (zipApkPath.isNullOrEmpty()) path else zipApkPath), realDownloadUrl, id)
                    }
                    // Called only from onNext, so if reading the signature fails, onFinish never
                    // runs after onStart.
                    onFinish?.invoke()
                }
            })
}

/**
 * Same flow as the DownloadEntity variant, but also forwards the name, package and BT flags to the
 * installer.
 */
fun DownloadTaskEntity.checkSignConflict(
        context: Context,
        zipApkPath: String? = null,
        isBtGame: Boolean = false,
        btChannel: Int = 0,
        onSameSignature: (() -> Unit)? = null,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null,
        onConflicted: (() -> Unit)? = null,
        onClickUninstall: (() -> Unit)? = null) {
    onStart?.invoke()
    Observable.create<String> {
        // this.path names the entity field, since the local val shadows it inside the block.
        val path = if (zipApkPath.isNullOrEmpty()) this.path else zipApkPath
        it.onNext(FileUtils2.getApkSignatureText(context, path))
    }.compose(RxTransformers.ioTransformer())
            .subscribe(object : DefaultObserver<String>() {
                override fun onNext(t: String) {
                    LogUtils.warning("checkSignConflict", t)
                    if (t != AppUtils2.getAppSign(context, package_name)) {
                        DialogUtils.showSignConflictDialog(ActivityStack.getInstance().topActivity, game_name, package_name) {
                            onClickUninstall?.invoke()
                        }
                        onConflicted?.invoke()
                    } else {
                        onSameSignature?.invoke()
                        AppUtils2.installApkWithChannel(ActivityStack.getInstance().topActivity, File(if (zipApkPath.isNullOrEmpty()) path else zipApkPath), url, game_id, game_name, package_name,isBtGame,btChannel)
                    }
                    onFinish?.invoke()
                }
            })
}
