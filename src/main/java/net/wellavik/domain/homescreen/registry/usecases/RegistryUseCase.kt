/*
 * Registry data source contract; it adds no members beyond DataSource.
 */
package net.wellavik.domain.homescreen.registry.usecases

import net.wellavik.domain.DataSource
import net.wellavik.domain.homescreen.registry.RegistryEntity

interface RegistryUseCase : DataSource<RegistryEntity>
