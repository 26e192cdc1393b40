/*
 * Wraps a contact list where each contact needs a name, and email and phone are optional.
 */
package net.wellavik.core.domain.guest.domain.entities.inputs

data class ImportGuestInput(
    val guests: List<ContactInfo>,
) {
    class ContactInfo(
        val name: String,
        val email: String?,
        val phone: String?,
    )
}
