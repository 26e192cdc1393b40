/*
 * Koin definition for ShareRealWeddingViewModelImpl; both constructor arguments are resolved from
 * the scope by the types the constructor declares, and caller-passed parameters are ignored.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.sharerealwedding.viewmodel.ShareRealWeddingViewModelImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ShareWeddingCardFactory : (Scope, DefinitionParameters) -> ShareRealWeddingViewModelImpl {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ShareRealWeddingViewModelImpl {
        return ShareRealWeddingViewModelImpl(scope.get(),scope.get())
    }
}
