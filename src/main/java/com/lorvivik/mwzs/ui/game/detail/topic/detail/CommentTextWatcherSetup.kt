/*
 * Sets up the reply field's text watcher so each after-text-changed event goes to a new
 * CommentTextChangedHandler, which reads the binder's keys through this setup.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.content.DialogInterface
import android.view.View
import com.lorvivik.mwzs.ext.TextWatcherAdapter as TextWatcherBuilder

class CommentTextWatcherSetup(
    val binder: ReplyDialogBinder,
    private val view: View,
    private val dialog: DialogInterface
) : (TextWatcherBuilder) -> Unit {

    override fun invoke(builder: TextWatcherBuilder) {
        builder.afterTextChanged(
            CommentTextChangedHandler(this)
        )
    }

}
