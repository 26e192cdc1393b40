package net.wellavik.launcher.presentation.homescreen.model.main

import net.wellavik.data.network.models.homescreen.AlertData
import net.wellavik.domain.homescreen.main.model.MainEntity
import net.wellavik.domain.homescreen.main.model.MenuEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlayer.model.GuestLayerCardMapper
import net.wellavik.launcher.presentation.homescreen.model.alert.getMap
import net.wellavik.launcher.presentation.homescreen.model.avatar.getMap
import net.wellavik.launcher.presentation.homescreen.model.linkslayer.getMap
import net.wellavik.launcher.presentation.homescreen.model.menu.getToGroup
import net.wellavik.launcher.presentation.homescreen.model.offer.getToSpecialOffer
import net.wellavik.launcher.presentation.homescreen.model.pendingmessage.getMap
import net.wellavik.launcher.presentation.homescreen.model.whatsnewlayer.getMap

/**
 * Copies scalar fields as they are and maps each nested entity to its presentation model. A null
 * nested entity stays null rather than being replaced with a default.
 */
internal fun MainEntity.getMap() = Main(
    isLogged = isLogged,
    name = name,
    profileUrl = profileUrl,
    avatar = avatar?.getMap(),
    userRole = userRole,
    numMessages = numMessages,
    urlMessages = urlMessages,
    title = title,
    weddingDate = weddingDate,
    backgroundPhoto = backgroundPhoto,
    avatarOwner = avatarOwner?.getMap(),
    avatarPartner = avatarPartner?.getMap(),
    venueName = venueName,
    website = website,
    menu = menu?.map(MenuEntity::getToGroup),
    sections = sections,
    deals = deals?.getToSpecialOffer(),
    alerts = alerts?.map(AlertData::getMap),
    pendingMessages = pendingMessages?.getMap(),
    trackingInfo = trackingInfo,
    hasToShowInitPlanner = hasToShowInitPlanner,
    showGuestLayer = showGuestLayer,
    guestLayerCard = guestLayerCard?.let(GuestLayerCardMapper::toGuestLayerCard),
    whatsNewLayer = whatsNewLayer?.getMap(),
    linksLayer = linksLayer?.getMap()
)
