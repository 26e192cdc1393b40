/*
 * Gets the MenuFormViewModel kept in the owner fragment's ViewModel store through Koin; the
 * parameter lambda matters only when the ViewModel is first built, and later calls get the
 * existing one.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail

import androidx.fragment.app.Fragment
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.menuform.MenuFormViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class MenuFormViewModelProvider(
    private val owner: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> MenuFormViewModel {
    override fun invoke(): MenuFormViewModel = owner.getViewModel(qualifier, parameters = parameters)
}
