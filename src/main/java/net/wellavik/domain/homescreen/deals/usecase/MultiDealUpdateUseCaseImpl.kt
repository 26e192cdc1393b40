/*
 * Wraps the deals service so that opting into several deals and loading the deals list both run as
 * Singles subscribed on the RxJava IO scheduler. updateDeals sends the given IDs to the opt-in
 * call and turns the response into a success flag. fetch converts the returned data into the
 * domain entity. The mapper objects and the scheduler provider are stateless singletons shared by
 * every call.
 */
package net.wellavik.domain.homescreen.deals.usecase

import io.reactivex.Scheduler
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import net.wellavik.data.network.models.homescreen.DealsData
import net.wellavik.data.network.response.DefaultResponse
import net.wellavik.data.network.service.homescreen.DealsService
import net.wellavik.domain.homescreen.deals.DealsEntity
import net.wellavik.domain.homescreen.deals.toEntity

/**
 * Implementation of the [MultiDealUpdateUseCase] interface which calls the [DealsService] methods
 * required to update the deals given the deal IDs and to fetch the deals.
 */
class MultiDealUpdateUseCaseImpl(private val dealsService: DealsService) : MultiDealUpdateUseCase {

    /**
     * Uses the default synchronized lazy mode, so Schedulers.io() is looked up once on first use
     * and then reused by both methods.
     */
    private val scheduler by lazy(IoSchedulerProvider)

    override fun updateDeals(vararg dealId: Int): Single<Boolean> {
        val dealsIds = dealId.asList()

        return dealsService.optInDeal(dealsIds).subscribeOn(scheduler).map(DealSuccessMapper)
    }

    override fun fetch(): Single<DealsEntity> {
        return dealsService.getDeals().subscribeOn(scheduler).map(DealsEntityMapper)
    }

    object DealSuccessMapper : Function<DefaultResponse, Boolean> {
        /**
         * A response counts as a success exactly when its error field is null.
         */
        override fun apply(it: DefaultResponse): Boolean = it.error == null
    }

    object DealsEntityMapper : Function<DealsData, DealsEntity> {
        override fun apply(it: DealsData): DealsEntity = it.toEntity()
    }

    object IoSchedulerProvider : () -> Scheduler {
        override fun invoke(): Scheduler = Schedulers.io()
    }
}
