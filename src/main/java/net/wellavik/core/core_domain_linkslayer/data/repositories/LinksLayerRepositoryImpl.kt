/*
 * Forwards a links-layer action string to the remote data source and returns its Single unchanged,
 * so results and errors from that source reach callers without any mapping.
 */
package net.wellavik.core.core_domain_linkslayer.data.repositories

import io.reactivex.Single
import net.wellavik.core.core_domain_linkslayer.data.datasources.remote.LinksRemoteDataSource
import net.wellavik.core.core_domain_linkslayer.repositories.LinksLayerRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result

class LinksLayerRepositoryImpl(
    private val remoteDS: LinksRemoteDataSource
) : LinksLayerRepository {

    override fun showLinksLayer(action: String): Single<Result<Boolean, CustomError>> {
       return remoteDS.sendAction(action)
    }
}
