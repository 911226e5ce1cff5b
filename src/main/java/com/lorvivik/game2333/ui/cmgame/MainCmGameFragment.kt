package com.lorvivik.game2333.ui.cmgame

import android.graphics.Color
import android.util.Log
import com.cmcm.cmgame.a_2
import com.cmcm.cmgame.e_2
import com.cmcm.cmgame.g_2
import com.cmcm.cmgame.h_2
import com.lorvivik.libumeng.ShareHelper as EventTracker
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.AppLogger
import kotlinx.android.synthetic.main.fragment_cm_game.*

class MainCmGameFragment : BaseFragment(), e_2, g_2, h_2 {


    override fun getLayoutId(): Int {
        return R.layout.fragment_cm_game
    }


    override fun initView() {
        stateView.setBackgroundColor(Color.WHITE)
        gameView.a(mContext)
        a_2.a(null as com.cmcm.cmgame.i.a_2?)
        a_2.a(this as e_2)
        a_2.a(this as g_2)
        a_2.a(this as h_2)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        a_2.h()
        a_2.j()
        a_2.f()
    }

    private val csjEventsByType: Map<Int, Map<Int, String>> = mapOf(
            1 to mapOf(1 to "csj_rewardvideo1_show", 2 to "csj_rewardvideo1_clicked"),
            4 to mapOf(1 to "csj_fullvideo1_show", 2 to "csj_fullvideo1_clicked", 4 to "csj_fullvideo1_skip"),
            14 to mapOf(1 to "csj_gameend1_show", 2 to "csj_gameend1_clicked", 3 to "csj_gameend1_close")
    )

    private val gdtEventsByType: Map<Int, Map<Int, String>> = mapOf(
            2 to mapOf(1 to "gdt_banner1_exposure", 2 to "gdt_banner1_clicked", 3 to "gdt_banner1_close"),
            5 to mapOf(1 to "gdt_gameinterId1_exposure", 2 to "gdt_gameinterId1_clicked", 3 to "gdt_gameinterId1_close"),
            11 to mapOf(1 to "gdt_gameinterId2_exposure", 2 to "gdt_gameinterId2_clicked", 3 to "gdt_gameinterId2_close")
    )

    override fun a(gameId: String, adType: Int, adAction: Int, adChannel: String) {
        AppLogger.log("CmGameFragment", "gameId:$gameId;adType:$adType;adAction:$adAction;adChannel:$adChannel")


        if (adChannel == ""){
            csjEventsByType[adType]?.get(adAction)?.let { eventId ->
                EventTracker.onEvent(mContext, eventId)
            }
        }
        if (adChannel == ""){
            gdtEventsByType[adType]?.get(adAction)?.let { eventId ->
                EventTracker.onEvent(mContext, eventId)

            }
        }

    }

    override fun a() {
        stateView.showContent()
    }

    override fun a(gameId: String, playTimeInSeconds: Int) {
        Log.d("CmGameFragment", "play game ：$gameId" + "playTimeInSeconds : $playTimeInSeconds")
        EventTracker.onEvent(mContext, "csj_gameend1_close")

    }

    override fun getStateView(): SimpleMultiStateView? {
        return stateView
    }
}
