/*
 * Immutable guest summary whose id defaults to -1 and text fields default empty.
 */
package net.wellavik.core.domain.guest.domain.entities.guestinfo

data class GuestEntity(
    val id: Int = -1,
    val name: String = "",
    val lastName: String = "",
    val email: String = "",
)
