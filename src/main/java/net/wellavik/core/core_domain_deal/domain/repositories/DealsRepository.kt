/*
 * Deal data contract: findAll yields a DealsResponseEntity, subscribe takes a list of deal ids,
 * and both return a Result with CustomError failures.
 */
package net.wellavik.core.core_domain_deal.domain.repositories

import io.reactivex.Single
import net.wellavik.core.core_domain_deal.domain.entities.DealsResponseEntity
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result

interface DealsRepository {
    fun findAll(): Single<Result<DealsResponseEntity, CustomError>>
    fun subscribe(dealIds:List<Int>): Single<Result<Any, CustomError>>
}
