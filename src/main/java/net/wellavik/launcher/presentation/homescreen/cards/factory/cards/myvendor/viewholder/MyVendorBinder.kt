/*
 * Writes one vendor team item into a MyVendorViewHolder; an empty title shows the category
 * description, and the badge shows only when canAdd is false.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewholder

import net.wellavik.domain.homescreen.vendorteam.VendorTeamItemEntity

internal fun bind(viewHolder: MyVendorViewHolder, entity: VendorTeamItemEntity) {
    viewHolder.apply {
        setPhotoUrl(entity.imageUrl)
        setBadgeText(entity.categoryIcon)
        setTitle(entity.title.ifEmpty { entity.categoryDescription })
        setBadgeVisible(!entity.canAdd)
    }
}
