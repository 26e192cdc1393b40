/*
 * Lists the guest list item types with the strings that items carry.
 */
package net.wellavik.domain.homescreen.guestlist

enum class GuestListType(val value: String) {
    GUESTS("guests"),
    ATTENDING("attending"),
    PENDING("pending"),
    SEATED("seated")
}
