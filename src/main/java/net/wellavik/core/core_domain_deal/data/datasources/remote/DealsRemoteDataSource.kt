/*
 * Contract for the remote deals source, where each call emits a Result holding either the payload
 * or a CustomError.
 */
package net.wellavik.core.core_domain_deal.data.datasources.remote

import io.reactivex.Single
import net.wellavik.core.core_domain_deal.data.datasources.remote.model.RemoteDealsResponseEntity
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result

interface DealsRemoteDataSource {
    fun fetchDeals(): Single<Result<RemoteDealsResponseEntity, CustomError>>
    fun optInDeals(dealIds: List<Int>): Single<Result<Any, CustomError>>
}
