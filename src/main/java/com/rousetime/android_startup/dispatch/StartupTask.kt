/*
 * Per-task hooks for notify and wait, plus each task's threading choices.
 */
package com.rousetime.android_startup.dispatch

interface StartupTask {

    fun toNotify()

    fun toWait()

    fun callCreateOnMainThread(): Boolean

    fun waitOnMainThread(): Boolean
}
