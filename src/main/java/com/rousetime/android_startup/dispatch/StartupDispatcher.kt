package com.rousetime.android_startup.dispatch

import android.content.Context
import com.rousetime.android_startup.Illlll_2
import com.rousetime.android_startup.ililIIiI1i.Ill11
import com.rousetime.android_startup.key.getUniqueKey
import com.rousetime.android_startup.l1i1I1l1.lliIil1lIl_2
import com.rousetime.android_startup.lii11l_2
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger

internal class StartupDispatcher(
    private val context: Context,
    private val needAwaitCount: AtomicInteger,
    private val latch: CountDownLatch?,
    private val totalCount: Int,
    private val callback: lii11l_2?
) : Dispatcher {

    /**
     * Null until prepare runs. Without prepare, the count reads as 0 and never advances.
     */
    private var completedCount: AtomicInteger? = null

    override fun prepare() {
        completedCount = AtomicInteger()
        Ill11.lii11l.Ill11()
    }

    override fun start(startup: Illlll_2<*>, sortStore: lliIil1lIl_2) {
        com.rousetime.android_startup.ililIIiI1i.Illlll_2.Illlll.Ill11 {
            "${startup.javaClass.simpleName} being dispatching, onMainThread ${startup.callCreateOnMainThread()}."
        }
        // A cached result skips creation. Dependents are still notified so the latch and the
        // completion count advance.
        if (com.rousetime.android_startup.liiiliI1.llillIi.l11IIiI.llillIi().lii11l(startup.javaClass)) {
            val result = com.rousetime.android_startup.liiiliI1.llillIi.l11IIiI.llillIi().lliIil1lIl(startup.javaClass)
            com.rousetime.android_startup.ililIIiI1i.Illlll_2.Illlll.Ill11 {
                "${startup.javaClass.simpleName} was completed, result from cache."
            }
            notifyDependencies(startup, result, sortStore)
        } else {
            val runnable = com.rousetime.android_startup.Ii1I1i1l.llillIi(this.context, startup, sortStore, this)
            // Tasks created off the main thread run on their own executor. Main-thread tasks run
            // inline, so start returns only after they finish.
            if (!startup.callCreateOnMainThread()) {
                startup.createExecutor().execute(runnable)
            } else {
                runnable.run()
            }
        }
    }

    override fun notifyDependencies(
        dependencyParent: Illlll_2<*>,
        result: Any?,
        sortStore: lliIil1lIl_2
    ) {
        // The latch only holds tasks that the main thread waits for and that run elsewhere. A
        // main-thread task has already finished inline before this point.
        if (dependencyParent.waitOnMainThread() && !dependencyParent.callCreateOnMainThread()) {
            needAwaitCount.decrementAndGet()
            latch?.countDown()
        }
        // The keys map to tasks in sortStore. A task with no dependents yields null and notifies
        // nobody.
        val children = sortStore.llI1i11ll()[dependencyParent.javaClass.getUniqueKey()]
        children?.forEach { key ->
            val child = sortStore.iIlIiIIl()[key]
            child?.apply {
                onDependenciesCompleted(dependencyParent, result)
                // Notify the child now unless the parent dispatches it manually.
                if (!dependencyParent.manualDispatch()) this.toNotify()
                else dependencyParent.registerDispatcher(this)
            }
        }
        // incrementAndGet is atomic, so exactly one call sees the count reach totalCount. That
        // call ends the run and reports the results on a separate executor.
        if ((completedCount?.incrementAndGet() ?: 0) == totalCount) {
            Ill11.lii11l.llI1i11ll()
            callback?.let {
                com.rousetime.android_startup.ll1I1lII.llillIi.llIlIIll.llillIi().lii11l().execute {
                    callback.llillIi(
                        Ill11.lii11l.lii11l(),
                        Ill11.lii11l.Illlll().values.toList()
                    )
                }
            }
        }
    }
}
