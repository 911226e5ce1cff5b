/*
 * Shows the game SDK's game list in a state view and turns the SDK's ad and play-time callbacks
 * into analytics events. initView registers this fragment for the SDK's ad, list-ready and
 * play-time callbacks, and onDestroy removes them again, so callbacks arrive only between those
 * calls. Ad callbacks pick an event name through two nested maps keyed by ad type, then ad action.
 */
package com.lorvivik.game2333.ui.cmgame

import android.graphics.Color
import android.util.Log
import com.cmcm.cmgame.CmGameSdk
import com.cmcm.cmgame.IGameAdCallback
import com.cmcm.cmgame.IGameListReadyCallback
import com.cmcm.cmgame.IGamePlayTimeCallback
import com.lorvivik.libumeng.ShareHelper
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.AppLogger
import kotlinx.android.synthetic.main.fragment_cm_game.*

class MainCmGameFragment : BaseFragment(), IGameAdCallback, IGameListReadyCallback, IGamePlayTimeCallback {


    override fun getLayoutId(): Int {
        return R.layout.fragment_cm_game
    }


    override fun initView() {
        stateView.setBackgroundColor(Color.WHITE)
        gameView.showGameList(mContext)
        // Clears any account callback before this fragment registers itself for the other three.
        CmGameSdk.setGameAccountCallback(null)
        CmGameSdk.setGameAdCallback(this)
        CmGameSdk.setGameListReadyCallback(this)
        CmGameSdk.setGamePlayTimeCallback(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes every registration made in initView; the account and list-ready callbacks are
        // removed together.
        CmGameSdk.removeGameAdCallback()
        CmGameSdk.removeGamePlayTimeCallback()
        CmGameSdk.removeGameAccountAndListReadyCallbacks()
    }

    // Outer key is adType, inner key adAction; a pair missing at either level sends no event, e.g.
    // adType 4 with adAction 3.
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

    override fun onGameAd(gameId: String, adType: Int, adAction: Int, adChannel: String) {
        AppLogger.log("CmGameFragment", "gameId:$gameId;adType:$adType;adAction:$adAction;adChannel:$adChannel")


        if (adChannel == ""){
            csjEventsByType[adType]?.get(adAction)?.let { eventId ->
                ShareHelper.onEvent(mContext, eventId)
            }
        }
        // Runs under the same channel test as the block above; the two maps share no adType key,
        // so one callback sends at most one event.
        if (adChannel == ""){
            gdtEventsByType[adType]?.get(adAction)?.let { eventId ->
                ShareHelper.onEvent(mContext, eventId)

            }
        }

    }

    override fun onGameListReady() {
        stateView.showContent()
    }

    override fun onGamePlayTime(gameId: String, playTimeInSeconds: Int) {
        Log.d("CmGameFragment", "play game ：$gameId" + "playTimeInSeconds : $playTimeInSeconds")
        // Every play-time report sends the same event name as the close action of ad type 14,
        // without the game id or duration.
        ShareHelper.onEvent(mContext, "csj_gameend1_close")

    }

    override fun getStateView(): SimpleMultiStateView? {
        return stateView
    }
}
