/*
 * Binds the generic DataSource contract to DressesEntity, so fetch yields dresses data.
 */
package net.wellavik.domain.homescreen.dresses.usecase

import net.wellavik.domain.DataSource
import net.wellavik.domain.homescreen.dresses.DressesEntity

interface DressesUseCase : DataSource<DressesEntity>
