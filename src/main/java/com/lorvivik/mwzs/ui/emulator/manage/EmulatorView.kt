/*
 * Shows one button for an emulator game that reads 打开, 更新 or 安装, depending on whether the game's
 * emulator is installed and whether the caller allows launching. setGame stores the game and the
 * flag, then calls refreshState, which picks a ButtonState, sets the text and restyles the button.
 * onClick then acts on that state. While the view is attached, a package broadcast receiver
 * re-runs refreshState when the game's emulator package changes.
 */
package com.lorvivik.mwzs.ui.emulator.manage

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.db.emulator.EmulatorGameEntity
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ui.game.download.GameUtils
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.PackageReceiverRegistrar
import com.lorvivik.mwzs.utils.image.load.ImageLoader
import java.io.File

class EmulatorView constructor(context: Context, attrs: AttributeSet? = null) :
        RTextView(context, attrs), View.OnClickListener {

    enum class ButtonState {
        UPDATE, INSTALL, LAUNCH
    }

    /**
     * Set only through setGame. refreshState and onClick read it without a check, so setGame must
     * run first or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var game: EmulatorGameEntity
    /**
     * Only chooses between LAUNCH and UPDATE; it has no effect when the emulator is not installed.
     */
    private var isLaunchable: Boolean = false

    /**
     * The first refreshState overwrites this; onClick and applyButtonStyle both switch on it.
     */
    private var buttonState: ButtonState = ButtonState.UPDATE

    init {
        setOnClickListener(this)
    }

    fun setGame(game: EmulatorGameEntity, isLaunchable: Boolean = false) {
        this.game = game
        this.isLaunchable = isLaunchable
        refreshState()
    }

    fun refreshState() {
        // emuInstalled is tested first. Installed and launchable gives LAUNCH, installed but not
        // launchable gives UPDATE, and not installed gives INSTALL whatever isLaunchable is. For
        // example, emuInstalled true with the default isLaunchable false yields UPDATE.
        val text = when {
            game.emuInstalled && isLaunchable -> {
                buttonState = ButtonState.LAUNCH
                "打开"
            }
            game.emuInstalled -> {
                buttonState = ButtonState.UPDATE
                "更新"
            }
            else -> {
                buttonState = ButtonState.INSTALL
                "安装"
            }
        }
        setText(text)
        applyButtonStyle()
    }

    // Colors and border width of the button for the current state
    private fun applyButtonStyle() {
        // LAUNCH and INSTALL share a white button with a 1dp blue border and blue text. UPDATE is
        // a borderless orange fill with white text.
        when (buttonState) {
            ButtonState.LAUNCH -> {
                helper.setBorderColorNormal(com.lorvivik.mwzs.R.color.common_blue.getColorRes())
                helper.setBorderWidthNormal(dp2pxWithoutContext(1f))
                helper.setTextColorNormal(com.lorvivik.mwzs.R.color.common_blue.getColorRes())
                helper.setBackgroundColorNormal(com.lorvivik.mwzs.R.color.white.getColorRes())
            }
            ButtonState.UPDATE -> {
                helper.setBorderColorNormal(com.lorvivik.mwzs.R.color.color_FF5A00.getColorRes())
                helper.setBorderWidthNormal(0)
                helper.setTextColorNormal(com.lorvivik.mwzs.R.color.white.getColorRes())
                helper.setBackgroundColorNormal(com.lorvivik.mwzs.R.color.color_FF5A00.getColorRes())
            }
            ButtonState.INSTALL -> {
                helper.setBorderColorNormal(com.lorvivik.mwzs.R.color.common_blue.getColorRes())
                helper.setBorderWidthNormal(dp2pxWithoutContext(1f))
                helper.setTextColorNormal(com.lorvivik.mwzs.R.color.common_blue.getColorRes())
                helper.setBackgroundColorNormal(com.lorvivik.mwzs.R.color.white.getColorRes())
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the unregister in onDetachedFromWindow, so package events reach this view
        // only while it is attached.
        PackageReceiverRegistrar.registerPackageReceiver(context, installRemoveReceiver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        PackageReceiverRegistrar.unregisterPackageReceiver(context, installRemoveReceiver)
    }

    override fun onClick(v: View) {
        when (buttonState) {
            ButtonState.LAUNCH -> {
                // The thumbnail is delivered to LaunchTarget as a File; the emulator starts once
                // it is ready, or without a logo when it fails to load.
                ImageLoader.with(context).downloadOnly()
                    .load(game.thumb)
                    .into(LaunchTarget(game, this))
            }
            ButtonState.UPDATE -> {
                // The dialog needs an Activity, so the view must be created with an Activity
                // context. Confirming opens the emulator download for game.emuUrl with an empty
                // completion callback.
                DialogUtils.showConfirmDialog(
                    context as Activity,
                    msg = "更新对应的模拟器后才可以运行模拟器游戏~",
                    posText = "更新",
                    title = "更新模拟器",
                    posClickListener = {
                        GameUtils.showEmulatorDownloadDialog(context, game.emuUrl) {}
                    }
                )
            }
            ButtonState.INSTALL -> {
                DialogUtils.showConfirmDialog(
                    context as Activity,
                    msg = "安装对应的模拟器后才可以运行模拟器游戏~",
                    posText = "安装",
                    title = "安装模拟器",
                    posClickListener = {
                        GameUtils.showEmulatorDownloadDialog(context, game.emuUrl) {}
                    }
                )
            }
        }
    }

    // Refreshes the button when the emulator package of the current game changes
    private val installRemoveReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A data string such as package:<name> becomes the bare name; a missing intent or data
            // string ends handling here.
            when (val packageName = intent?.dataString?.replace("package:", "")) {
                null -> return
                else -> {
                    // A broadcast can arrive after attach but before setGame, so the lateinit game
                    // is checked first.
                    if (!::game.isInitialized) return
                    // Other packages are ignored, and the button refreshes only while the file at
                    // game.filePath exists.
                    if (packageName == game.emuPkg
                        && File(game.filePath).exists()) {
                        refreshState()
                        applyButtonStyle()
                    }
                }
            }
        }
    }


}
