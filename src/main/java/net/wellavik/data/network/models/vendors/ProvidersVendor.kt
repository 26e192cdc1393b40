/*
 * Holds one vendor entry parsed from a network response with Gson. Annotated properties read
 * Spanish JSON keys under English names, and the others read keys spelled exactly like the
 * property. Nested tracking, review, suggestion and availability objects are parsed into their own
 * types.
 */
package net.wellavik.data.network.models.vendors

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * Gson can then keep disposition false and clickable true when those keys are missing, but it
 * writes null if a key is present with a null value.
 */
data class ProvidersVendor(

	@SerializedName("idEmpresa")
	var companyId: String? = null,

	@SerializedName("nombreEmpresa")
	var companyName: String? = null,

	@SerializedName("resumenEmpresa")
	var companySummary: String? = null,




	var url: String? = null,
	var buttonUrl: String? = null,

	@SerializedName("fotoPrincipal")
	var mainPhoto: String? = null,

	@SerializedName("logotipo")
	var logo: String? = null,

	@SerializedName("destacado")
	var outstanding: String? = null,

	@SerializedName("descuento")
	var discount: Int? = null,

	var numPromos: Int? = null,

	@SerializedName("numFotos")
	var numPhotos: Int? = null,

	var numVideos: Int? = null,

	var num3DTours: Int? = null,

	@SerializedName("nombreCategoria")
	var categoryName: String? = null,

	@SerializedName("nombrePoblacion")
	var townName: String? = null,

	@SerializedName("nombreProvincia")
	var provinceName: String? = null,

	@SerializedName("invitados")
	var guests: String? = null,

	@SerializedName("precio")
	var price: String? = null,

	@SerializedName("precioString")
	var priceString: String? = null,

	@SerializedName("desposicionada")
	var disposition: Boolean? = false,

	var trackingParams : ProvidersTrackingParams? = null,

	var reviews : ProvidersVendorReview? = null,

	var trackingClicks : String? = null,

	var clickable : Boolean? = true,

	var pinLocationText: String? = null,

	var pinLocationIcon: String? = null,

	var suggestButton : ProvidersSuggestButton? = null,

	var suggestNearTitle: String? = null,

	var suggestNearItem : ProvidersSuggestNearItem? = null,

	var availability: ProvidersVendorAvailability? = null

) {


	// No property here has a default or annotation, so each JSON key must match the property name
	// exactly.
	data class ProvidersVendorAvailability (

		var icon : String?,

		var label : String?,

		var numDatesAvailables : Int?,

		var availableDates : List<Int>?,
	)
}
