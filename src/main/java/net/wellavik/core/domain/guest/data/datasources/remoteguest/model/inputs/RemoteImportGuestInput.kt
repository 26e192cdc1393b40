/*
 * Contacts to import as guests, empty by default; each has a name, with email and phone optional.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs

data class RemoteImportGuestInput(
    val guests: List<ContactInfo> = emptyList()
) {
    class ContactInfo(
        val name: String = "",
        val email: String? = null,
        val phone: String? = null
    )
}
