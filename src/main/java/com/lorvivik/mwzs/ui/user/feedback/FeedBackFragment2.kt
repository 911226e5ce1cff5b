/*
 * Shows a paged feedback conversation in a RecyclerView, with a text box and an image picker for
 * sending new messages. Lazy loading and login-success events call refreshList, which loads page 1
 * and replaces the adapter data, then adds a default question. Pulling at the top calls loadMore,
 * which puts the next page at index 0 while currentPage counts up. Text and picked images go to
 * postFeedback, and each success appends a user entry and scrolls to the end. A global layout
 * listener on the decor view compares the visible frame with the root height to detect the soft
 * keyboard.
 */
package com.lorvivik.mwzs.ui.user.feedback

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.ruffian.library.widget.REditText
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DefaultQuestionEntity
import com.lorvivik.mwzs.entity.FeedBackDialogueEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.addTextWatcher as addTextChangedListenerDsl
import com.lorvivik.mwzs.ext.argumentNullable
import com.lorvivik.mwzs.ext.argument
import com.lorvivik.mwzs.ext.focusAndShowInput
import com.lorvivik.mwzs.ext.launchBlock
import com.lorvivik.mwzs.ext.setTextAtEnd
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ext.toPlainRequestBody
import com.lorvivik.mwzs.ui.base.BaseLazyLoadFragment
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.image.PictureSelectHelper
import kotlinx.coroutines.delay
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.File

class FeedBackFragment2 : BaseLazyLoadFragment(), ViewTreeObserver.OnGlobalLayoutListener {


    override val eventBusEnabled: Boolean = true

    override fun getLayoutId(): Int = R.layout.fragment_feed_back

    /**
     * Non-empty inputText is put into the input box by initView; feedbackType is sent as "type"
     * and targetId as "target_id" by submitFeedback.
     */
    private var inputText by argumentNullable<String>()
    private var feedbackType by argument<Int>()
    private var targetId by argumentNullable<String>()
    private val adapter by lazy {
        FeedBackDialogueAdapter()
    }

    /**
     * Starts at 0, so the first layout pass with a non-zero visible height always counts as a
     * change.
     */
    private var lastVisibleHeight: Int = 0

    /**
     * Next page to request: refreshList resets it to 1, and it grows only when the server reports
     * hasMoreData, so after page 1 with more data it is 2 and loadMore asks for page 2.
     */
    private var currentPage = 1


    /**
     * Keypad height is root height minus visible height, and more than a quarter of the root
     * counts as shown: root 2000 and visible 1200 gives 800 > 500 (shown, jump to the last item);
     * visible 1950 gives 50 (hidden). Unchanged heights are ignored, so repeated layout passes do
     * nothing.
     */
    private fun handleKeyboardChange() {
        val currentVisibleHeight = getVisibleFrameHeight()
        if (currentVisibleHeight != lastVisibleHeight) {
            val screenHeight = requireView().findViewById<SimpleMultiStateView>(R.id.stateView).rootView.height
            val keypadHeight = screenHeight - currentVisibleHeight
            if (keypadHeight > screenHeight / 4) {
                // 键盘被弹起
                LogUtils.info("SoftKeyboard", "键盘弹出")
                requireView().findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(adapter.data.size - 1)
            } else {
                // 键盘被收起
                LogUtils.info("SoftKeyboard", "键盘收起")
            }
            lastVisibleHeight = currentVisibleHeight
        }
    }

    /**
     * Height of the window area not covered by system UI or keyboard: top 80 and bottom 1200 gives
     * 1120.
     */
    private fun getVisibleFrameHeight(): Int {
        val r = Rect()
        requireView().findViewById<SimpleMultiStateView>(R.id.stateView).getWindowVisibleDisplayFrame(r)
        return r.bottom - r.top
    }

    companion object {

        const val TYPE_GENERAL = 0

        const val TYPE_PROBLEM = 1

        const val TYPE_ADVICE = 2

        /**
         * Keys match the argument properties; feedbackType defaults to TYPE_GENERAL and targetId
         * to null.
         */
        fun createBundle(
                inputText: String?,
                feedbackType: Int? = TYPE_GENERAL,
                targetId: String? = null) = bundleOf(
                "inputText" to inputText,
                "feedbackType" to feedbackType,
                "targetId" to targetId)
    }


    private fun onSelectImageClick(v: View) {
        PictureSelectHelper.openFragmentPicker(this, 1)
    }

    /**
     * A failed load shows the empty view. On success the default question goes on top when the
     * list is empty and at the bottom otherwise.
     */
    private fun refreshList() {
        currentPage = 1
        launch<PageEntity<FeedBackDialogueEntity>> {
            setUseCodeObserver(false)
            onSuccess {
                adapter.setNewData(it.list)
                loadDefaultQuestion(it.list.isEmpty())
                // The page number advances only while the server reports more data. Otherwise
                // pulling at the top is switched off until a later refresh reports more data.
                if (it.hasMoreData) {
                    currentPage++
                    adapter.setUpFetchEnable(true)
                } else {
                    adapter.setUpFetchEnable(false)
                }
            }
            onFailure { showEmptyView() }
            request { ApiManager.get().authService.getFeedbackList(currentPage) }
        }
    }


    private fun onFetchMore() {
        loadMore()
    }
    private fun uploadImage(path: String) {
        val file = File(path)
        val value = "file[]\"; filename=\"" + file.name //filename是文件的名字，包含后缀名的
        val body = RequestBody.create(MediaType.parse("image/jpg"), file)
        val map = LinkedHashMap<String, RequestBody>()
        map[value] = body
        launch<Any> {
            onSuccess {
                // The local path is used for the new entry, so the bubble shows the picked file
                // rather than a server copy.
                adapter.addData(adapter.data.size,
                    FeedBackDialogueEntity.createUserAskEntity(path, 1))

                launchBlock {
                    // Waits 300 ms before scrolling; the target is data.size, one past the last
                    // index.
                    delay(300)
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).smoothScrollToPosition(adapter.data.size)
                }
            }
            request { ApiManager.get().authService.postFeedback(map) }
        }
    }


    /**
     * Older pages go in at index 0 above the shown messages. An empty page or no further data
     * switches pulling at the top off.
     */
    private fun loadMore() {
        launch<PageEntity<FeedBackDialogueEntity>> {
            setUseCodeObserver(false)
            onSuccess {
                if (it.list.isNotEmpty()) {
                    adapter.addData(0, it.list)
                } else {
                    adapter.setUpFetchEnable(false)
                }
                if (it.hasMoreData) {
                    currentPage++
                } else {
                    adapter.setUpFetchEnable(false)
                }
            }
            request { ApiManager.get().authService.getFeedbackList(currentPage) }
        }
    }

    /**
     * Content is trimmed, so whitespace-only input gets the toast and sends no request. target_id
     * is added only when targetId is non-null and non-empty.
     */
    private fun submitFeedback() {
        val content = requireView().findViewById<REditText>(R.id.et_content).text.toString().trim()
        if (content.isEmpty()) {
            showToast("请输入内容")
            return
        }
        val param = linkedMapOf<String, RequestBody>(
            "content" to content.toPlainRequestBody(),
            "type" to feedbackType.toString().toPlainRequestBody()
        )
        targetId?.takeIf { it.isNotEmpty() }?.let {
            param["target_id"] = it.toPlainRequestBody()
        }
        launch<Any> {
            onSuccess {
                // The input is cleared only after the server accepts the message, so a failed send
                // keeps the typed text.
                requireView().findViewById<REditText>(R.id.et_content).setText("")
                adapter.addData(adapter.data.size,
                    FeedBackDialogueEntity.createUserAskEntity(content))

                launchBlock {
                    delay(300)
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).smoothScrollToPosition(adapter.data.size)
                }
            }
            request {
                ApiManager.get().authService.postFeedback(param)
            }
        }
    }


    private fun onSubmitClick(view: View) {
        submitFeedback()
    }

    /**
     * Error toasts are off, and the content view is shown on both success and failure, so the
     * loading state ends even without a default question. When appending, the list jumps to the
     * new last item.
     */
    private fun loadDefaultQuestion(addTop: Boolean) {
        launch<DefaultQuestionEntity> {
            setUseCodeObserver(false)
            setShowErrorToast(false)
            onSuccess {
                showContentView()
                if (addTop) {
                    adapter.addData(0, FeedBackDialogueEntity.createDefaultQuestion(it))
                } else {
                    adapter.addData(adapter.data.size, FeedBackDialogueEntity.createDefaultQuestion(it))
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(adapter.data.size - 1)
                }
            }
            onFailure { showContentView() }
            request { ApiManager.get().authService.getDefaultQuestion() }
        }
    }

    override fun createStateView(): SimpleMultiStateView? = view?.findViewById(R.id.stateView)

    override fun onRetry() {
        refreshList()
    }


    /**
     * Pulling at the top starts enabled and then follows the paging results.
     */
    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(getActivity2())
        adapter.bindToRecyclerView(requireView().findViewById<RecyclerView>(R.id.recyclerView))
        adapter.setUpFetchEnable(true)
        adapter.setUpFetchListener { onFetchMore() }
        requireView().findViewById<REditText>(R.id.et_content).addTextChangedListenerDsl {
            afterTextChanged {
                // The button follows the raw text, so whitespace alone enables it; submitFeedback
                // still rejects that after trimming.
                requireView().findViewById<RTextView>(R.id.tv_send).isEnabled = it.isNullOrEmpty().not()
            }
        }
        // Focus is requested 300 ms after setup rather than at once.
        launchBlock {
            delay(300)
            requireView().findViewById<REditText>(R.id.et_content).isFocusable = true
            requireView().findViewById<REditText>(R.id.et_content).isFocusableInTouchMode = true
            requireView().findViewById<REditText>(R.id.et_content).requestFocus()
        }
        requireView().findViewById<RTextView>(R.id.tv_send).setOnClickListener(this::onSubmitClick)
         requireView().findViewById<ImageView>(R.id.iv_select_img).setOnClickListener(this::onSelectImageClick)
         // The listener sits on the activity's decor view and holds this fragment, so it is
         // removed again in onDestroyView.
         getActivity2().window.decorView.viewTreeObserver.addOnGlobalLayoutListener(this)

        // Prefilled text puts the cursor at the end, and the keyboard is shown after 500 ms.
        if (!inputText.isNullOrEmpty()) {
            (requireView().findViewById<REditText>(R.id.et_content)).setTextAtEnd(inputText.toString())
            launchBlock {
                delay(500)
                (requireView().findViewById<REditText>(R.id.et_content)).focusAndShowInput(getActivity2())
            }
        }
    }

    override fun onLazyLoad() {
        refreshList()
    }


    /**
     * Only a successful picker result is handled. The picker is opened with a count of 1, and only
     * the first result's compressPath is uploaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
         if (resultCode == Activity.RESULT_OK) {
             when (requestCode) {
                 PictureConfig.CHOOSE_REQUEST -> {
                     PictureSelector.obtainMultipleResult(data).get(0).apply {
                         uploadImage(this.compressPath)
                     }
                 }
             }
         }
     }

    override fun onDestroyView() {
        // Removes the listener added in initView before the base class tears down the view.
        getActivity2().window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        super.onDestroyView()
    }

    /**
     * After a login success the conversation is reloaded from page 1.
     */
    override fun onEventBus(event: Event<Any>) {
        if (event.isLoginSuccess) {
            refreshList()
        }
    }

    /**
     * Called on every layout pass of the decor view; handleKeyboardChange ignores passes where the
     * visible height has not changed.
     */
    override fun onGlobalLayout() {
        handleKeyboardChange()
    }


}
