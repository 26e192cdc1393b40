/*
 * Koin definition that constructs a FiltersCitiesMapper directly, taking nothing from the scope or
 * the definition parameters.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.domain.vendors.filters.FiltersCitiesMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object VendorFilterDefaultsFactory: (Scope, DefinitionParameters) -> FiltersCitiesMapper {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FiltersCitiesMapper {
        return FiltersCitiesMapper()
    }
}
