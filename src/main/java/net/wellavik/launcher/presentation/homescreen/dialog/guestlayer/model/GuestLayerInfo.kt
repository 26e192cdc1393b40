/*
 * Guest layer details that the dialog edits; weddingDate is read as epoch seconds when saved.
 */
package net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.model

data class GuestLayerInfo (
    var cityId: String? = null,
    var cityDesc: String? =null,
    val countryId: String? = null,
    var weddingDate: Long? = null,
    var phone: String? =null
)
