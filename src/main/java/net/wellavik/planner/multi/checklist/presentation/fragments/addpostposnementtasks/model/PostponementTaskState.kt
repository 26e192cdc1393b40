/*
 * Content states the view model emits: fetched info loaded, or tasks added.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addpostposnementtasks.model

sealed class PostponementTaskState {
    class Loaded(val value: PostponementTaskInfoResponse) : PostponementTaskState()
    object Completed : PostponementTaskState()
}
