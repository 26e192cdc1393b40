/*
 * Koin definition that constructs a ScreenViewModel with no dependencies on each invocation,
 * ignoring both the scope and the parameters.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.base.mvvm.ScreenViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MvvmBaseViewModelFactory: (Scope, DefinitionParameters) -> ScreenViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ScreenViewModel {
        return ScreenViewModel()
    }
}
