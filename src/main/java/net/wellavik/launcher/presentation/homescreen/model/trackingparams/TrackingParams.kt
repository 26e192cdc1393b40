package net.wellavik.launcher.presentation.homescreen.model.trackingparams

import android.os.Parcel
import android.os.Parcelable

/**
 * Clase que agrupa los parámetros de track que se envian al backend.
 *
 * Tal como se recibe del backend
 * 1. trackingParams means show event, so if we have values into trackingParams, we will take its values
 * 2. trackClicks means click event, so if we have values into trackClick, we will take its values
 */
data class TrackingParams(
    val show: TrackShow?,
    val click: TrackClick?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each part is written inline after a presence flag, so the reader must know the concrete type
     * and field order of TrackShow and TrackClick.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (this.show != null) {
            parcel.writeInt(1)
            // Flags passed as 0 rather than forwarded from the caller.
            this.show.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (this.click != null) {
            parcel.writeInt(1)
            this.click.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<TrackingParams> {
        override fun createFromParcel(parcel: Parcel): TrackingParams {
            return TrackingParams(
                if (parcel.readInt() != 0) TrackShow.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) TrackClick.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<TrackingParams?> {
            return arrayOfNulls(size)
        }
    }

}
