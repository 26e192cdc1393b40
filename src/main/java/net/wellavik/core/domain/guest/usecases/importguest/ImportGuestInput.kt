/*
 * Holds the contacts to import; each contact needs only a name.
 */
package net.wellavik.core.domain.guest.usecases.importguest

data class ImportGuestInput(
    val guests: List<ContactInfo>,
) {
    @Suppress("unused")
    class ContactInfo(val name: String, val email: String = "", val phone: String = "")
}
