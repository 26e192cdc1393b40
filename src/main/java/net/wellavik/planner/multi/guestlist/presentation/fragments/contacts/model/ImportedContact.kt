/*
 * A contact parsed from imported JSON and shown as an agenda item, where the JSON key name fills
 * fullName. @Keep stops code shrinking from stripping or renaming the class, so reflection-based
 * parsing still finds its fields.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.contacts.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import net.wellavik.planner.ui.adapters.contactagenda.ContactAgendaItem

@Keep
data class ImportedContact(
    @SerializedName(
        "name"
    ) private val fullName: String,
    val email: String = "",
    val phone: String = ""
) : ContactAgendaItem.ContactItem() {
    override fun fullName(): String = fullName
}
