/*
 * Models one guest for listing and search, with status, group, menu, table and list ids, and
 * nested related guests. parentId and isSelected are mutable.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import net.wellavik.planner.ui.fragments.searcher.model.SearcherItem

@Keep
data class Guest(
    override val id: Int,
    val name: String,
    val lastName: String,
    val status: Status?,
    val groupId: Int,
    val menuId: Int,
    val tableId: Int,
    val listId: Int,
    val relatedGuestList: List<Guest>,
    var parentId: Int? = null,
    var isSelected: Boolean = false
) : SearcherItem {
    /**
     * Gives the same text as title.
     */
    val fullName: String
        get() = "$name $lastName"

    /**
     * Uses the enum ordinal, not value, so a null status gives 0 and NONE gives 3.
     */
    val statusId: Int
        get() = status?.ordinal ?: Status.PENDING.ordinal

    override val title: String
        get() = "$name $lastName"

    @Keep
    enum class Status(val value: Int) {
        /**
         * Gson reads and writes these constants as the JSON strings "0", "1", "2" and "-1".
         */
        @SerializedName("0")
        PENDING(0),

        @SerializedName("1")
        ATTENDING(1),

        @SerializedName("2")
        DECLINED(2),

        @SerializedName("-1")
        NONE(-1);

        companion object {
            /**
             * Returns null when no constant has the given value, e.g. 5.
             */
            fun fromValue(value: Int): Status? = values().firstOrNull { it.value == value }
        }
    }
}
