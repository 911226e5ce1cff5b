/*
 * Stores app settings, display flags, counters, timestamps and the signed-in user record in one
 * private SharedPreferences file. Each getter reads its key straight from prefs with a fixed
 * default. Each setter or mutator writes through the single shared editor and then at once passes
 * that editor to PreferenceUtils.applyOrCommit. Game ids for launch tips and speed games are kept
 * as one comma-separated string that is rebuilt whole on each change. The user record is turned
 * into JSON with Gson and stored through DesCipher.encrypt. Reading it falls back to an empty
 * UserInfo when the key is empty or any step fails.
 */
package com.lorvivik.mwzs.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.lorvivik.libumeng.DesCipher
import com.lorvivik.mwzs.entity.UserInfo
import com.lorvivik.mwzs.ext.isValidJson

/**
 * Wraps the "mowan" preferences file. One editor is created here and kept for the life of the
 * instance, and every setter writes through it and then hands it to PreferenceUtils.applyOrCommit.
 */
class UserPrefs @SuppressLint("CommitPrefEdits") constructor(context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    /**
     * Created once and reused by every writer, so puts from separate setters all go through this
     * same editor, each followed at once by applyOrCommit.
     */
    private val editor: SharedPreferences.Editor = prefs.edit()

    /**
     * Reads 0 until a version has been stored.
     */
    var serviceVersionCode: Int
        get() = prefs.getInt("ServiceVersionCode", 0)
        set(version) {
            editor.putInt("ServiceVersionCode", version)
            PreferenceUtils.applyOrCommit(editor)
        }

    var delDownloadApk: Boolean
        get() = prefs.getBoolean("del_download_apk", true)
        set(delFlag) {
            editor.putBoolean("del_download_apk", delFlag)
            PreferenceUtils.applyOrCommit(editor)
        }


    var showPermissionDialog: Boolean
        get() = prefs.getBoolean("isShowPermissionDialog", true)
        set(show) {
            editor.putBoolean("isShowPermissionDialog", show)
            PreferenceUtils.applyOrCommit(editor)
        }
    var showDownloadToast: Boolean
        get() = prefs.getBoolean("ShowDownloadToast", true)
        set(show) {
            editor.putBoolean("ShowDownloadToast", show)
            PreferenceUtils.applyOrCommit(editor)
        }


    var showSignatureCheckFailed: Boolean
        get() = prefs.getBoolean("isShowSignatureCheckFailed", true)
        set(show) {
            editor.putBoolean("isShowSignatureCheckFailed", show)
            PreferenceUtils.applyOrCommit(editor)
        }

    var showNicknameCheckFailed: Boolean
        get() = prefs.getBoolean("isShowNicknameCheckFailed", true)
        set(show) {
            editor.putBoolean("isShowNicknameCheckFailed", show)
            PreferenceUtils.applyOrCommit(editor)
        }

    var staticGameBundleChannel: Boolean
        get() = prefs.getBoolean("is_static_game_bundle_chanel", false)
        set(enable) {
            editor.putBoolean("is_static_game_bundle_chanel", enable)
            PreferenceUtils.applyOrCommit(editor)
        }

    var showUserAgreementDialog: Boolean
        get() = prefs.getBoolean("isShowUseragreementDialog", true)
        set(show) {
            editor.putBoolean("isShowUseragreementDialog", show)
            PreferenceUtils.applyOrCommit(editor)
        }

    /**
     * Reads true until a setter stores false, so a fresh install or a clearAll counts as a first
     * launch again.
     */
    var firstLaunch: Boolean
        get() = prefs.getBoolean("is_first", true)
        set(first) {
            editor.putBoolean("is_first", first)
            PreferenceUtils.applyOrCommit(editor)
        }

    var countChannel: Boolean
        get() = prefs.getBoolean("is_count_chanel", false)
        set(count) {
            editor.putBoolean("is_count_chanel", count)
            PreferenceUtils.applyOrCommit(editor)
        }

    var statisticAppInstall: Boolean
        get() = prefs.getBoolean("isStatisticAppInstall", false)
        set(show) {
            editor.putBoolean("isStatisticAppInstall", show)
            PreferenceUtils.applyOrCommit(editor)
        }

    var gameDetailTipsGuide: Boolean
        get() = prefs.getBoolean("game_detail_tips_guide", true)
        set(isShow) {
            editor.putBoolean("game_detail_tips_guide", isShow)
            PreferenceUtils.applyOrCommit(editor)
        }

    var onlyWifiDownload: Boolean
        get() = prefs.getBoolean("only_wifi_download", true)
        set(onlyWifi) {
            editor.putBoolean("only_wifi_download", onlyWifi)
            PreferenceUtils.applyOrCommit(editor)
        }

    /**
     * The elvis keeps the type non-null even though getString is declared nullable; an unset key
     * reads as an empty string.
     */
    var sdkChannel: String
        get() = prefs.getString("sdk_channel", "") ?: ""
        set(channel) {
            editor.putString("sdk_channel", channel)
            PreferenceUtils.applyOrCommit(editor)
        }

    /**
     * Unlike the other string readers, this keeps the nullable type from getString; an unset key
     * still reads as an empty string.
     */
    val deviceId: String?
        get() = prefs.getString("device_id", "")

    fun setDeviceId(deviceId: String) {
        editor.putString("device_id", deviceId)
        PreferenceUtils.applyOrCommit(editor)
    }
    /**
     * Read here only by removeSpeedGameId; an unset key gives an empty string, which splits into
     * one empty entry.
     */
    private val speedGameId: String
        get() = prefs.getString("speed_game_id", "") ?: ""

    /**
     * Appends by putting a comma before the id, so starting from empty, adding "5" and then "8"
     * stores ",5,8" with a leading empty entry; an id already present is added again.
     */
    fun addGameLaunchTip(gameId: String) {
        editor.putString("isShowGameLaunchTips","$gameLaunchTips,$gameId")
        PreferenceUtils.applyOrCommit(editor)
    }
    fun removeSpeedGameId(gameId: String) {
        // Nothing is written unless the id is one of the comma-separated entries.
        val ids = speedGameId.split(",")
        if (ids.contains(gameId)) {
            // Every entry equal to the id is emptied but the separators stay, so ",7,9" minus
            // "7" becomes ",,9".
            editor.putString("speed_game_id", ids.joinToString(",") { if (it == gameId) "" else it })
            PreferenceUtils.applyOrCommit(editor)
        }
    }
    private val gameLaunchTips: String
        get() = prefs.getString("isShowGameLaunchTips", "") ?: ""

    /**
     * This compares whole comma-separated entries, so it is true only when no entry equals the
     * id.
     */
    fun isGameNotInLaunchTips(gameId: String): Boolean = !gameLaunchTips.split(",").contains(gameId)

    /**
     * Unlike removeSpeedGameId, this writes even when the id is absent, and matching entries are
     * emptied in place, so ",5,8" minus "5" becomes ",,8".
     */
    fun removeGameLaunchTip(gameId: String) {
        editor.putString("isShowGameLaunchTips",gameLaunchTips.split(",").joinToString(",") { if (it == gameId) "" else it })
        PreferenceUtils.applyOrCommit(editor)
    }

    /**
     * Stores wall-clock milliseconds; shareDialogTimestamp reads 0 until this has run once.
     */
    fun updateShareDialogTimestamp() {
        editor.putLong("show_share_dialog_timestamp", System.currentTimeMillis())
        PreferenceUtils.applyOrCommit(editor)
    }

    val shareDialogTimestamp: Long
        get() = prefs.getLong("show_share_dialog_timestamp", 0)

    /**
     * Reads and then writes, so with no stored value the default 1 is read and 2 is written.
     */
    fun incrementShareDialogTime() {
        editor.putInt("show_share_dialog_time", shareDialogTime + 1)
        PreferenceUtils.applyOrCommit(editor)
    }

    val shareDialogTime: Int
        get() = prefs.getInt("show_share_dialog_time", 1)

    /**
     * Removing the key makes shareDialogTime read its default of 1 again, not 0.
     */
    fun removeShareDialogTime() {
        editor.remove("show_share_dialog_time")
        PreferenceUtils.applyOrCommit(editor)
    }

    /**
     * This class only ever stores true for this key, so only clearAll brings back the default
     * false.
     */
    fun disableDownloadErrorDialog() {
        editor.putBoolean("is_not_show_download_error_dialog", true)
        PreferenceUtils.applyOrCommit(editor)
    }

    val isDownloadErrorDialogHidden: Boolean
        get() = prefs.getBoolean("is_not_show_download_error_dialog", false)

    fun disableUnzipErrorDialog() {
        editor.putBoolean("is_not_show_unzip_error_dialog", true)
        PreferenceUtils.applyOrCommit(editor)
    }

    val isUnzipErrorDialogHidden: Boolean
        get() = prefs.getBoolean("is_not_show_unzip_error_dialog", false)

    /**
     * Empties the whole file, including user_info and device_id, so every property returns to its
     * default.
     */
    fun clearAll() {
        editor.clear()
        PreferenceUtils.applyOrCommit(editor)
    }

    /**
     * Kept as the decimal text of a millisecond time, unlike shareDialogTimestamp, which is a
     * Long; it stays empty until updateNotUpdateTimestamp runs.
     */
    val notUpdateTimestamp: String
        get() = prefs.getString("not_update_timestamp", "") ?: ""

    fun updateNotUpdateTimestamp() {
        editor.putString("not_update_timestamp", System.currentTimeMillis().toString())
        PreferenceUtils.applyOrCommit(editor)
    }

    var rebatePayTime: String
        get() = prefs.getString("rebatePayTime", "") ?: ""
        set(payTime) {
            editor.putString("rebatePayTime", payTime)
            PreferenceUtils.applyOrCommit(editor)
        }

    var userInfo: UserInfo
        get() {
            // An empty value returns a new UserInfo; any exception from decryption or parsing is
            // logged and also ends in a new UserInfo rather than propagating.
            prefs.getString("user_info", "")?.let {
                try {
                    if (it.isEmpty()) return UserInfo()
                    // Plain JSON is read as is, anything else is decrypted first
                    val json = if (it.isValidJson()) {
                        it
                    } else {
                        DesCipher.decrypt(it)
                    }
                    return Gson().fromJson(json, UserInfo::class.java)
                } catch (e: Exception) {
                    LogUtils.info("getUserInfo", e.message.toString())
                    e.printStackTrace()
                }
            }
            return UserInfo()
        }
        set(userInfo) {
            val json = Gson().toJson(userInfo)
            // Values written here are stored only in encrypted form; the getter's plain-JSON
            // branch serves stored values that are raw JSON.
            editor.putString("user_info", DesCipher.encrypt(json))
            PreferenceUtils.applyOrCommit(editor)
        }

    /**
     * Afterwards the getter reads an empty value and returns a fresh UserInfo.
     */
    fun removeUserInfo() {
        editor.remove("user_info")
        PreferenceUtils.applyOrCommit(editor)
    }
    /** Whether a download on mobile data first tells the user it uses their data. */
    var showMobileDataTip: Boolean
        get() = prefs.getBoolean("show_mobile_data_tip", true)
        set(show) {
            editor.putBoolean("show_mobile_data_tip", show)
            PreferenceUtils.applyOrCommit(editor)
        }

    /**
     * Defaults to false, unlike most display flags here, which default to true.
     */
    var showRedPoint: Boolean
        get() = prefs.getBoolean("show_red_point", false)
        set(show) {
            editor.putBoolean("show_red_point", show)
            PreferenceUtils.applyOrCommit(editor)
        }
    fun setLaunchInterestGameTag(show: Boolean) {
        editor.putBoolean("is_launch_interest_game_tag", show)
        PreferenceUtils.applyOrCommit(editor)
    }
    /**
     * The fixed name means every instance, whatever Context it is built from, reads and writes the
     * same stored data.
     */
    companion object {
        private const val PREF_NAME = "mowan"
    }

}
