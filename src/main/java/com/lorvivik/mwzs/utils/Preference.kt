/*
 * Stores the app's settings in one private SharedPreferences file. A single Editor is created in
 * init and shared by all setters. Each setter writes one key through that editor and then calls
 * PreferenceUtils.applyOrCommit. Getters read straight from mSP, so a key that was never set or
 * has been cleared returns the default shown in its call. The speed-game record is one
 * comma-joined string that is read, checked and appended as a whole.
 */
package com.lorvivik.mwzs.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

/**
 * The lint suppression covers the edit() call in init, whose Editor is kept unsaved and reused by
 * every setter.
 */
class Preference @SuppressLint("CommitPrefEdits")
constructor(context: Context) {
    companion object {
        private const val FILE_NAME = "mowan"
    }

    private val mSP: SharedPreferences
    private val mEditor: SharedPreferences.Editor

    init {
        this.mSP = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        // The same Editor lives as long as this object, and each setter saves its change right
        // away through applyOrCommit.
        this.mEditor = mSP.edit()
    }

    /**
     * 设置是否仅在wifi网络下载apk
     */
    fun setOnlyWifiDownload(isOnlyWifiDownload: Boolean) {
        mEditor.putBoolean("only_wifi_download", isOnlyWifiDownload)
        PreferenceUtils.applyOrCommit(mEditor)
    }

    /**
     * 只使用WiFi下载
     * WiFi模式下载，默认是true
     */
    fun isOnlyWifiDownload(): Boolean {
        return mSP.getBoolean("only_wifi_download", true)
    }

    fun clearOnlyWiftDownload() {
        mEditor.remove("only_wifi_download")
        PreferenceUtils.applyOrCommit(mEditor)
    }

    /**
     * 设置是否删除下载的APP安装包
     */
    fun setDelDownloadApk(delDownloadApk: Boolean) {
        mEditor.putBoolean("del_download_apk", delDownloadApk)
        PreferenceUtils.applyOrCommit(mEditor)
    }

    /**
     * 是否删除下载的APP安装包，默认为是
     */
    fun isDelDownloadApk(): Boolean {
        return mSP.getBoolean("del_download_apk", true)
    }

    /**
     * Removes every key in the file, including the speed-game ids, so each getter falls back to
     * its default (for example, isFirstLaunch becomes true again).
     */
    fun clear() {
        this.mEditor.clear()
        PreferenceUtils.applyOrCommit(mEditor)
    }

    /**
     * 设置用户不在提醒当前Vc版本的更新
     */
    fun setNoUpdateVc(versionCode: Int) {
        mEditor.putInt("no_update_vc", versionCode)
        PreferenceUtils.applyOrCommit(mEditor)
    }

    /**
     * 获得用户不在提醒更新的Vc版本
     */
    fun getNoUpdateVc(): Int {
        // Returns 0 when no version code has been stored.
        return mSP.getInt("no_update_vc", 0)
    }

    /**
     * 设置不再自动更新的时间戳
     */
    fun setNotUpdateTimeStamp() {
        // Stores the current epoch milliseconds as a decimal string, so readers must parse it back
        // themselves.
        mEditor.putString("not_update_timestamp", System.currentTimeMillis().toString())
        PreferenceUtils.applyOrCommit(mEditor)
    }

    /**
     * 获取不再自动更新的时间戳
     */
    val notUpdateTimeStamp: String
        get() = mSP.getString("not_update_timestamp", "") ?: ""

    /**
     * 设置是否是第一次开启应用
     */
    fun setFirstLaunch(isFirst: Boolean) {
        mEditor.putBoolean("is_first", isFirst)
        PreferenceUtils.applyOrCommit(mEditor)
    }

    /**
     * 是否是第一次开启应用，默认是
     */
    fun isFirstLaunch(): Boolean {
        return mSP.getBoolean("is_first", true)
    }

    /**
     * 设置是否显示红点
     */
    fun setShowRedPoint(isShow: Boolean) {
        mEditor.putBoolean("show_red_point", isShow)
        PreferenceUtils.applyOrCommit(mEditor)
    }

    /**
     * 是否显示红点，默认否
     */
    fun isShowRedPoint(): Boolean {
        return mSP.getBoolean("show_red_point", false)
    }

    /**
     * 记录加速游戏id，以逗号分隔追加
     */
    fun setSpeedGameId(gameId: String) {
        // Starts from an empty string when the key is unset, so the first id gets a leading comma:
        // "" becomes ",5", then adding "7" gives ",5,7".
        val ids = speedGameIds
        // Each comma-separated id is compared whole, so "1" is still appended when only ",12" is
        // stored.
        if (ids.split(",").contains(gameId)) {
            return
        }
        val newIds = "$ids,$gameId"
        mEditor.putString("speed_game_id", newIds)
        PreferenceUtils.applyOrCommit(mEditor)
    }

    /**
     * Returns an empty string when the key is unset.
     */
    private val speedGameIds: String
        get() = mSP.getString("speed_game_id", "") ?: ""

    /**
     * 根据记录返回是否包含该加速游戏id
     */
    fun isContainSpeedGameId(gameId: String): Boolean {
        // Uses the same whole-token split as setSpeedGameId, so "1" does not match a stored ",12".
        return mSP.getString("speed_game_id", "")?.split(",")?.contains(gameId) ?: false
    }
}
