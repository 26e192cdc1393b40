/*
 * Koin definition that creates a GetCheckListUseCaseImpl; its single dependency is resolved from
 * the scope by inferred type, and the definition parameters are ignored.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.domain.homescreen.checklist.usecases.getchecklist.GetCheckListUseCaseImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ChecklistUseCaseFactory: (Scope, DefinitionParameters) -> GetCheckListUseCaseImpl {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetCheckListUseCaseImpl {
        return GetCheckListUseCaseImpl(scope.get())
    }
}
