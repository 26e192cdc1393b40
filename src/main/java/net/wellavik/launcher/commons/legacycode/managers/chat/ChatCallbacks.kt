/*
 * Receives chat dismissal and the loaded configuration with its event listener.
 */
package net.wellavik.launcher.commons.legacycode.managers.chat

interface ChatCallbacks {
    fun onDismissed()
    fun onConfigLoaded(chatConfig: ChatConfig?, listener: ChatEventListener)
}
