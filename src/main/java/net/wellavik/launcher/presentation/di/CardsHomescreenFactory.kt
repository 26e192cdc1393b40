/*
 * Builds a HomeScreenCardFactoryImpl for Koin from two values the caller passes as definition
 * parameters and sixteen dependencies resolved from the scope. The lifecycle owner and the shared
 * ScreenViewModel come from the caller; everything else comes from the Koin graph.
 */
package net.wellavik.launcher.presentation.di

import androidx.lifecycle.LifecycleOwner
import net.wellavik.launcher.presentation.base.mvvm.ScreenViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.HomeScreenCardFactoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CardsHomescreenFactory : (Scope, DefinitionParameters) -> HomeScreenCardFactoryImpl {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): HomeScreenCardFactoryImpl {
        // Destructuring reads the parameters by position, so the caller must pass the lifecycle
        // owner first and the shared view model second.
        val (fragment: LifecycleOwner, sharedViewModel: ScreenViewModel) = parameters
        // Each scope.get() looks up the type Kotlin infers for its constructor slot, so reordering
        // the constructor's parameters changes what each call resolves.
        return HomeScreenCardFactoryImpl(fragment, sharedViewModel,
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
