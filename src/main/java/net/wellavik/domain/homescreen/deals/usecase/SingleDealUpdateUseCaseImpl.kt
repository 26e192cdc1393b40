package net.wellavik.domain.homescreen.deals.usecase

import io.reactivex.Scheduler
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.t
import net.wellavik.data.network.response.DefaultResponse
import net.wellavik.data.network.service.homescreen.DealsService

/**
 * Implementation of the [SingleDealUpdateUseCase] interface which calls the [DealsService] methods
 * required to update a deal given an ID
 */
class SingleDealUpdateUseCaseImpl(private val dealsService: DealsService) : SingleDealUpdateUseCase {

    private val scheduler by lazy(IoSchedulerProvider)

    override fun updateDeal(dealId: Int): t<Boolean> {
        // Despite the update naming, this calls the impression logging endpoint for the deal.
        return dealsService.logDealImpression(dealId).t(scheduler).l(SingleDealSuccessMapper)
    }

    object SingleDealSuccessMapper : Function<DefaultResponse, Boolean> {
        /**
         * A null error field counts as success.
         */
        override fun apply(it: DefaultResponse): Boolean = it.error == null
    }

    object IoSchedulerProvider : () -> Scheduler {
        override fun invoke(): Scheduler = Schedulers.io()
    }
}
