/*
 * Holds one link's title, url and tracking parameters, each possibly null.
 */
package net.wellavik.data.network.models.homescreen

data class LinkData (
	val title:	String?,
	val url:	String?,
	val trackingParams:	TrackingParamsData?
)
