/*
 * Carries show tracking fields, writes them to an Android Parcel, and CREATOR rebuilds them from
 * it. Both sides must use the same field order, and each nullable Int is preceded by a 1 or 0
 * presence flag.
 */
package net.wellavik.launcher.presentation.homescreen.model.trackingparams

import android.os.Parcel
import android.os.Parcelable

/**
 * Representa los datos sobre el track que se lleva cuando el item/anchor es visualizado en el homeScreen.
 */
data class TrackShow(
    val dataTrackC: String?,
    val dataTrackA: String?,
    val dataTrackL: String?,
    val dataTrackV: Int?,
    val dataTrackNi: Int?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.dataTrackC)
        parcel.writeString(this.dataTrackA)
        parcel.writeString(this.dataTrackL)
        // For dataTrackV = 3 the parcel gets 1 then 3, and for null it gets only 0, which the
        // reader checks before reading a value.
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
    }

    companion object CREATOR : Parcelable.Creator<TrackShow> {
        override fun createFromParcel(parcel: Parcel): TrackShow {
            // The read order mirrors writeToParcel, so changing only one side shifts every later
            // field.
            return TrackShow(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<TrackShow?> {
            return arrayOfNulls(size)
        }
    }
}
