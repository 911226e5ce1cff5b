/*
 * Shows one category of avatars in a four-column grid and turns a tap into a selection event. The
 * list is fetched when the page is first lazily loaded, on retry, or on the state view's reload,
 * and the response decides between the content, empty and error states. Selection events,
 * whichever page posted them, update selectedUrl and rebind the grid so the adapter redraws its
 * mark.
 */
package com.lorvivik.mwzs.ui.mine.info

import androidx.recyclerview.widget.GridLayoutManager
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.AvatarListEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.argument
import com.lorvivik.mwzs.ui.base.BaseLazyLoadFragment
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.LogUtils
import kotlinx.android.synthetic.main.dialog_avatar_list.*

class AvatarListFragment : BaseLazyLoadFragment() {
    // Category passed to getAvatarList; it is set through newInstance with TYPE_OFFICIAL or
    // TYPE_RECOMMEND.
    private var mType: Int by argument()
    // Read by AvatarAdapter on each bind and written only in onEventBus.
    internal var selectedUrl: String? = ""

    companion object {
        const val TYPE_OFFICIAL = 1
        const val TYPE_RECOMMEND = 2

        fun newInstance(type: Int): AvatarListFragment {
            val fragment = AvatarListFragment()
            fragment.mType = type
            return fragment
        }
    }

    // Built on first access, so the click listener is attached once; data[position] is the list
    // last passed to setNewData.
    private val mAvatarAdapter: AvatarAdapter by lazy {
        AvatarAdapter(this).apply {
            setOnItemClickListener { _, _, position ->
                // 67: an avatar was picked
                EventBusUtils.postEvent(Event(Event.MY_INFO_SELECT_AVATAR_EVENT, data[position].url))
            }
        }
    }

    override fun onRetry() {
        loadAvatarList()
    }

    private fun loadAvatarList() {
        launch<AvatarListEntity> {
            useCodeObserver = false
            onSuccess {
                stateView.showContent()
                // An empty list keeps the previous adapter data but hides it behind the empty
                // view, which replaces the content shown just above.
                if (it.avatar_list.isNotEmpty()) {
                    mAvatarAdapter.setNewData(it.avatar_list)
                } else {
                    stateView.showEmptyView()
                }
                LogUtils.logI("getAvatarList", "showContent")
            }
            onError {
                stateView.showErrorView()
            }
            request {
                ApiManager.getInstance().authService.getAvatarList(mType)
            }
        }
    }

    override fun initView() {
        stateView.setEmptyResource(R.layout.state_empty)
                .setLoadingResource(R.layout.state_loading)
                .setRetryResource(R.layout.state_retry)
                .setNoNetResource(R.layout.state_no_net).build()
                .setOnReLoadListener { loadAvatarList() }
        // Four columns, so ten avatars fill rows of 4, 4 and 2.
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        recyclerView.adapter = mAvatarAdapter
    }

    override fun onLazyLoad() {
        loadAvatarList()
    }

    override fun onEventBus(event: Event<Any>) {
        if (event.isMyInfoSelectAvatarEvent()) {
            selectedUrl = event.eventData as String
            mAvatarAdapter.notifyDataSetChanged()
        }
    }

    override val eventBusEnabled: Boolean get() = true

    override fun getLayoutId() = R.layout.dialog_avatar_list
}
