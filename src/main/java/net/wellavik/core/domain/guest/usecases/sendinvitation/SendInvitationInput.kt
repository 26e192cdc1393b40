package net.wellavik.core.domain.guest.usecases.sendinvitation

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Kept so reflection-based conversion to InvitationInfoInput still finds these properties after
 * shrinking. Serializable so the invitation preview can keep it in its arguments.
 */
@Keep
class SendInvitationInput (
    var guestIdList: List<Int> = listOf(),
    var userName: String = "",
    var partnerName: String = "",
    var eventId: Int? = null,
    var title: String = "",
    var message: String = "",
    var location: String = "",
    var vendorId: String? = null,
    var date: Long? = null,
    var coverUrl: String? = null,
    var includeWeddingWebsite: Boolean = false,
    var includeRsvp: Boolean = false
) : Serializable
