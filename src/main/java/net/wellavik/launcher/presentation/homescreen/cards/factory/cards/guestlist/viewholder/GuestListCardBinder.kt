/*
 * Fills a GuestListCardViewHolder from a GuestListEntity by assigning the holder's setter
 * properties, each of which writes straight into its view. It stores the action callback first,
 * then sets the card text and image, then the visibility and content of the guests, attending,
 * pending and seated sections.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlist.viewholder

import net.wellavik.domain.homescreen.guestlist.GuestListEntity
import net.wellavik.domain.homescreen.guestlist.GuestListType
import net.wellavik.domain.homescreen.guestlist.itemByType

internal fun GuestListCardViewHolder.bind(card: GuestListEntity, action: () -> Unit) {

    onAction = action

    with(card) {

        setActionText = linkTitle

        // Compact holders take the retina image URL, others the original one.
        setImageUrl = when (isCompact) {
            true -> retinaImageUrl
            false -> originalImageUrl
        }

        setTitle = title
        setSubtitle = description

        setImageVisible = !imageUrl.isNullOrEmpty()
        setGridVisible = items.isNotEmpty()

        // A section is shown only when itemByType finds an item of its type; inside run, title and
        // counter come from that item, not from the card.
        setGuestsVisible = itemByType(GuestListType.GUESTS) != null
        itemByType(GuestListType.GUESTS)?.run {
            setGuestsTitle = title
            setGuestsCounter = counter.toString()
        }

        setAttendingVisible = itemByType(GuestListType.ATTENDING) != null
        itemByType(GuestListType.ATTENDING)?.run {
            setAttendingTitle = title
            setAttendingCounter = counter.toString()
        }

        setPendingVisible = itemByType(GuestListType.PENDING) != null
        itemByType(GuestListType.PENDING)?.run {
            setPendingTitle = title
            setPendingCounter = counter.toString()
        }

        setSeatedVisible = itemByType(GuestListType.SEATED) != null
        itemByType(GuestListType.SEATED)?.run {
            setSeatedTitle = title
            setSeatedCounter = counter.toString()
        }
    }
}
