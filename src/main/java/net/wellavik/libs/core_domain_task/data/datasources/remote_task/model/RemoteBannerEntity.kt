/*
 * Remote banner with one nullable slot per banner kind; Gson fills whichever keyed slots appear,
 * others stay null.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model

data class RemoteBannerEntity(
    val generic: RemoteBannerTypeEntity.Generic?,
    val accommodation: RemoteBannerTypeEntity.Accommodation?,
    val website: RemoteBannerTypeEntity.Website?,
    val button: RemoteBannerTypeEntity.Button?,
    val deals: RemoteBannerTypeEntity.Deals?
)
