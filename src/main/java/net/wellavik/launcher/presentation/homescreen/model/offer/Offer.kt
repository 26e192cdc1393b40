/*
 * Holds one deal shown on the home screen, with every field required.
 */
package net.wellavik.launcher.presentation.homescreen.model.offer

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Offer(val id:String,
                 val name: String,
                 val title: String,
                 val description: String,
                 val image: String,
                 val isNewDeal: Boolean): Parcelable
