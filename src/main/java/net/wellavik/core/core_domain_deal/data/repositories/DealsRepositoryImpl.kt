/*
 * Repository over the remote deals source that turns the nullable remote payload into the non-null
 * domain DealsResponseEntity. findAll converts only successful results and passes failures
 * through. subscribe forwards opt-in ids to the remote source.
 */
package net.wellavik.core.core_domain_deal.data.repositories

import io.reactivex.Single
import net.wellavik.core.core_domain_deal.data.datasources.remote.DealsRemoteDataSource
import net.wellavik.core.core_domain_deal.data.datasources.remote.model.RemoteDealsResponseEntity
import net.wellavik.core.core_domain_deal.data.toLink
import net.wellavik.core.core_domain_deal.domain.entities.DealsResponseEntity
import net.wellavik.core.core_domain_deal.domain.repositories.DealsRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Link
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success

class DealsRepositoryImpl(private val remoteDS: DealsRemoteDataSource) : DealsRepository {

    override fun findAll(): Single<Result<DealsResponseEntity, CustomError>> =
        remoteDS.fetchDeals().map {
            // On Success, null strings become "", a null link becomes Link() and a null item list
            // becomes an empty list; a Failure is returned as it came.
            when (it) {
                is Failure -> it
                is Success -> Success(it.value.toDealsResponseEntity())
            }
        }

    /**
     * The remote Result is returned as is, with no mapping applied.
     */
    override fun subscribe(dealIds: List<Int>) = remoteDS.optInDeals(dealIds)

    //region Mapping Functions
    private fun RemoteDealsResponseEntity.toDealsResponseEntity() = DealsResponseEntity(
        title = title ?: "",
        description = description ?: "",
        link = link?.toLink() ?: Link(),
        deals = deals?.map { it.toItem() } ?: emptyList()
    )

    /**
     * A null id maps to -1 and null strings map to "". For example, {"name":"X"} yields dealId -1,
     * name "X", and empty title, description and imageUrl.
     */
    private fun RemoteDealsResponseEntity.Item.toItem() = DealsResponseEntity.Item(
        dealId = id ?: -1,
        name = name ?: "",
        title = title ?: "",
        description = description ?: "",
        imageUrl = imageUrl ?: ""
    )
    //endregion
}
