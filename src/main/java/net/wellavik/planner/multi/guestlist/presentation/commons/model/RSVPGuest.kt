/*
 * A guest shown as a contact agenda item, whose mutable email can be edited through a basic input
 * form.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.model

import androidx.annotation.Keep
import net.wellavik.planner.ui.adapters.contactagenda.ContactAgendaItem
import net.wellavik.planner.ui.views.basicinputform.BasicInputEntity

@Keep
data class RSVPGuest(
    val id: Int,
    val name: String,
    val lastName: String,
    var email: String,
) : ContactAgendaItem.ContactItem() {
    /**
     * Joins the first and last name with a single space.
     */
    override fun fullName(): String {
        return "$name $lastName"
    }

    /**
     * The entity's name field carries the email, not the guest's name, under the same id.
     */
    fun toEmailFormEntity(): EmailFormEntity {
        return EmailFormEntity(this.id, this.email)
    }

    @Keep
    class EmailFormEntity(override val id: Int, override val name: String) : BasicInputEntity
}
