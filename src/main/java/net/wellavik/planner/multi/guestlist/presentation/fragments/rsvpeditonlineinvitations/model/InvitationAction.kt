package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model

/**
 * Each subclass carries one edit from the form; the value is passed as given, with no validation
 * here.
 */
sealed class InvitationAction {
    class Message(
        val value: String,
    ) : InvitationAction()

    class Title(
        val value: String,
    ) : InvitationAction()

    class Link(
        val value: String,
    ) : InvitationAction()

    /**
     * Extra is optional and may be null when only a vendor name is picked.
     */
    class VendorSelected(
        val vendorName: String,
        val extra: String?,
    ) : InvitationAction()

    /**
     * Date is carried as epoch milliseconds.
     */
    class DateChanged(
        val millis: Long,
    ) : InvitationAction()

    class Description(
        val value: String,
    ) : InvitationAction()

    class Checked(
        val flag: Boolean,
    ) : InvitationAction()

    class Enabled(
        val flag: Boolean,
    ) : InvitationAction()
}
