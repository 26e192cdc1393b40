/*
 * Bundles the offer list with the title and link of its view-all action.
 */
package net.wellavik.launcher.presentation.homescreen.model.offer

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SpecialOffer(val viewAllTitle: String,
                        val viewAllUrl: String,
                        val offers: List<Offer>): Parcelable
