/*
 * Defines what the manage-task screen can ask of its view model: a stream of view states, editable
 * form fields, loading the form choices and submitting.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.managetask.viewmodel

import androidx.lifecycle.LiveData
import java.util.Date
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.multi.checklist.presentation.commons.models.Category
import net.wellavik.planner.multi.checklist.presentation.commons.models.Period
import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskDetail

interface ManageTaskContract {

    val stateLiveData: LiveData<ViewState<*>>

    var taskDetail: TaskDetail?

    var date: Date?

    var category: Category?

    fun loadForm()

    fun setPeriod(period: Period?)

    fun setTitle(title: String?)

    fun setDescription(description: String?)

    fun submit()

    /**
     * In ManageTaskViewModel this checks the title length, requires a date or a period, and
     * requires a category.
     */
    fun isValid(): Boolean

    fun publishSubmitState()
}
