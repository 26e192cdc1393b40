/*
 * Shares the action-gating state between the adapter and a helper that restores it after a delay.
 * ActionResetHelper posts a task that sets lastAction to NONE, sets actionsEnabled to true and
 * re-enables swiping on the given adapter.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter

import android.os.Handler
import eu.davidea.flexibleadapter.FlexibleAdapter

interface TaskActionListener {

    var actionsEnabled: Boolean

    var lastAction: TaskAction

    enum class TaskAction {
        NONE, CHECK_TAPPED, SWIPE_RIGHT, SWIPE_LEFT, UNDO;
    }

    object ActionResetHelper {
        fun scheduleReset(
            listener: TaskActionListener,
            delay: Long,
            flexibleAdapter: FlexibleAdapter<*>
        ) {
            // Handler() binds to the calling thread's Looper, so the call needs a thread that has
            // one, such as the main thread; the reset then runs on that thread.
            Handler().postDelayed({
                listener.lastAction = TaskAction.NONE
                listener.actionsEnabled = true
                flexibleAdapter.setSwipeEnabled(true)
            }, delay)
        }
    }

}
