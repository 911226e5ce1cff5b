package com.lorvivik.mwzs.utils

import android.content.Context
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.DataObserver
import com.lorvivik.mwzs.entity.DownloadEntity

/**
 * Reservations of games that are not out yet.
 */
object CPSGameUtils {

    /**
     * Reserves [entity]'s game for the signed-in user (no SMS reminder); [onResult] hears whether
     * the server took it.
     */
    @JvmStatic
    fun reserveGame(context: Context, entity: DownloadEntity, onResult: (Boolean) -> Unit) {
        ApiManager.getInstance().userService.yyGame(entity.id, "0")
            .compose(RxTransformers.ioTransformer())
            .subscribe(object : DataObserver<Any>() {
                override fun onCodeSuccess() {
                    onResult(true)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    LogUtils.e("CPSGameUtils", "reserve ${entity.id} in ${context.javaClass.simpleName}: ${e.message}")
                    onResult(false)
                }
            })
    }
}
