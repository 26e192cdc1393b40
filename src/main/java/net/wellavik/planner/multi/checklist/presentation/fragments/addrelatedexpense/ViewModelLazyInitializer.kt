/*
 * Supplies the fragment's ExpenseListViewModel as a no-argument function that lazy can run. It
 * uses Koin's getViewModel on the given LifecycleOwner and passes the qualifier and parameters
 * through unchanged. The fragment stores the result as ExpenseListContract.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense

import androidx.lifecycle.LifecycleOwner
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.viewmodel.ExpenseListViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ViewModelLazyInitializer(
        private val owner: LifecycleOwner,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?
) : () -> ExpenseListViewModel {
    override fun invoke(): ExpenseListViewModel {
        return owner.getViewModel<ExpenseListViewModel>(
                ExpenseListViewModel::class,
                qualifier,
                parameters
        )
    }
}
