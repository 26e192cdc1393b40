/*
 * Interface for linking related guests; it declares no members.
 */
package net.wellavik.core.domain.guest.usecases.linkrelatedguest

interface LinkRelatedGuestUseCase
