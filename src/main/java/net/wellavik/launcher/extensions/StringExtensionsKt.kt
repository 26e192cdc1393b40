/*
 * True when the string contains the users-mailbox-show-message fragment anywhere, matched
 * case-sensitively.
 */
package net.wellavik.launcher.extensions

fun String.isUserMailboxMessage(): Boolean {
    return this.contains("users-mailbox-show-message")
}
