package net.wellavik.domain.homescreen.deals.usecase

import io.reactivex.Single
import net.wellavik.domain.DataSource
import net.wellavik.domain.homescreen.deals.DealsEntity

/**
 * Interface to be implemented by a use case to be able
 * to update a deal and fetch it whenever is needed
 */
interface SingleDealUpdateUseCase : DataSource<DealsEntity> {
    /**
     * Emits true when the response for this single deal carries no error.
     */
    fun updateDeal(dealId: Int): Single<Boolean>
}
