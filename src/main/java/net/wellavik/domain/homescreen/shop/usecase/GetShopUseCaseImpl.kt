/*
 * Loads the shop card from ShopService and converts it to a ShopEntity. Subscription moves to the
 * IO scheduler, so the mapping also runs there unless the caller switches threads.
 */
package net.wellavik.domain.homescreen.shop.usecase

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.service.homescreen.ShopService
import net.wellavik.domain.homescreen.shop.ShopEntity
import net.wellavik.domain.homescreen.shop.toEntity

data class GetShopUseCaseImpl(private val service: ShopService) : GetShopUseCase {

    override fun fetch(): Single<ShopEntity> {
        return service.getShop()
            .subscribeOn(Schedulers.io())
            .map { it.toEntity }
    }
}
