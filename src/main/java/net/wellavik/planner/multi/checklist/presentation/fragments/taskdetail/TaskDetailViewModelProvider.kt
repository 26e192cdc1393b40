package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail

import androidx.lifecycle.v
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.viewmodel.TaskDetailViewModel2
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Supplies the TaskDetailViewModel2 scoped to the given owner, so every call with the same owner
 * shares its view model.
 */
class TaskDetailViewModelProvider(
    private val owner: v,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
): Function0<TaskDetailViewModel2> {

    // Obtains the view model for the owner through Koin.
    override fun invoke(): TaskDetailViewModel2 =
        org.koin.androidx.viewmodel.ext.android.a.b(
            owner,
            TaskDetailViewModel2::class,
            qualifier,
            parameters
        )
}
