package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail

import androidx.fragment.app.Fragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.viewmodel.EventDetailViewModelImpl
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * Supplies EventDetailViewModelImpl for the owner fragment; parameters apply only on first creation,
 * later calls reuse the stored instance.
 */
internal class DetailViewModelProvider(
    private val owner: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> EventDetailViewModelImpl {
    override fun invoke(): EventDetailViewModelImpl = owner.getViewModel(qualifier, parameters = parameters)
}
