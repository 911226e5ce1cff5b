/*
 * Books a game through the user service and, on success, shows a confirmation dialog that can
 * offer to add a launch reminder to the system calendar. Control passes from requestAppointment to
 * bookGame, then onCodeSuccess, buildBookingSuccessDialog, the confirm button,
 * checkAndAddReminder, the permission check or request, addEventToCalendar and finally
 * insertCalendarEvent. The entity's checkCalendarPermission flag decides the dialog's buttons and
 * is also the value handed to the caller's callback.
 */
package com.lorvivik.mwzs.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.ProgressSubscriber
import com.lorvivik.mwzs.entity.DownloadEntity
import com.lorvivik.mwzs.ext.ensureLoggedIn
import com.lorvivik.mwzs.ext.showToast

/**
 * @Description: 预约帮助类
 */
object CalendarReminderHelper {

    /**
     * 请求预约
     */
    /** The same as requestAppointment. */
    fun appointGame(context: Context, downloadEntity: DownloadEntity, callback: ((Boolean) -> Unit)? = null) =
        requestAppointment(context, downloadEntity, callback)

    /**
     * When ensureLoggedIn returns false, no request is sent and the callback is never invoked.
     */
    fun requestAppointment(context: Context, downloadEntity: DownloadEntity, callback: ((Boolean) -> Unit)? = null) {
        if (ensureLoggedIn()) {
             ApiManager.instance.userService
                .bookGame(downloadEntity.id, "0", "")
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribe(object : ProgressSubscriber<Any>() {
                    // The callback runs only after a successful booking, once the dialog has been
                    // shown. It receives checkCalendarPermission, not a success flag.
                    override fun onCodeSuccess() {
                        buildBookingSuccessDialog(context, downloadEntity, downloadEntity.checkCalendarPermission)
                        callback?.invoke(downloadEntity.checkCalendarPermission)
                    }
                })
        }
    }

    /**
     * 添加日程到系统日历
     */
    private fun addEventToCalendar(context: Context, event: CalendarSaver) {

        // Duplicates are matched by title and start time. The title embeds the game name, so
        // booking the same game twice with the same starting_time shows the toast and inserts
        // nothing.
        if (CalendarUtils.hasEvent(context, event.title, event.startTime)) {
            "这个游戏已经在你的日程中啦~".showToast()
            return
        }

        insertCalendarEvent(context, event.title, event.desc, event.startTime)
    }

    /**
     * 插入日程到系统日历
     */
    private fun insertCalendarEvent(context: Context, title: String, desc: String, startTime: Long) {
        // Below Android N nothing is inserted and no toast appears.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            CalendarUtils.addEventWithReminder(
                context,
                title,
                desc,
                startTime,
                0
            )
            "设置手机日历日程提醒成功~".showToast()
        }
    }

    /**
     * 检查日历权限后添加游戏上线提醒
     */
    private fun checkAndAddReminder(context: Context, it: DownloadEntity, dialog: DialogInterface?) {
        val title = "【魔玩助手】您预约的游戏《${it.title_one}》已上线，马上开启征程吧！"
        // An empty game_tips falls back to content. A null game_tips yields null here, and that
        // null is passed to stripHtml.
        val desc = CommonUtils.stripHtml(it.game_tips?.ifEmpty { it.content?.ifEmpty { "" } })
        // starting_time serves as both the event start and part of the duplicate-check key.
        val eventTime = it.starting_time
        val event = CalendarSaver(title, desc, eventTime)

        // Both read and write access are required. When both are already granted, the event is
        // added first and the dialog is dismissed afterwards.
        if (PermissionUtils.checkPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)) {
            addEventToCalendar(context, event)
            dialog?.dismiss()
        } else {
            // Requests the whole calendar group. On grant, the dialog is dismissed before the
            // event is added.
            PermissionUtils.requestPermission(Manifest.permission_group.CALENDAR)
                .setCallback(object : PermissionUtils.PermissionCallback {
                    override fun onGranted(permissionsGranted: MutableList<String>?) {
                        dialog?.dismiss()
                        addEventToCalendar(context, event)
                    }

                    override fun onDenied(
                        permissionsDenied: MutableList<String>?,
                        permissionsDeniedForever: MutableList<String>?
                    ) {
                        // If either calendar permission is in the denied list, the user is sent to
                        // app settings. permissionsDeniedForever is not examined. In both branches
                        // the dialog stays open.
                        if (permissionsDenied?.contains(Manifest.permission.READ_CALENDAR) == true
                            || permissionsDenied?.contains(Manifest.permission.WRITE_CALENDAR) == true) {
                            PermissionUtils.openAppSettings()
                        } else {
                            "你没给授权，日历提醒开启失败了~".showToast()
                        }
                    }
                }).request()
        }
    }

    private fun buildBookingSuccessDialog(context: Context, downloadEntity: DownloadEntity, isShowCheckCalendarPermission: Boolean) {
        // The variable is declared before the assignment so the listeners can reach the dialog
        // that showDialog returns. Because dismissOnClick is false, every button path has to
        // dismiss the dialog itself. Casting context to Activity throws if a non-Activity context
        // is passed.
        var mMaterialDialog: DialogInterface? = null
        mMaterialDialog = DialogUtils.showDialog(
            context = context as Activity,
            content = "游戏上线后会提醒您，请留意消息中心的通知哦~",
            confirmText = if (isShowCheckCalendarPermission) "开启日历提醒" else "我知道了",
            cancelText = "我知道了",
            hasCancel = isShowCheckCalendarPermission,
            title = "预约成功！",
            dismissOnClick = false,
            cancelListener = { mMaterialDialog?.dismiss() },
            confirmListener = {
                if (isShowCheckCalendarPermission) {
                    // The dialog is passed along so it is closed only once the permission flow
                    // reaches the point of adding the event.
                    checkAndAddReminder(context, downloadEntity, mMaterialDialog)
                } else {
                    mMaterialDialog?.dismiss()
                }
            }
        )
    }


}
