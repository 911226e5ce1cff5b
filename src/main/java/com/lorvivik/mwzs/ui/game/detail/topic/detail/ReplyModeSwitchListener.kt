package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.widget.CompoundButton

class ReplyModeSwitchListener(
    private val binder: ReplyDialogBinder
) : CompoundButton.OnCheckedChangeListener {

    /**
     * Forwards every toggle straight to the activity; the dialog keeps no copy.
     */
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        PostDetailActivity2.setAnonymousReply(binder.activity, checked)
    }

}
