/*
 * Builds a SpecialOffer from a MainDealsEntity.
 */
package net.wellavik.launcher.presentation.homescreen.model.offer

import net.wellavik.domain.homescreen.main.model.MainDealsEntity

val MainDealsEntity.toSpecialOffer: SpecialOffer get() {
    return SpecialOffer(viewAllTitle,
            viewAllUrl,
            deals.map {
                // Each deal goes through toOffer, and the list keeps its order.
                it.toOffer
            })
}
