/*
 * Obtains the InboxViewModel through Koin for the given ViewModelStoreOwner, with an optional
 * qualifier and parameters. The owner's ViewModelStore keeps the instance, so repeated calls for
 * one owner return the same view model.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome

import androidx.lifecycle.ViewModelStoreOwner
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.viewmodel.InboxViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class InboxHomeViewModelLazy (
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val params: (() -> DefinitionParameters)?
) : () -> InboxViewModel {
    override fun invoke(): InboxViewModel =
        owner.getViewModel(InboxViewModel::class, qualifier, params)
}
