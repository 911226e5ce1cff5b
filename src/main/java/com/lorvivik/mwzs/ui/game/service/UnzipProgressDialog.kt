/*
 * Shows a modal progress dialog for one game's unzip, driven by unzip events from the event bus.
 * newInstance puts the game id and name in the fragment arguments. onCreate registers for events
 * and marks the unzip-progress tag in TagStateStore, and onDismiss clears that tag. progressMap
 * lives in the companion, so it is shared by all instances. It keeps the highest progress shown
 * per game, so a dialog reopened mid-unzip starts from that value instead of zero. Events for
 * other games are ignored. Progress only moves forward and is capped at 99; COMPLETE shows 100 and
 * closes, and ERROR just closes.
 */
package com.lorvivik.mwzs.ui.game.service

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.TagStateStore
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.UnzipEventData
import com.lorvivik.mwzs.utils.DensityUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.image.load.ImageLoader
import kotlinx.android.synthetic.main.dialog_unzip_progress.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UnzipProgressDialog : DialogFragment() {
    companion object {

        // Last shown unzip progress, keyed by game id
        val progressMap by lazy {
            HashMap<String, Int>()
        }

        fun newInstance(gameId: String, gameName: String): UnzipProgressDialog {
            val dialog = UnzipProgressDialog()
            val args = Bundle()
            args.putString("game_id", gameId)
            args.putString("game_name", gameName)
            dialog.arguments = args
            return dialog
        }
    }

    private val gameId by lazy {
        arguments?.getString("game_id")
    }
    private val gameName by lazy {
        arguments?.getString("game_name")
    }

    /**
     * Highest progress displayed so far by this instance. Updates that are equal or lower are
     * dropped.
     */
    private var lastProgress: Int = 0

    private fun initView() {
        tv_dismiss.setOnClickListener {
            dismissAllowingStateLoss()
        }

        ImageLoader.load(requireContext())
                .load(R.drawable.bg_unzip_progress)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.color.common_blue))
                .into(iv_bg)

        // If the arguments lack a game id, the lookup misses and the views keep their layout
        // defaults.
        val currentProgress = progressMap[gameId]

        currentProgress?.let {
            LogUtils.info("progressMap", it.toString())
            tv_progress.text = "$it %"
            wave_view.progress = it
            tv_progress_tips.text = "$gameName-解压中..."
            lastProgress = it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy, so the subscription spans the whole fragment
        // lifetime rather than just the view's.
        EventBusUtils.register(this)
        setStyle(STYLE_NORMAL, R.style.dialog_common)
        TagStateStore.markUnzipProgress()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_unzip_progress, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        TagStateStore.clearUnzipProgress()
        LogUtils.info("removeUnzipProgressDialogTag", "removeUnzipProgressDialogTag")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(event: Event<UnzipEventData>) {
        // Filters out other event kinds before the unchecked cast to UnzipEventData below.
        if (!event.isUnzipEvent) return
        val unzipEventData = event.eventData as UnzipEventData
        LogUtils.info("UnzipProgressDialog", "unzipEventData:${unzipEventData.gameId}")
        LogUtils.info("UnzipProgressDialog", gameId.toString())
        if (unzipEventData.gameId != gameId) return
        when (unzipEventData.unzipState) {
            UnzipEventData.UnzipState.PROGRESS -> {

                // Example: events of 40, 35, then 120 show 40, ignore 35, then show 99. 100 %
                // appears only on COMPLETE.
                var progress = unzipEventData.progress
                if (progress > 99) {
                    progress = 99
                }


                if (progress > lastProgress) {
                    tv_progress.text = "$progress %"
                    wave_view.progress = progress
                    lastProgress=progress
                    tv_progress_tips.text = "$gameName-解压中..."
                    progressMap[unzipEventData.gameId] = progress
                }
            }
            UnzipEventData.UnzipState.COMPLETE -> {
                tv_progress.text = "${100} %"
                wave_view.progress = 100
                // Allowing state loss lets the dialog close even when the event arrives after the
                // host activity has saved its state.
                dismissAllowingStateLoss()
            }
            UnzipEventData.UnzipState.ERROR -> {
                dismissAllowingStateLoss()
            }
            else -> {}
        }
    }


    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog window exists by then. The width is 70% of the screen;
        // for example, 1080 px gives 756 px.
        dialog?.window?.attributes = dialog?.window?.attributes?.apply {
            width = (DensityUtils.getScreenWidth() * 0.7f).toInt()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    fun show(fragmentManager: FragmentManager) {
        // Any exception from showing, such as a manager whose state is already saved, is
        // swallowed. The dialog then simply does not appear.
        try {
            this.show(fragmentManager, "UnzipProgressDialog")
        } catch (ex: Exception) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
