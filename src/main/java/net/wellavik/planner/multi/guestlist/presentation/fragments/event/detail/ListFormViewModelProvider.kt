/*
 * Gets the GuestListFormViewModel scoped to the owner fragment through Koin; the optional
 * parameters take effect only when the ViewModel is first created, and repeat calls reuse that
 * instance.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail

import androidx.fragment.app.Fragment
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.listform.GuestListFormViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class ListFormViewModelProvider(
    private val owner: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> GuestListFormViewModel {
    override fun invoke(): GuestListFormViewModel = owner.getViewModel(qualifier, parameters = parameters)
}
