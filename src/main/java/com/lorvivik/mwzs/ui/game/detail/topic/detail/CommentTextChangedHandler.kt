/*
 * Saves the reply field's text after each edit into the activity's reply draft map, so a reopened
 * dialog can restore it.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.text.Editable

class CommentTextChangedHandler(
    private val setup: CommentTextWatcherSetup
) : (Editable?) -> Unit {

    override fun invoke(editable: Editable?) {
        val context = setup.binder.activity
        val drafts = PostDetailActivity2.getReplyDrafts(context)
        // Same key order as ReplyDialogBinder.inflate uses to read the draft; if the two differ,
        // saved drafts are never found.
        val key = setup.binder.commentKey ?: setup.binder.fallbackKey ?: "cmt:${PostDetailActivity2.getCommentKey(setup.binder.activity)}"
        drafts[key] = editable.toString()
    }

}
