/*
 * The shared shape of guest lists, menus and tables: an id, a name and an edit check.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.model

import androidx.annotation.Keep

@Keep
interface GuestListGroup {
    val id: Int
    val name: String
    fun canEdit(): Boolean

    companion object {
        val noId: Int = -1
    }
}
