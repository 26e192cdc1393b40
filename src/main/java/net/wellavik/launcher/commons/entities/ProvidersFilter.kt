/*
 * Holds a provider filter that Gson fills from JSON and that Android can pass between components
 * as a Parcelable, writing and reading its five fields in one fixed order.
 */
package net.wellavik.launcher.commons.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProvidersFilter(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("groupId")
    var groupId: String? = null,
    @SerializedName("sectorId")
    var sectorId: String? = null,
    @SerializedName("count")
    var count: Int? = null,
    @SerializedName("current")
    var current: Boolean? = null
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, and current comes back true
     * only for a nonzero int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(groupId)
        parcel.writeString(sectorId)
        // A null count is written as 0 and a null current as 0, so after a round trip count is 0
        // and current is false, never null.
        parcel.writeInt(count?:0)
        parcel.writeInt(if (current == true) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProvidersFilter> {
        override fun createFromParcel(parcel: Parcel): ProvidersFilter {
            return ProvidersFilter(parcel)
        }

        override fun newArray(size: Int): Array<ProvidersFilter?> {
            return arrayOfNulls(size)
        }
    }
}
