/*
 * Domain contract that supplies the vendor team card through DataSource.
 */
package net.wellavik.domain.homescreen.vendorteam.usecase

import net.wellavik.domain.DataSource
import net.wellavik.domain.homescreen.vendorteam.VendorTeamEntity

interface VendorTeamUseCase : DataSource<VendorTeamEntity>
