/*
 * A subcategory entry that can be written to and rebuilt from an Android Parcel.
 */
package net.wellavik.launcher.presentation.screens.providers.categories.model

import android.os.Parcel
import android.os.Parcelable

data class ProvidersSubcategoryItem(val groupId: String?,
                                    val sectorId: String?,
                                    val categoryTitle: String? = null,
                                    val highlighted: Boolean? = false)
    : Parcelable {

    /**
     * Reads the three strings in the same order writeToParcel writes them; highlighted is never
     * written, so a rebuilt item always gets the default false.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupId)
        parcel.writeString(sectorId)
        parcel.writeString(categoryTitle)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ProvidersSubcategoryItem> {
        override fun createFromParcel(parcel: Parcel) = ProvidersSubcategoryItem(parcel)

        override fun newArray(size: Int): Array<ProvidersSubcategoryItem?> = arrayOfNulls(size)
    }
}
