/*
 * Koin definition for FilterCitiesRepository that resolves both its DirectoryService and its
 * FiltersCitiesMapper from the scope.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.data.network.service.vendors.DirectoryService
import net.wellavik.domain.vendors.filters.FiltersCitiesMapper
import net.wellavik.domain.vendors.filters.FilterCitiesRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object VendorFiltersFactory: (Scope, DefinitionParameters) -> FilterCitiesRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FilterCitiesRepository {
        // The explicit type arguments fix which definitions are looked up. A FiltersCitiesMapper,
        // such as the one VendorFilterDefaultsFactory builds, must be available in the scope.
        return FilterCitiesRepository(scope.get<DirectoryService>(), scope.get<FiltersCitiesMapper>())
    }
}
