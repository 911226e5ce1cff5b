package com.lorvivik.mwzs.common.constant

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.lorvivik.mwzs.entity.InitConfigEntity

/**
 * The app configuration the server sends at start (init config), kept for the whole process, and
 * the teen-mode switch that comes with it.
 */
object AppConfig {

    /** The last init config the server sent; null until the first answer. */
    @JvmStatic
    var initConfig: InitConfigEntity? = null
        set(value) {
            field = value
            splashAdEnabled = value?.gromore_switch == 1
        }

    /**
     * Whether the GroMore splash ad shows before the main screen (the init config's gromore_switch
     * is 1); off until the init config has come.
     */
    @JvmField
    var splashAdEnabled: Boolean = false

    /** The init config kept from the server's last answer (the same one). */
    @JvmStatic
    val cachedInitConfig: InitConfigEntity?
        get() = initConfig

    @JvmStatic
    val initConfigCached: InitConfigEntity?
        get() = initConfig

    private val teenModeLiveData = MutableLiveData(false)

    /** Whether teen mode is on; observers of observeTeenModeOpen hear each change. */
    @JvmStatic
    var teenModeOpen: Boolean
        get() = teenModeLiveData.value == true
        set(value) {
            // LiveData takes a direct set only on the main thread; other threads post it.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                teenModeLiveData.value = value
            } else {
                teenModeLiveData.postValue(value)
            }
        }

    /** Calls [onChanged] with the teen-mode switch now and on each change while [owner] is active. */
    @JvmStatic
    fun observeTeenModeOpen(owner: LifecycleOwner, onChanged: (Boolean) -> Unit) {
        teenModeLiveData.observe(owner) { onChanged(it == true) }
    }

    /*
     * Function forms of the values above, for the callers that use them so. Their JVM names differ
     * from the properties' accessors.
     */
    @JvmStatic
    @JvmName("initConfigValue")
    fun getInitConfig(): InitConfigEntity? = initConfig

    @JvmStatic
    @JvmName("updateInitConfig")
    fun setInitConfig(config: InitConfigEntity?) {
        initConfig = config
    }

    @JvmStatic
    @JvmName("cachedInitConfigValue")
    fun getCachedInitConfig(): InitConfigEntity? = initConfig

    @JvmStatic
    @JvmName("updateTeenModeOpen")
    fun setTeenModeOpen(open: Boolean) {
        teenModeOpen = open
    }
}
