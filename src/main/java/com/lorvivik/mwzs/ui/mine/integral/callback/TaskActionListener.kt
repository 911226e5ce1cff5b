/*
 * Callback for a task's action button, given the button, row position and task.
 */
package com.lorvivik.mwzs.ui.mine.integral.callback

import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.entity.TaskEntity

interface TaskActionListener {
    fun onActionClick(view: RTextView, position: Int, item: TaskEntity)
}
