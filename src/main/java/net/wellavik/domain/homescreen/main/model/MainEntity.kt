package net.wellavik.domain.homescreen.main.model

import net.wellavik.data.base.TrackingInfo
import net.wellavik.data.network.models.homescreen.AlertData
import net.wellavik.domain.homescreen.avatar.model.AvatarEntity
import net.wellavik.domain.homescreen.linkslayer.model.LinksLayer
import net.wellavik.domain.homescreen.whatsnewlayer.WhatsNewLayer
import org.threeten.bp.LocalDateTime

/**
 * Most content fields are nullable and may be absent. Only the login flag, the counts, sections
 * and the two layer flags are always set. weddingDate is a threetenbp LocalDateTime, so it
 * stays nullable.
 */
data class MainEntity(
    val isLogged: Boolean,
    val name: String,
    val profileUrl: String,
    val avatar: AvatarEntity?,
    val userRole: String,
    val numMessages: Int,
    val urlMessages: String,
    val title: String,
    val weddingDate: LocalDateTime?,
    val backgroundPhoto: String?,
    val avatarOwner: AvatarEntity?,
    val avatarPartner: AvatarEntity?,
    val venueName: String?,
    val website: WebsiteEntity?,
    val menu: List<MenuEntity>?,
    val sections: List<String>,
    val deals: MainDealsEntity?,
    val alerts: List<AlertData>?,
    val pendingMessages: PendingMessageEntity?,
    val trackingInfo: TrackingInfo?,
    val hasToShowInitPlanner: Boolean,
    val showGuestLayer: Boolean,
    val guestLayerCard: GuestLayerCardEntity?,
    val whatsNewLayer: WhatsNewLayer?,
    val linksLayer: LinksLayer?
)
