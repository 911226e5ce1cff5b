/*
 * Keeps the activity's isReplyEnabled flag equal to the switch state; the comment and reply calls
 * read it as 1 or 0.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.widget.CompoundButton

class SwitchCheckedListener(val inflater: ReplyDialogInflater) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        inflater.activity.isReplyEnabled = isChecked
    }
}
