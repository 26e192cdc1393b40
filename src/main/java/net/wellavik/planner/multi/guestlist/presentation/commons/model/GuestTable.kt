/*
 * A table group with a size and a shape type. Unlike lists and menus, it is not a basic input form
 * entity.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GuestTable(
    override val id: Int,
    override val name: String,
    val size: Int,
    val type: Type
) : GuestListGroup {
    override fun canEdit(): Boolean {
        return true
    }

    /**
     * Each constant's SerializedName equals its value, so Gson reads and writes the same strings,
     * e.g. RECTANGULAR as "2side".
     */
    @Keep
    enum class Type(val value: String) {
        @SerializedName("round")
        ROUND("round"),

        @SerializedName("square")
        SQUARE("square"),

        @SerializedName("generic")
        GENERIC("generic"),

        @SerializedName("2side")
        RECTANGULAR("2side"),

        @SerializedName("1side")
        RECTANGULAR_ONE_SIDE("1side")
    }
}
