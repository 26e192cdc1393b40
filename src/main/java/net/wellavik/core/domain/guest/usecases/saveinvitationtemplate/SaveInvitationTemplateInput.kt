/*
 * Holds the values a caller supplies to add or edit an invitation template; the interactor
 * converts it to InvitationTemplateInput before calling the repository.
 */
package net.wellavik.core.domain.guest.usecases.saveinvitationtemplate

import androidx.annotation.Keep

@Keep
class SaveInvitationTemplateInput(
    val title: String = "",
    val message: String = "",
    val coverUrl: String? = null,
    val userName: String = "",
    val partnerName: String = "",
    val eventId: Int? = null,
    val weddingDate: Long? = null,
    val weddingLocation: String? = null,
    val vendorId: String? = null

)
