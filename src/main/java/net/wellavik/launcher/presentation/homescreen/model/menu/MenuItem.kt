/*
 * Holds one menu row under a MenuGroup: title, icon, link, badge count and tracking data.
 */
package net.wellavik.launcher.presentation.homescreen.model.menu

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import net.wellavik.launcher.presentation.homescreen.model.trackingparams.TrackShow

@Parcelize
data class MenuItem(var title: String?,
                    var icon: String?,
                    var url: String?,
                    var badge:Int,
                    val trackingParams: TrackShow?) : Parcelable
