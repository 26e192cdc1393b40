/*
 * Koin definition for VendorsByNameRepository: the DirectoryService comes from the scope, while
 * the VendorsByNameMapper is constructed here.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.data.network.service.vendors.DirectoryService
import net.wellavik.domain.vendors.filters.VendorsByNameMapper
import net.wellavik.domain.vendors.filters.VendorsByNameRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object VendorFilterLoaderFactory : (Scope, DefinitionParameters) -> VendorsByNameRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): VendorsByNameRepository {
        // Because the mapper is created inline, each invocation gets its own VendorsByNameMapper,
        // and no mapper instance is shared through Koin.
        return VendorsByNameRepository(scope.get<DirectoryService>(), VendorsByNameMapper())
    }
}
