/*
 * Converts the domain home screen entity into the presentation Main model. Nested entities go
 * through their own map helpers, and other fields are copied as they are.
 */
package net.wellavik.launcher.presentation.homescreen.model.main

import net.wellavik.data.network.models.homescreen.AlertData
import net.wellavik.domain.homescreen.main.model.MainEntity
import net.wellavik.domain.homescreen.main.model.MenuEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlayer.model.map
import net.wellavik.launcher.presentation.homescreen.model.alert.map
import net.wellavik.launcher.presentation.homescreen.model.avatar.map
import net.wellavik.launcher.presentation.homescreen.model.linkslayer.map
import net.wellavik.launcher.presentation.homescreen.model.menu.toGroup
import net.wellavik.launcher.presentation.homescreen.model.offer.toSpecialOffer
import net.wellavik.launcher.presentation.homescreen.model.pendingmessage.map
import net.wellavik.launcher.presentation.homescreen.model.whatsnewlayer.map

/**
 * Nested objects are mapped with ?. so an absent value stays null. Lists are mapped element by
 * element. Scalars, sections, website and trackingInfo pass through unchanged.
 */
internal fun MainEntity.getMap() = Main(
    isLogged = isLogged,
    name = name,
    profileUrl = profileUrl,
    avatar = avatar?.map,
    userRole = userRole,
    numMessages = numMessages,
    urlMessages = urlMessages,
    title = title,
    weddingDate = weddingDate,
    backgroundPhoto = backgroundPhoto,
    avatarOwner = avatarOwner?.map,
    avatarPartner = avatarPartner?.map,
    venueName = venueName,
    website = website,
    menu = menu?.map { it.toGroup },
    sections = sections,
    deals = deals?.toSpecialOffer,
    alerts = alerts?.map { it.map },
    pendingMessages = pendingMessages?.map,
    trackingInfo = trackingInfo,
    hasToShowInitPlanner = hasToShowInitPlanner,
    showGuestLayer = showGuestLayer,
    guestLayerCard = guestLayerCard?.map(),
    whatsNewLayer = whatsNewLayer?.map,
    linksLayer = linksLayer?.map
)
