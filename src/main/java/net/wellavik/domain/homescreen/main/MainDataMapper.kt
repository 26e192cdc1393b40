/*
 * Converts the home-screen network models into domain entities. mapFrom is the entry point: it
 * reads user data, main info and top-level response fields, and hands each optional nested part to
 * a to...Entity helper through let, so an absent part stays null instead of being built. Menus
 * recurse through toMenuEntity and toMenuEntities for submenus. The guest layer card is read from
 * an untyped card list by re-serializing that list with Gson. The mapper declares no fields, so
 * one instance can map any number of responses.
 */
package net.wellavik.domain.homescreen.main

import com.google.gson.GsonBuilder
import net.wellavik.data.network.models.homescreen.AvatarData
import net.wellavik.data.network.models.homescreen.LinksLayerData
import net.wellavik.data.network.models.homescreen.MainData
import net.wellavik.data.network.models.homescreen.MainDealsData
import net.wellavik.data.network.models.homescreen.MenuData
import net.wellavik.data.network.models.homescreen.PendingMessageData
import net.wellavik.data.network.models.homescreen.TrackShowData
import net.wellavik.data.network.models.homescreen.WebsiteData
import net.wellavik.data.network.models.homescreen.WhatsNewLayerData
import net.wellavik.domain.common.model.TrackShowEntity
import net.wellavik.domain.homescreen.avatar.model.AvatarEntity
import net.wellavik.domain.homescreen.linkslayer.model.LinksLayer
import net.wellavik.domain.homescreen.main.model.GuestLayerCardEntity
import net.wellavik.domain.homescreen.main.model.MainDealsEntity
import net.wellavik.domain.homescreen.main.model.MainEntity
import net.wellavik.domain.homescreen.main.model.MenuEntity
import net.wellavik.domain.homescreen.main.model.PendingMessageEntity
import net.wellavik.domain.homescreen.main.model.WebsiteEntity
import net.wellavik.domain.homescreen.whatsnewlayer.WhatsNewLayer
import net.wellavik.domain.utils.Mapper
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

 class MainDataMapper : Mapper<MainData, MainEntity>() {

    fun toMenuEntities(list: List<MenuData>): List<MenuEntity> {
        return list.map { toMenuEntity(it) }
    }

    fun toTrackingEntity(data: TrackShowData): TrackShowEntity {
        return TrackShowEntity(data.dataTrackC, data.dataTrackA, data.dataTrackL, data.dataTrackV, data.dataTrackNi)
    }

    fun toAvatarEntity(data: AvatarData): AvatarEntity {
        // A null name, initial or photo URL becomes an empty string, while userId and colorHex
        // pass through unchanged.
        return AvatarEntity(data.name ?: "", data.initial ?: "", data.userId, data.colorHex, data.urlPhoto ?: "")
    }

    fun toWebsiteEntity(data: WebsiteData): WebsiteEntity {
        return WebsiteEntity(data.title, data.url, data.highlighted)
    }

    fun toMainDealsEntity(data: MainDealsData): MainDealsEntity {
        // Null entries in items are dropped. link is read directly, so its title and url are taken
        // exactly as they arrive.
        return MainDealsEntity(data.items.filterNotNull(), data.link.title, data.link.url)
    }

    fun toWhatsNewLayerEntity(data: WhatsNewLayerData): WhatsNewLayer {
        val title = data.title
        val subtitle = data.subtitle
        // Section and Button are always created, even when carousel or button is missing. In that
        // case their fields are null, and the Section's items list is null too.
        val section = WhatsNewLayer.Section(
            title = data.carousel?.title,
            items = data.carousel?.items?.map { WhatsNewLayer.Link(it.imageURL, it.url) }
        )
        val button = WhatsNewLayer.Button(
            label = data.button?.title,
            url = data.button?.url
        )
        return WhatsNewLayer(title, subtitle, section, button)
    }

    fun toLinksLayerEntity(data: LinksLayerData): LinksLayer {
        // showTracking and closeTracking are always non-null TrackingInfo2 objects. When the
        // source tracking is missing, all three of their fields are null.
        return LinksLayer(
            title = data.title,
            subtitle = data.subtitle,
            action = data.action,
            showTracking = LinksLayer.TrackingInfo2(
                data.showTracking?.category,
                data.showTracking?.action,
                data.showTracking?.label
            ),
            closeTracking = LinksLayer.TrackingInfo2(
                data.closeTracking?.category,
                data.closeTracking?.action,
                data.closeTracking?.label
            ),
            items = data.items?.map {
                // Each item also always gets ImageUrls and click TrackingInfo2 instances, filled
                // with nulls when the source lacks them. The items list itself stays null when
                // data.items is null.
                LinksLayer.LinkItem(
                    it.title,
                    it.subtitle, it.url,
                    LinksLayer.ImageUrls(it.image?.original, it.image?.retina),
                    LinksLayer.TrackingInfo2(
                        it.clickTracking?.category,
                        it.clickTracking?.action,
                        it.clickTracking?.label
                    )
                )
            }
        )
    }

    fun toPendingMessageEntity(data: PendingMessageData): PendingMessageEntity {
        return PendingMessageEntity(data.title, data.link)
    }

    override fun mapFrom(from: MainData): MainEntity {
        // Only showGuestLayer gets a default (false); other absent values are passed on as null.
        // weddingDate is read as epoch seconds.
        return MainEntity(
            isLogged = from.response.userData.isLogged,
            name = from.response.userData.name,
            profileUrl = from.response.userData.profileUrl,
            avatar = from.response.userData.avatar?.let { toAvatarEntity(it) },
            userRole = from.response.userData.rol,
            numMessages = from.response.userData.numMessages,
            urlMessages = from.response.userData.urlMessages,
            title = from.response.mainInfo.titleString,
            weddingDate = from.response.mainInfo.weddingDate?.let { toLocalDateTime(it) },
            backgroundPhoto = from.response.mainInfo.backgroundPhoto,
            avatarOwner = from.response.mainInfo.avatarOwner?.let { toAvatarEntity(it) },
            avatarPartner = from.response.mainInfo.avatarPartner?.let { toAvatarEntity(it) },
            venueName = from.response.mainInfo.venueName,
            website = from.response.mainInfo.website?.let { toWebsiteEntity(it) },
            menu = from.response.userData.menu?.let { toMenuEntities(it) },
            sections = from.response.sections,
            deals = from.response.dealsLayer?.let { toMainDealsEntity(it) },
            alerts = from.response.mainInfo.alerts,
            pendingMessages = from.response.mainInfo.pendingMessages?.let { toPendingMessageEntity(it) },
            trackingInfo = from.response.trackingInfo,
            hasToShowInitPlanner = from.response.mainInfo.hasToShowInitPlanner,
            showGuestLayer = from.response.mainInfo.showGuestLayer ?: false,
            guestLayerCard = from.response.cards?.let { toGuestLayerCardEntity(it) },
            whatsNewLayer = from.response.whatsNewLayer?.let { toWhatsNewLayerEntity(it) },
            linksLayer = from.response.linksLayer?.let { toLinksLayerEntity(it) }
        )
    }

    /**
     * submenu recurses back through toMenuEntities, so the nesting depth follows the data. A null
     * submenu or trackingParams stays null.
     */
    fun toMenuEntity(data: MenuData): MenuEntity {
        return MenuEntity(
            data.title,
            data.icon,
            data.url,
            data.badge,
            data.submenu?.let { toMenuEntities(it) },
            data.trackingParams?.let { toTrackingEntity(it) }
        )
    }

    // Reads the "guestLayerCard" object of the first card; any parsing failure yields null
    fun toGuestLayerCardEntity(attributes: List<Any>): GuestLayerCardEntity? {
        // An empty list returns null without touching Gson. Only the first card is read; any later
        // cards are ignored.
        return attributes.takeIf { it.isNotEmpty() }?.let { cardList ->
            runCatching {
                // toJsonTree turns the untyped list into a JsonArray so that its entries can be
                // read by key name.
                val jsonArray = GsonBuilder().create().toJsonTree(cardList).asJsonArray
                // A missing guestLayerCard key, or a title field that is absent or not a string,
                // throws here or below inside runCatching.
                val cardObject = jsonArray.first().asJsonObject["guestLayerCard"].asJsonObject
                GuestLayerCardEntity(
                    title = cardObject["title"].asString,
                    subtitle = cardObject["subtitle"].asString,
                    buttonTitle = cardObject["buttonTitle"].asString
                )
            }.getOrNull()
        }
    }

    /**
     * Uses zero nanoseconds and the UTC offset, so 3600 becomes 01:00 on the epoch day regardless
     * of the device time zone.
     */
    fun toLocalDateTime(epochSecond: Long): LocalDateTime {
        return LocalDateTime.ofEpochSecond(epochSecond, 0, ZoneOffset.UTC)
    }

}
