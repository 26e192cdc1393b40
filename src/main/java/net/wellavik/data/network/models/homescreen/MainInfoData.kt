/*
 * Holds a marriage flag, title, wedding date as a Long, background photo, two avatars, alerts,
 * venue, website and pending messages; only isMarried, titleString and hasToShowInitPlanner are
 * non-null.
 */
package net.wellavik.data.network.models.homescreen

data class MainInfoData (
		val isMarried: Boolean,
		val titleString: String,
		val weddingDate: Long?,
		val backgroundPhoto: String?,
		val avatarOwner: AvatarData?,
		val avatarPartner: AvatarData?,
		val alerts: List<AlertData>?,
		val venueName: String?,
		val website: WebsiteData?,
		val pendingMessages: PendingMessageData?,
		val hasToShowInitPlanner: Boolean,
		val showGuestLayer: Boolean?
)
