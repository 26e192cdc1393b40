/*
 * Fetches the GroupFormViewModel held in the owner fragment's ViewModel store through Koin; the
 * parameter lambda is used only when no instance exists yet, so later calls return the stored one.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail

import androidx.fragment.app.Fragment
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.groupform.GroupFormViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class GroupFormViewModelProvider(
    private val owner: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> GroupFormViewModel {
    override fun invoke(): GroupFormViewModel = owner.getViewModel(qualifier, parameters = parameters)
}
