package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model

/**
 * One edit of the invitation form, handed to the view model's updateField; the value is passed as
 * given, with no validation here.
 */
sealed class InvitationField {
    /**
     * Each of these text edits holds a non-null String, so an empty field can only be sent as an
     * empty string, never as null.
     */
    class Title(val value: String) : InvitationField()

    class UserName(val value: String) : InvitationField()

    class PartnerName(val value: String) : InvitationField()

    class Message(val value: String) : InvitationField()

    /**
     * vendorId is null when the location was typed rather than picked from a vendor.
     */
    class Location(val name: String, val vendorId: String?) : InvitationField()

    /**
     * The wedding date in epoch seconds.
     */
    class Date(val value: Long) : InvitationField()

    /** Include the wedding website in the invitation. */
    class Website(val value: Boolean) : InvitationField()

    /** Ask the guests to confirm attendance (RSVP). */
    class Request(val value: Boolean) : InvitationField()
}
