/*
 * Contract for chat notifications, tracked events, dismissal, and reporting the last activity time
 * as a Long.
 */
package net.wellavik.launcher.commons.legacycode.managers.chat

interface ChatEventListener {
    fun onNotify(message: String?, title: String?, sticky: Boolean, eventName: String?)
    fun onEvent(source: String?, eventName: String?, time: Int, eventType: String?)
    fun getLastActivity(): Long
    fun onDismiss()
}
