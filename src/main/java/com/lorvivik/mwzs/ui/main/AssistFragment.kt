package com.lorvivik.mwzs.ui.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.DataObserver
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.utils.EventBusUtils

import io.reactivex.disposables.CompositeDisposable

/**
 * Headless fragment of the main screen that loads the texts the tab pages show in their search
 * boxes (one picked at random each time). Until they arrive, and when the request fails, the
 * pages show the default hint.
 */
class AssistFragment : Fragment() {

    private val disposables by lazy { CompositeDisposable() }

    companion object {
        private const val FRAGMENT_TAG = "assist_fragment_tag"
        private const val DEFAULT_SEARCH_HINT = "搜索游戏"

        @Volatile
        private var searchHints: List<String> = listOf(DEFAULT_SEARCH_HINT)

        /** The search-box texts; never empty. */
        @JvmStatic
        fun getSearchHints(): List<String> = searchHints

        /** The same texts, under the name the rank page uses. */
        @JvmStatic
        fun getSearchContent(): List<String> = searchHints

        /** Adds the fragment to the activity once; later calls find it by its tag. */
        fun attachTo(activity: AppCompatActivity) {
            val fragmentManager = activity.supportFragmentManager
            if (fragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
                fragmentManager.beginTransaction()
                    .add(AssistFragment(), FRAGMENT_TAG)
                    .commit()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadSearchHints()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    private fun loadSearchHints() {
        disposables.add(
            ApiManager.instance.userService.getSearchBox()
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(object : DataObserver<List<String>>(false) {
                    override fun onData(data: List<String>) {
                        val hints = data.filter { it.isNotBlank() }
                        if (hints.isNotEmpty()) {
                            searchHints = hints
                            // The pages pick a new text from the loaded ones.
                            EventBusUtils.postEvent(Event<Any>(Event.EVENT_UPDATE_SEARCH_CONTENT_WHEN_REFRESH))
                        }
                    }
                })
        )
    }
}
