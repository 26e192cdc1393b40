/*
 * Carries click tracking fields and flattens them into an Android Parcel and back. writeToParcel
 * and CREATOR.createFromParcel must handle the fields in the same order, since a Parcel stores no
 * field names. Each of the two nullable Ints travels as a presence flag followed by its value.
 */
package net.wellavik.launcher.presentation.homescreen.model.trackingparams

import android.os.Parcel
import android.os.Parcelable

/**
 * Representa los datos sobre el track que se lleva al clickar sobre un item/ahnchor en el homeScreen.
 */
data class TrackClick(
    val dataTrackC: String?,
    val dataTrackA: String?,
    val dataTrackL: String?,
    val dataTrackV: Int?,
    val dataTrackNi: Int?,
    val dataVendorId: String?,
    val dataHref: String?,
    val dataThumbId: String?,
    val dataOriginZone: String?
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.dataTrackC)
        parcel.writeString(this.dataTrackA)
        parcel.writeString(this.dataTrackL)
        // A flag of 1 followed by the value marks a present Int, and a lone 0 marks null, so 7 is
        // written as 1, 7 and null as just 0.
        if (this.dataTrackV != null) {
            parcel.writeInt(1)
            parcel.writeInt(this.dataTrackV)
        } else {
            parcel.writeInt(0)
        }
        if (this.dataTrackNi != null) {
            parcel.writeInt(1)
            parcel.writeInt(this.dataTrackNi)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(this.dataVendorId)
        parcel.writeString(this.dataHref)
        parcel.writeString(this.dataThumbId)
        parcel.writeString(this.dataOriginZone)
    }

    companion object CREATOR : Parcelable.Creator<TrackClick> {
        override fun createFromParcel(parcel: Parcel): TrackClick {
            // Reads back in write order, and each Int is read only after a nonzero flag, so a null
            // Int takes one slot, not two.
            return TrackClick(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TrackClick?> {
            return arrayOfNulls(size)
        }
    }
}
