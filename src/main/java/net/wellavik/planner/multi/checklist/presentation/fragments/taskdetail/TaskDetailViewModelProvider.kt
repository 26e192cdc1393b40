package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail

import androidx.lifecycle.LifecycleOwner
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.viewmodel.TaskDetailViewModel2
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Supplies the TaskDetailViewModel2 scoped to the given owner, so every call with the same owner
 * shares its view model.
 */
class TaskDetailViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
): Function0<TaskDetailViewModel2> {

    // Obtains the view model for the owner through Koin.
    override fun invoke(): TaskDetailViewModel2 =
        owner.getViewModel(
            TaskDetailViewModel2::class,
            qualifier,
            parameters
        )
}
