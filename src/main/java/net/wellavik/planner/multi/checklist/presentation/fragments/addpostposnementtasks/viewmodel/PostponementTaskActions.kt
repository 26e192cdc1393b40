package net.wellavik.planner.multi.checklist.presentation.fragments.addpostposnementtasks.viewmodel

import androidx.lifecycle.LiveData

import net.wellavik.libraries.base.classes.ViewState

/**
 * Both actions set Loading first and then publish exactly one Content or Error state.
 */
interface PostponementTaskActions {

    /** The content view state. **/
    val viewState: LiveData<ViewState<*>>

    /**
     * Retrieves useful info that will be used to fill the UI.
     */
    fun getContent()


    /**
     * Add the postponed tasks using the use-case
     */
    fun addPostponedTasks()
}
