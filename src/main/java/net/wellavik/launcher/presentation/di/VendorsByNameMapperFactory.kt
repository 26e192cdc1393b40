/*
 * Creates a VendorsByNameMapper, which takes no dependencies, so both the scope and the definition
 * parameters go unused.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.domain.vendors.filters.VendorsByNameMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val VendorsByNameMapperFactory: (Scope, DefinitionParameters) -> VendorsByNameMapper = { _, _ ->
    VendorsByNameMapper()
}
