/*
 * Presenter that turns rich-text comment HTML into a multipart request and posts it. Image tags
 * and anchor tags are swapped for numbered placeholders. Local image files become file parts, and
 * link names and urls go out as JSON. The content is rejected if nothing but placeholders and
 * markup remains, or if "http" is left outside the replaced tags. The result is reported to the
 * view, and the request's disposable is kept with the presenter.
 */
package com.lorvivik.mwzs.ui.game.detail.qu.cmt.release

import com.google.gson.Gson
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.ProgressSubscriber
import com.lorvivik.mwzs.entity.LinkEntity
import com.lorvivik.mwzs.ui.base.mvp.BasePresenter
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.LogUtils
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.File
import java.util.regex.Pattern

class QuCmtReleasePresenter : BasePresenter<QuCmtReleaseContract.View2>(), QuCmtReleaseContract.Presenter {
    companion object {
        private const val TAG = "QuCmtReplyPresenter"
        /**
         * 匹配<img>标签
         * <p>
         * 支持格式如下
         * <img src="图片路径"/>
         * <img src='图片路径'/>
         */
        private val IMG_TAG_REGEX = "<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>"

        /**
         * 匹配src标签
         * <p>
         * 支持格式如下
         * src="图片路径"
         * src='图片路径'
         */
        private val SRC_REGEX = "src\\s*=\\s*[\"|']([^\"|']+)[\"|']"

        /**
         * 用于去除图片标签、超链接标签
         * <p>
         * [[img_\d]]
         * [[link_\d]]
         */
        private val PLACEHOLDER_REGEX = "\\[\\[[link_|img_]+(\\d)+\\]\\]"

        // 匹配超链接文字
        private val LINK_TEXT_REGEX = ">(.*)?</a>"

        // 匹配超链接地址
        private val HREF_REGEX = "href=\"(.*)\""

        // 匹配<a>标签
        private val LINK_TAG_REGEX = "<[Aa]\\s+href\\s*=\\s*(['\"]).+?\\1>.+?</[Aa]>"
    }

    /**
     * Counts the matches of IMG_TAG_REGEX. Text with two img tags gives 2; text without "<img"
     * skips the regex and gives 0.
     */
    override fun getImageCount(richText: String): Int {
        var count = 0
        if (!richText.contains("<img")) {
            return count
        }
        val imgMatcher = Pattern.compile(IMG_TAG_REGEX).matcher(richText)
        while (imgMatcher.find()) {
            count++
        }

        return count
    }

    override fun submitComment(quId: String, richText: String, showDev: Boolean) {
        // Every value is a RequestBody keyed by its multipart part name; later steps add files,
        // links, content and the display flag.
        val map = mutableMapOf(
                "moment_id" to paramsToRequestBody(quId)
        )
        // 查找评论中的图片
        var localRichText = richText
        if (richText.contains("<img")) {

            val imagePaths = ArrayList<String>()
            val imgMatcher = Pattern.compile(IMG_TAG_REGEX).matcher(richText)
            var index = 1
            while (imgMatcher.find()) {
                val imgTag = imgMatcher.group()
                // Tags are numbered in the order they are found, so a comment with two images
                // reads "[[img_1]] … [[img_2]]".
                localRichText = localRichText.replaceFirst(imgTag, "[[img_${index++}]]")

                LogUtils.info(TAG, "replace:$localRichText")

                // The path is taken from the matched tag's own src attribute.
                val srcMatcher = Pattern.compile(SRC_REGEX).matcher(imgMatcher.group())
                if (srcMatcher.find()) {
                    imagePaths.add(srcMatcher.group(1)) // 这里取出结果
                }
            }
            // i + 1 follows the order in which paths were collected, so a file part's prefix lines
            // up with its [[img_n]] placeholder.
            for ((i, imagePath) in imagePaths.withIndex()) {
                val file = File(imagePath)
                // Paths that are not on the device are not uploaded, but their placeholder stays
                // in the content.
                if (file.exists()) {
                    LogUtils.info(TAG, "file:${file.name}")
                    // The filename is part of the key; the placeholder number in front keeps files
                    // with the same name apart.
                    map["file[]\"; filename=\"${i + 1}_${file.name}"] = RequestBody.create(MediaType.parse("image/jpg"), file)
                }
            }
        }

        if (localRichText.contains("<a")) {
            // 查找链接,将链接放入参数集
            val imgMatcher = Pattern.compile(LINK_TAG_REGEX).matcher(localRichText)
            val linkList = ArrayList<LinkEntity>()
            var index = 1
            // The placeholder number goes up for every anchor tag, even one whose name or url was
            // not found and so adds no LinkEntity.
            while (imgMatcher.find()) {
                val link = imgMatcher.group()
                var matcher = Pattern.compile(LINK_TEXT_REGEX).matcher(link)
                var name: String? = null
                if (matcher.find()) {
                    name = matcher.group(1)
                    LogUtils.info(TAG, "NAME:$name")
                }
                matcher = Pattern.compile(HREF_REGEX).matcher(link)
                var url: String? = null
                if (matcher.find()) {
                    url = matcher.group(1)
                    LogUtils.info(TAG, "url:$url")
                }
                if (name != null && url != null) {
                    val entity = LinkEntity(name = name, url = url)
                    linkList.add(entity)
                }

                //绕过HTML标签
                localRichText = localRichText.replace(link, "[[link_${index++}]]")
            }
            // The link_list part is only sent when at least one anchor gave both a name and a url.
            if (linkList.isNotEmpty()) {
                val listJson = Gson().toJson(linkList)
                LogUtils.info(TAG, "linklist:$listJson")
                map["link_list"] = paramsToRequestBody(listJson)
            }

        }

        // 正则 删除图标、超链接
        val pattern = Pattern.compile(PLACEHOLDER_REGEX)
        // This copy is used only for the emptiness check. Example: "[[img_1]]<br>" loses its
        // placeholder, then its markup, leaving "" and the toast.
        var presentText = localRichText
        val replaceMatcher = pattern.matcher(localRichText)
        while (replaceMatcher.find()) {
            val group = replaceMatcher.group()
            presentText = presentText.replace(group, "")
        }

        LogUtils.info(TAG, "replace:$presentText")
        LogUtils.info(TAG, "localRichText:$localRichText")

        if (CommonUtils.stripHtml(presentText).isEmpty()) {
            view?.showToast("写点东西再发布吧~")
            return
        }
        //是否含有http
        if (localRichText.contains("http")) {
            view?.showToast("含有禁止发布的链接，请修改后发布")
            return
        }

        // 检查结尾是否带有<br><br>
        var localRichText_ = localRichText
        // Only one trailing "<br><br>" (8 characters) is cut: "hi<br><br><br><br>" becomes
        // "hi<br><br>".
        if (localRichText_.endsWith("<br><br>")) {
            localRichText_ = localRichText_.substring(0, localRichText_.length - 8)
        }

        LogUtils.info(TAG, "localRichText later:$localRichText_")

        map["content"] = paramsToRequestBody(localRichText_)
        map["is_display"] = paramsToRequestBody(if (showDev) "1" else "0")

        // The request runs through the io and error transformers under a progress dialog. Its
        // disposable is added to the presenter so it is tracked with the presenter's other
        // subscriptions.
        ApiManager.instance.userService
                .postQuCmt(map)
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribeWith(object : ProgressSubscriber<Any>("发表评论", "正在发表评论中...") {
                    // The view hears about success only through onCodeSuccess. No failure callback
                    // is added here.
                    override fun onCodeSuccess() {
                        view?.onCommentSuccess()
                    }
                }).also { addDisposable(it) }

    }

    /**
     * Wraps a plain string as a UTF-8 text/plain part.
     */
    private fun paramsToRequestBody(params: String): RequestBody {
        return RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), params)
    }

}
