/*
 * Signals a folder switch; the default categoryId of 0 equals Category.ALL_ID.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model

data class FolderChangeEvent(
    val folder: InboxResponse.Folder,
    val handleEvent: Boolean = true,
    val categoryId: Int = 0
)
