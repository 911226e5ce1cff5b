/*
 * Turns the editor's HTML into a multipart request and publishes it as a question. submit runs in
 * a fixed order: it checks the title, swaps each image tag for a numbered placeholder and attaches
 * the local file, swaps each link tag for a placeholder and collects name and url, and refuses
 * posts with no text left or with a leftover "http". Only then does it send createMoment on the IO
 * transformer and tell the view once the server reports success.
 */
package com.lorvivik.mwzs.ui.game.detail.qu.release

import com.google.gson.Gson
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.ProgressSubscriber
import com.lorvivik.mwzs.entity.LinkEntity
import com.lorvivik.mwzs.ui.base.mvp.BasePresenter
import com.lorvivik.mwzs.ui.game.detail.qu.release.contract.GameQuReleasePresenter
import com.lorvivik.mwzs.ui.game.detail.qu.release.contract.GameQuReleaseView
import com.lorvivik.mwzs.utils.CommonUtils
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.File
import java.util.regex.Pattern

/**
 * Publishes a question. Images in the rich text become [[img_n]] placeholders sent with their
 * files, links become [[link_n]] placeholders listed in link_list, the same way comments on a
 * question are sent.
 */
class GameQuReleasePresenterImpl : BasePresenter<GameQuReleaseView>(), GameQuReleasePresenter {

    companion object {
        private const val IMG_TAG_REGEX = "<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>"
        private const val LINK_TAG_REGEX = "<[Aa]\\s+href\\s*=\\s*(['\"]).+?\\1>.+?</[Aa]>"
        private const val LINK_TEXT_REGEX = ">(.*)?</a>"
        private const val HREF_REGEX = "href=\"(.*)\""
        /**
         * Matches the placeholders inserted by submit so they can be removed before the emptiness
         * check.
         */
        private const val PLACEHOLDER_REGEX = "\\[\\[[link_|img_]+(\\d)+\\]\\]"
    }

    override fun submit(gameId: String, title: String, content: String) {
        if (title.isBlank()) {
            view?.showToast("请输入标题")
            return
        }
        val params = linkedMapOf(
            "game_id" to textBody(gameId),
            "title" to textBody(title.trim())
        )
        var text = content

        // The matcher scans the untouched content while text is rewritten separately. Identical
        // image tags are each replaced at their first remaining occurrence, so numbering follows
        // document order.
        val imgMatcher = Pattern.compile(IMG_TAG_REGEX).matcher(content)
        var imgIndex = 1
        while (imgMatcher.find()) {
            val index = imgIndex++
            text = text.replaceFirst(imgMatcher.group(), "[[img_$index]]")
            // Group 1 is the src value, read as a local path. A path with no file still gets a
            // placeholder and uses up its index.
            val file = File(imgMatcher.group(1))
            if (file.exists()) {
                // Example: src "/sd/p.jpg" as image 1 gives the key file[]"; filename="1_p.jpg.
                // Placed inside the quoted part name, this key also gives the part a filename.
                params["file[]\"; filename=\"${index}_${file.name}"] = RequestBody.create(MediaType.parse("image/jpg"), file)
            }
        }

        val links = ArrayList<LinkEntity>()
        val linkMatcher = Pattern.compile(LINK_TAG_REGEX).matcher(text)
        var linkIndex = 1
        val linkTags = ArrayList<String>()
        while (linkMatcher.find()) {
            linkTags.add(linkMatcher.group())
        }
        // A tag whose text or href cannot be read is still replaced by a placeholder but not
        // listed in link_list.
        for (tag in linkTags) {
            val name = Pattern.compile(LINK_TEXT_REGEX).matcher(tag).let { if (it.find()) it.group(1) else null }
            val url = Pattern.compile(HREF_REGEX).matcher(tag).let { if (it.find()) it.group(1) else null }
            if (name != null && url != null) {
                links.add(LinkEntity(name = name, url = url))
            }
            text = text.replace(tag, "[[link_${linkIndex++}]]")
        }
        if (links.isNotEmpty()) {
            params["link_list"] = textBody(Gson().toJson(links))
        }

        // Only images or links is no question.
        if (CommonUtils.stripHtml(text.replace(Regex(PLACEHOLDER_REGEX), "")).isEmpty()) {
            view?.showToast("写点东西再发布吧~")
            return
        }
        if (text.contains("http")) {
            view?.showToast("含有禁止发布的链接，请修改后发布")
            return
        }
        // Removes one trailing pair of breaks, if present, before sending.
        params["content"] = textBody(text.removeSuffix("<br><br>"))

        addDisposable(ApiManager.instance.userService
            .createMoment(params)
            .compose(RxTransformers.ioTransformer())
            .compose(RxTransformers.errorTransformer())
            .subscribeWith(object : ProgressSubscriber<Any>("发布问题", "正在发布中...") {
                // Only success is handled here; other outcomes are left to ProgressSubscriber.
                override fun onCodeSuccess() {
                    view?.onPublishSuccess()
                }
            }))
    }

    private fun textBody(value: String): RequestBody =
        RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), value)
}
