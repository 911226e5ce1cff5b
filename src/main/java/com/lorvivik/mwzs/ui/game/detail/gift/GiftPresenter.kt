/*
 * Drives the gift section of a game detail screen. Each method builds an MD5 signature from the
 * game, user, device and suffix, sends one Retrofit request through request2, and passes the
 * result to the view or its list adapter. start first fetches the current gift's detail, then
 * loads the first page of other gifts. Later pages are appended by exchangeGift, which depends on
 * the page counter that refreshGifts resets and advances. That counter is the only state the
 * methods share.
 */
package com.lorvivik.mwzs.ui.game.detail.gift

import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.constant.AppInfo
import com.lorvivik.mwzs.entity.GiftEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.network.client.RetrofitClient
import com.lorvivik.mwzs.ui.base.mvp.BasePresenter
import com.lorvivik.mwzs.utils.DeviceInfo
import com.lorvivik.mwzs.utils.Md5Util

class GiftPresenter(
    private val giftId: String,
    private val gameId: String,
    private val suffix: String?,
    private val newestFirst: Boolean
) : BasePresenter<GiftContract.GiftView>(), GiftContract.GiftPresenter {
    /**
     * This is the next page to request. refreshGifts sets it to 1 and raises it to 2 on success.
     * exchangeGift raises it only after a non-empty page, so an empty or failed load asks for the
     * same page again.
     */
    private var page = 1

    override fun loadGifts() {
        // Kotlin string concatenation appends a null suffix as the text null.
        val sign = Md5Util.md5(
            "appid=" + gameId + "&channel=" + AppInfo.channel2
                    + "&uid=" + UserManager.instance.user.sdk_user_id
                    + "&username=" + UserManager.instance.user.username
                    + "&pid=" + giftId
                    + "&machine_code=" + DeviceInfo.instance.androidId + suffix
        )
        request2<String> {
            // This sort flag is sent to the server as 1 when newestFirst is set, otherwise 2.
            execute { RetrofitClient.api.getGift(gameId, giftId, sign, if (newestFirst) 1 else 2) }
            successBlock {
                // The String returned by getGift is passed to showErrorMessage as it is.
                view?.showErrorMessage(it)
            }
        }
    }

    override fun refreshGifts() {
        page = 1
        // The signature is built after page is reset to 1, so it covers the same page that is
        // requested.
        val sign = Md5Util.md5(
            "appid=" + gameId + "&channel=" + AppInfo.channel2
                    + "&uid=" + UserManager.instance.user.sdk_user_id
                    + "&username=" + UserManager.instance.user.username
                    + "&system=1&machine_code=" + DeviceInfo.instance.androidId
                    + "&page=" + page + suffix
        )
        request2<PageEntity<GiftEntity>> {
            execute {
                RetrofitClient.api.getGameGiftList(
                    page,
                    gameId,
                    sign,
                    0,
                    if (newestFirst) 1 else 2
                )
            }
            rawResponse = false
            handleError = false
            successBlock {
                // The counter moves before filtering, so a page that holds only the current gift
                // still moves paging on to page 2.
                page++
                // the gift currently shown is left out of the list
                val list = mutableListOf<GiftEntity>()
                it.list.forEach { entity ->
                    if (entity.id != giftId)
                        list.add(entity)
                }
                // If the page is empty or holds only the current gift, the adapter keeps its old
                // data.
                if (list.isNotEmpty()) {
                    view?.getAdapter()?.setNewData(list)
                    view?.showEmptyState()
                }
            }
        }
    }

    override fun exchangeGift() {
        // This signature matches refreshGifts but uses the current page, for example 2 after a
        // first successful refresh.
        val sign = Md5Util.md5(
            "appid=" + gameId + "&channel=" + AppInfo.channel2
                    + "&uid=" + UserManager.instance.user.sdk_user_id
                    + "&username=" + UserManager.instance.user.username
                    + "&system=1&machine_code=" + DeviceInfo.instance.androidId
                    + "&page=" + page + suffix
        )
        request2<PageEntity<GiftEntity>> {
            execute {
                RetrofitClient.api.getGameGiftList(
                    page,
                    gameId,
                    sign,
                    0,
                    if (newestFirst) 1 else 2
                )
            }
            rawResponse = false
            handleError = false

            successBlock {
                val list = it.list
                // An empty page ends paging through loadMoreEnd and leaves the counter unchanged.
                if (list.isNotEmpty()) {
                    page++
                    view?.getAdapter()?.addData(list)
                    view?.getAdapter()?.loadMoreComplete()
                } else {
                    view?.getAdapter()?.loadMoreEnd()
                }
            }
            // A failed request marks the load-more footer as failed, and page stays as it was.
            errorBlock {
                view?.getAdapter()?.loadMoreFail()
            }
        }
    }

    override fun cancelRequests() {
        // the signing key is appended right after "system=1"
        val sign = Md5Util.md5(
            "pid=$giftId&username=" + UserManager.instance.user.username + "&channel=" + AppInfo.channel2 +
                    "&machine_code=" + DeviceInfo.instance.androidId + "&terminal_type=2&system=1" +
                    "SIGN_KEY_PLACEHOLDER"
        )
        request2<GiftEntity> {
            rawResponse = false
            // The two middle arguments are sent as null, so only the gift id and signature go with
            // the request.
            execute { RetrofitClient.api.getGiftDetail(giftId, null, null, sign) }
            successBlock {
                view?.showGift(it)
                view?.showContentView()
            }
            // On any failure the screen shows the empty view instead of the content.
            errorBlock {
                view?.showEmptyView()
            }
        }
    }

    override fun start() {
        // The detail request starts first, then the list refresh that resets paging.
        cancelRequests()
        refreshGifts()
    }
}
