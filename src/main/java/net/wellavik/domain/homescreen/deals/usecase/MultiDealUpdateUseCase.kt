package net.wellavik.domain.homescreen.deals.usecase

import io.reactivex.Single
import net.wellavik.domain.DataSource
import net.wellavik.domain.homescreen.deals.DealsEntity

/**
 * Interface to be implemented by a use case to be able
 * to update a collection of deals and fetch it whenever is needed
 */
interface MultiDealUpdateUseCase : DataSource<DealsEntity> {
    /**
     * Sends every given ID in one call; the emitted Boolean is true when the response carries no
     * error.
     */
    fun updateDeals(vararg dealId: Int): Single<Boolean>
}
