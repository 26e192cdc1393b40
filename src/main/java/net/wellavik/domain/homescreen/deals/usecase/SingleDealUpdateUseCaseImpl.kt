/*
 * Wraps the deals service so that logging an impression for one deal and loading the deals list
 * both run as Singles subscribed on the RxJava IO scheduler. updateDeal reports true when the
 * response carries no error. fetch maps the returned data to the domain entity.
 */
package net.wellavik.domain.homescreen.deals.usecase

import io.reactivex.Scheduler
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import net.wellavik.data.network.response.DefaultResponse
import net.wellavik.data.network.service.homescreen.DealsService
import net.wellavik.domain.homescreen.deals.DealsEntity
import net.wellavik.domain.homescreen.deals.toEntity

/**
 * Implementation of the [SingleDealUpdateUseCase] interface which calls the [DealsService] methods
 * required to update a deal given an ID
 */
class SingleDealUpdateUseCaseImpl(private val dealsService: DealsService) : SingleDealUpdateUseCase {

    private val scheduler by lazy(IoSchedulerProvider)

    override fun updateDeal(dealId: Int): Single<Boolean> {
        return dealsService.logDealImpression(dealId).subscribeOn(scheduler).map(SingleDealSuccessMapper)
    }

    override fun fetch(): Single<DealsEntity> =
        dealsService.getDeals().subscribeOn(scheduler).map { it.toEntity() }

    object SingleDealSuccessMapper : Function<DefaultResponse, Boolean> {
        /**
         * An error signal from the service skips this mapper and reaches the subscriber as an
         * error rather than as false.
         */
        override fun apply(it: DefaultResponse): Boolean = it.error == null
    }

    object IoSchedulerProvider : () -> Scheduler {
        override fun invoke(): Scheduler = Schedulers.io()
    }
}
