/*
 * Binds the generic DataSource contract to GuestListEntity values.
 */
package net.wellavik.domain.homescreen.guestlist.usecase

import net.wellavik.domain.DataSource
import net.wellavik.domain.homescreen.guestlist.GuestListEntity

interface GuestListUseCase : DataSource<GuestListEntity>
