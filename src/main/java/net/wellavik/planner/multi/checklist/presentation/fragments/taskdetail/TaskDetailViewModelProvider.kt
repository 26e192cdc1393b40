package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail

import androidx.lifecycle.LifecycleOwner
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.viewmodel.TaskDetailViewModelImpl
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Supplies the TaskDetailViewModelImpl scoped to the given owner, so every call with the same owner
 * shares its view model.
 */
class TaskDetailViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
): Function0<TaskDetailViewModelImpl> {

    // Obtains the view model for the owner through Koin.
    override fun invoke(): TaskDetailViewModelImpl =
        owner.getViewModel(
            TaskDetailViewModelImpl::class,
            qualifier,
            parameters
        )
}
