/*
 * Implements the empty linking interface and EntityConverter, holding a GuestRepository but
 * defining no operations of its own.
 */
package net.wellavik.core.domain.guest.usecases.linkrelatedguest

import net.wellavik.core.domain.guest.domain.repositories.GuestRepository
import net.wellavik.libraries.base.interfaces.EntityConverter

internal class LinkRelatedGuestUseCaseImpl(
    private val guestRepository: GuestRepository,
) : LinkRelatedGuestUseCase, EntityConverter
