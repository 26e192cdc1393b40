/*
 * Koin definition for GuestListCardViewModelImpl; both constructor arguments come from the scope,
 * matched by the types the constructor declares, so caller-passed definition parameters have no
 * effect.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlist.viewmodel.GuestListCardViewModelImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

 object GuestListCardFactory: (Scope, DefinitionParameters) -> GuestListCardViewModelImpl {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GuestListCardViewModelImpl {
        return GuestListCardViewModelImpl(scope.get(), scope.get())
    }
}
