/*
 * Holds a layer of links with title, subtitle, action, show and close tracking and a list of
 * items, plus the nested item, image and tracking types; every field defaults to null, so any
 * subset can be given.
 */
package net.wellavik.data.network.models.homescreen

class LinksLayerData (
		val title:	String?=null,
		val subtitle:	String?=null,
		val action:	String?=null,
		val showTracking:	TrackingData?=null,
		val closeTracking:	TrackingData?=null,
		val items:	List<LinkItemData>?=null
){
	class LinkItemData (
		val title:	String?=null,
		val subtitle:	String?=null,
		val url:	String?=null,
		val image:	ImageData?=null,
		val clickTracking:	TrackingData?=null
	)

	class ImageData (
		val original:	String?=null,
		val retina:	String?=null
	)

	/**
	 * Shared by the layer's show and close tracking and each item's click tracking.
	 */
	class TrackingData (
		val category:	String?=null,
		val action:	String?=null,
		val label:	String?=null
	)
}
