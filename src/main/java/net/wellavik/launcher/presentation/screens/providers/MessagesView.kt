/*
 * Contract for a message list that grows from plain strings, is read by position, can mark
 * everything read and can be cleared.
 */
package net.wellavik.launcher.presentation.screens.providers

import net.wellavik.launcher.presentation.screens.providers.messages.model.MessageGroup

interface MessagesView {
    val count: Int
    fun addMessage(string: String)
    fun markAllRead()
    fun getMessage(position: Int): MessageGroup.Message
    fun clearMessages()
    fun onCleared()
}
